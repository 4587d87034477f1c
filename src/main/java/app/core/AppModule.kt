package app.core

/** A Dagger module instance, passed first to its providers in NetworkModule. */
class AppModule
