package app.session

/** A one-shot screen event ([content]: a navigation or a name) and whether it was handled. */
data class UserSession(val content: Any, val isHandled: Boolean)
