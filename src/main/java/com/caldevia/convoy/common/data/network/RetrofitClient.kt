package com.caldevia.convoy.common.data.network

import com.caldevia.convoy.common.utils.LogUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private const val BASE_URL = "https://api.harbor.example/"

    private val client = OkHttpClient()

    /**
     * BODY level logs full request and response bodies. The Authorization value is masked in
     * logged headers.
     */
    private val interceptor = HttpLoggingInterceptor { message -> LogUtils.d("***HTTP***", message) }.setLevel(
        HttpLoggingInterceptor.Level.BODY)// Ensure BODY Level
        .apply { redactHeader("Authorization") }

    private val clientBuilder = client.newBuilder().addInterceptor(interceptor)

    /**
     * The client is built on first access, and that single instance is shared afterwards. Its host
     * is Remote Config's HarborAPIUrl (remote_config_defaults.xml holds BASE_URL), else BASE_URL.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(FirebaseRemoteConfig.getInstance().getString("HarborAPIUrl").ifEmpty { BASE_URL })
            .addConverterFactory(GsonConverterFactory.create())
            .client(clientBuilder.build())
            .build()
    }

}
