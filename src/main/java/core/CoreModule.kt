package core

/** A merged Hilt module; [kind] is its R8 merge tag. */
class CoreModule(kind: Int)
