package app.navigation

/** Navigate back. */
object NavigateBack
