package app.handler

/** The registry handed to every [LoaderFactory]. */
class LoaderRegistry
