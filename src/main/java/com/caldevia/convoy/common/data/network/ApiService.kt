/*
 * Declares the Retrofit endpoints of the podcast API. Each call takes the complete Authorization
 * header value from the caller and sends a fixed User-Agent. The read calls also ask the server to
 * close the connection.
 */
package com.caldevia.convoy.common.data.network

import com.caldevia.convoy.common.data.network.networkModels.NetworkPodcastResponse
import com.caldevia.convoy.common.data.network.networkModels.PodcastDetailResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    @GET("v2/podcasts/{podcastId}")
    @Headers("User-Agent: Harbor Android 3.0", "Connection:close")
    suspend fun getEpisodes(@Header("Authorization") authorization: String, @Path("podcastId") podcastId: String,): Response<PodcastDetailResponse>

    @GET("v2/podcasts?author=Harbor")
    @Headers("User-Agent: Harbor Android 3.0", "Connection:close")
    suspend fun getPodcast(@Header("Authorization") authorization: String): Response<NetworkPodcastResponse>

    /**
     * HEAD returns no body, so callers can read only the status code and headers of the Response.
     */
    @HEAD("v1/user/subscription_status")
    @Headers("User-Agent: Harbor Android 3.0", "Connection:close")
    suspend fun getUserStatus(@Header("Authorization") authorization: String): Response<Void>

    /**
     * Unlike the other calls, this one has no Connection:close header and returns no Response
     * wrapper.
     */
    @POST("v1/favorites")
    @Headers("User-Agent: Harbor Android 3.0")
    suspend fun favorites(@Header("Authorization") authorization: String, @Body favorites: List<Favorite>,)

}
