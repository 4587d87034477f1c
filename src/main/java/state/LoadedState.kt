package state

/** A screen state holding loaded [data]. */
class LoadedState(val data: Any?)
