package state

/** A screen state telling that loading failed. */
class ErrorState
