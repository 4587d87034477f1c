package app.session

/** A one-time event: its [content] and whether it has been handled. */
class UserSession(val content: Any, val handled: Boolean)
