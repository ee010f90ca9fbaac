/*
 * Retrofit endpoints relative to the Fennel base URL: query returns suggested item ids, and
 * actions accepts a raw JSON array of actions.
 */
package com.caldevia.convoy.v3.utils.fennel

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiServiceFennel {
    @POST("query")
    suspend fun getSuggestions(@Body userPersonalization: RequestBody): Response<List<Int>>

    @POST("actions")
    suspend fun sendAction(@Body favorites: RequestBody)
}
