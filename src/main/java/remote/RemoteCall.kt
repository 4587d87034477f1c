package remote

/**
 * Has no members and no constructor parameters.
 */
class RemoteCallHolder

/** A merged remote call; [kind] is its R8 merge tag. */
class RemoteCall(kind: Int, holder: RemoteCallHolder)
