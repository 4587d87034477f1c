package app.handler

/** Builds a [DataLoader] (the app's copy of a model-loader factory). */
interface LoaderFactory {
    /**
     * The registry is the only input; each call may build a new loader.
     */
    fun createProvider(registry: LoaderRegistry): DataLoader
}
