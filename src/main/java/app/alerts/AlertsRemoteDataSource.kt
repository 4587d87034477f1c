package app.alerts

/** Only HomeFeedWorker names it (as a constructor parameter); nothing of it is known. */
interface AlertsRemoteDataSource
