package mapping

/** A merged result mapper; [kind] is its R8 merge tag. */
class ResultMapper(kind: Int)
