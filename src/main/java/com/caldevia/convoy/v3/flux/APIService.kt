/*
 * Builds Retrofit clients for two backend API versions on one shared OkHttpClient and one lenient
 * JSON decoder, and maps call failures to ResultWrapper values. Each client comes from build, and
 * setBaseURL replaces both for a new host. Callers run an endpoint inside safeApiCall, which moves
 * it to the given dispatcher and turns exceptions into NetworkError or GenericError. The
 * interfaces declare the endpoints, and Retrofit creates their implementations.
 */
package com.caldevia.convoy.v3.flux

import com.caldevia.convoy.v2.Constants
import com.caldevia.convoy.v3.flux.models.BannerResponse
import com.caldevia.convoy.v3.flux.models.PodcastDetailResponse
import com.caldevia.convoy.v3.flux.models.PodcastResponse
import com.caldevia.convoy.v3.flux.models.VimeoHlsVideoResponse
import com.caldevia.convoy.v3.flux.models.VimeoVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import java.io.IOException

/**
 * The v1 and v2 backend clients. Both are rebuilt by [setBaseURL], so callers read [service] and
 * [apiServiceV2] at each call instead of keeping them. The two dispatchers are not kept: each
 * caller names its dispatcher in [safeApiCall].
 */
class APIService(
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    urlV1: String,
    urlV2: String
) {

    /**
     * Response keys with no matching property are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * One client serves both Retrofit instances and every rebuild, so they share its connection
     * and thread pools.
     */
    private val client = OkHttpClient()

    // The getter keeps the JVM name "service" so that getService() below can sit beside it.
    @get:JvmName("service")
    var service: ApiServiceV1 = build(urlV1).create(ApiServiceV1::class.java)
        private set

    @get:JvmName("apiServiceV2")
    var apiServiceV2: ApiServiceV2 = build(urlV2).create(ApiServiceV2::class.java)
        private set

    /**
     * Returns whichever client setBaseURL built last.
     */
    fun getService(): ApiServiceV1 = service

    fun getApiServiceV2(): ApiServiceV2 = apiServiceV2

    /**
     * [baseUrl] is the host root ending in '/', e.g. "https://api.example/"; the version segments
     * are appended to it. Remote Config gives "" for an absent key, and that keeps the current URLs.
     */
    fun setBaseURL(baseUrl: String) {
        // isBlank is also true for whitespace only, so "  " keeps the current clients too.
        if (baseUrl.isBlank()) return
        // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the combined URL ends in
        // '/'.
        service = build(baseUrl + Constants.API_VERSION_V1).create(ApiServiceV1::class.java)
        apiServiceV2 = build(baseUrl + Constants.API_VERSION_V2).create(ApiServiceV2::class.java)
    }

    private fun build(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(client)
            .build()

    /**
     * Runs [apiCall] on [dispatcher]: an IOException gives NetworkError, an HTTP error status gives
     * GenericError with the code and the {"message": ...} of the error body (or the status text).
     * A call returning Response<T> reports HTTP errors in the Response itself, not here.
     */
    suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> T): ResultWrapper<T> {
        return withContext(dispatcher) {
            try {
                // A suspending call that returns a plain type throws HttpException on a non-2xx
                // status, and that exception is handled below.
                ResultWrapper.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                // IOException covers failed connections and timeouts. Any other throwable,
                // including a JSON decode failure, becomes a GenericError with no code and no
                // message.
                when (throwable) {
                    is IOException -> ResultWrapper.NetworkError
                    is HttpException -> ResultWrapper.GenericError(throwable.code(), errorResponse(throwable))
                    else -> ResultWrapper.GenericError(null, null)
                }
            }
        }
    }

    private fun errorResponse(throwable: HttpException): ErrorResponse {
        return try {
            // A missing error body becomes an empty string, which fails to decode and so also ends
            // in the fallback below.
            json.decodeFromString(ErrorResponse.serializer(), throwable.response()?.errorBody()?.string() ?: "")
        } catch (e: Exception) {
            // message() is the HTTP status text, for example "Not Found" for a 404.
            ErrorResponse(throwable.message())
        }
    }

    /**
     * Paths are relative to the v1 base URL. The vimeo calls take a full URL, which replaces the
     * base URL.
     */
    interface ApiServiceV1 {

        /**
         * The token is sent exactly as given, so the caller supplies any scheme prefix.
         */
        @POST("favorites")
        @Headers("User-Agent: Convoy Android 3.0")
        suspend fun favorites(@Header("Authorization") authorization: String, @Body favorites: List<Favorite>)

        /**
         * HEAD has no body: the status and the X-Convoy-* headers carry the answer.
         */
        @HEAD("user/subscription_status")
        @Headers("User-Agent: Convoy Android 3.0")
        suspend fun getUserSubscriptionStatus(@Header("Authorization") authorization: String): Response<Void>

        @GET
        suspend fun vimeoVideoHls(@Url url: String): VimeoHlsVideoResponse

        @GET
        suspend fun vimeoVideo(@Url url: String): VimeoVideo
    }

    /**
     * Paths are relative to the v2 base URL. The Response-wrapped calls carry the X-Convoy-*
     * user headers that SubscriptionChecker reads.
     */
    interface ApiServiceV2 {

        /**
         * A non-2xx status returns normally here, so check isSuccessful before reading body, which
         * is null on an error status.
         */
        @GET("podcasts")
        @Headers("User-Agent: Convoy Android 3.0")
        suspend fun getPodcast(@Header("Authorization") authorization: String, @Query("author") author: String): Response<PodcastResponse>

        /**
         * Retrofit encodes podcastId as one path segment, so a '/' in it is escaped instead of
         * starting a new segment.
         */
        @GET("podcasts/{podcastId}")
        @Headers("User-Agent: Convoy Android 3.0")
        suspend fun getEpisodes(@Header("Authorization") authorization: String, @Path("podcastId") podcastId: String): Response<PodcastDetailResponse>

        @GET("published_banners")
        @Headers("User-Agent: Convoy Android 3.0")
        suspend fun getBanners(@Header("Authorization") authorization: String, @Query("author") author: String): Response<BannerResponse>

        /**
         * No Response wrapper: an HTTP error status is thrown as HttpException.
         */
        @DELETE("user")
        @Headers("User-Agent: Convoy Android 3.0")
        suspend fun deleteUser(@Header("Authorization") authorization: String)
    }
}
