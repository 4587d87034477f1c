package badges

/** The main screen's name for the badges notifier. */
typealias BadgesNotifier = app.badge.notifier.BadgesNotifier
