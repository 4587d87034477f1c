package extra

/** A merged Hilt module; [kind] is its R8 merge tag. */
class ExtraModule(kind: Int)
