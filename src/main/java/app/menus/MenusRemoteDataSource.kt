package app.menus

/** Only HomeFeedWorker names it (as a constructor parameter); nothing of it is known. */
interface MenusRemoteDataSource
