package app.brand

/** Loads a brand; the result is an app.common.result SuccessResult or ErrorResult. */
interface BrandRemoteDataSource {
    /**
     * Returns Any, so callers must check for SuccessResult or ErrorResult themselves.
     */
    suspend fun getBrand(key: String): Any
}
