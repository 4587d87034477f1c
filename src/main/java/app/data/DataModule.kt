package app.data

/** A Dagger module instance, passed first to its providers in NetworkModule. */
class DataModule
