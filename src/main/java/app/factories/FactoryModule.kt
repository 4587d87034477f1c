package app.factories

/** A Dagger module instance, passed first to its providers in NetworkModule. */
class FactoryModule
