package app.documents

/** Only HomeFeedWorker names it (as a constructor parameter); nothing of it is known. */
interface DocumentsRemoteDataSource
