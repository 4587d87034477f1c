package app.user

/** A Dagger module instance, passed first to its providers in NetworkModule. */
class UserModule
