/*
 * Kotlin's default lazy is synchronized, so callers racing on first access all receive one
 * service.
 */
package com.caldevia.convoy.common.data.network

/**
 * The shared ApiService, built once on first use from RetrofitClient's Retrofit.
 */
object ApiClient {
    val apiService: ApiService by lazy {
        RetrofitClient.retrofit.create(ApiService::class.java)
    }
}
