package auth

/** The main screen's name for the account repository. */
typealias AuthRepository = app.auth.actions.AuthRepository
