package app.common.result

/** A successful call's data. */
class SuccessResult(val data: Any?)

/** A failed call. */
class ErrorResult(val error: Any)

/** A failure with no detail. */
object GenericError
