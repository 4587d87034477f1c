package common

/** The main screen's name for the app's settings. */
typealias SharedPreferencesManager = app.prefs.SharedPreferencesManager
