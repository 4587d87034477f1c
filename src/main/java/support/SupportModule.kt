package support

/** A merged Hilt module; [kind] is its R8 merge tag. */
class SupportModule(kind: Int)
