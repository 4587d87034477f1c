package app.session

/** Loading, showing [data] meanwhile. */
class LoadingState(val data: Any?)
