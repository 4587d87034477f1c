package session

/** The one-time event wrapper, written once in app.session. */
typealias UserSession = app.session.UserSession
