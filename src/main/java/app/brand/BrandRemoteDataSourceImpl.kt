package app.brand

import app.common.result.ErrorResult
import app.common.result.GenericError
import app.common.result.SuccessResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The brand API: a school's brand (name and logo) by its key. */
interface BrandApi {
    @GET("brands/{key}")
    suspend fun getBrand(@Path("key") key: String): Response<Brand>
}

/**
 * Both fields may be null.
 */
class Brand(val name: String?, val logoUrl: String?)

/** Loads a brand from the backend; a failed call or an empty answer is a generic error. */
class BrandRemoteDataSourceImpl(private val api: BrandApi) : BrandRemoteDataSource {
    override suspend fun getBrand(key: String): Any = try {
        // A missing body, which Retrofit gives for a non-2xx response, also becomes a generic
        // error. So callers never see an HTTP code.
        api.getBrand(key).body()?.let(::SuccessResult) ?: ErrorResult(GenericError)
    } catch (e: Exception) {
        ErrorResult(GenericError)
    }
}
