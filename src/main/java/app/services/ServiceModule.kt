package app.services

/** A Dagger module instance, passed first to its providers in NetworkModule. */
class ServiceModule
