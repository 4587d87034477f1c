package app.managers

/** The DI module handed to the managers' provider functions; they read nothing from it. */
class ManagerFunctions
