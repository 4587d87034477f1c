package response

/** A response whose [body] may be missing. */
class BodyResponse(val body: Any?)
