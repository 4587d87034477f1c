package app.handler

/** Loads data URLs through [decoder]; [kind] is the loader's class id. */
class DataUrlLoader(val kind: Int, val decoder: DataDecoder) : DataLoader
