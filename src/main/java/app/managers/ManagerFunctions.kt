package app.managers

/** The manager functions NetworkModule hands to its configure and check providers. */
interface ManagerFunctions
