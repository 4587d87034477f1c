package common

/** A merged class; [kind] is its R8 merge tag. */
class SharedModule(kind: Int)

/** The coroutine dispatchers the app runs its work on. */
class CoroutineDispatchers

class CommonModule
