/*
 * GETs the base URL itself with a token query parameter and returns the caller's location.
 */
package com.caldevia.convoy.v3.utils.fennel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiServiceLocation {
    @GET(".")
    suspend fun getLocation(@Query("token") token: String): Response<UserLocation>
}
