package com.caldevia.convoy.v2.backend;

import android.os.Handler;
import android.os.Looper;

import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * A new Retrofit with no call adapter is built on each call, so only Call return types work;
     * rx methods need rxCreate. tag is not used here.
     */
    public static <T> T create(String tag, Class<T> serviceClass) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks on the main thread, as Retrofit does by itself when it finds Dalvik.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(serviceClass);
    }

    /**
     * The backend host: Remote Config's BackendUrl (remote_config_defaults.xml holds the
     * production one) once defaults or fetched values are in, else the production host.
     */
    private static String baseUrl() {
        String url = FirebaseRemoteConfig.getInstance().getString("BackendUrl");
        return url.isEmpty() ? "https://api.podcast-backend.example/" : url;
    }

    private static void logOkHttp(String tag, String message) {
        LogUtils.d(tag, "OkHttp:", message);
    }

    /**
     * Adds the RxJava3 adapter, so both Observable and Call methods work.
     */
    public static <T> T rxCreate(String tag, Class<T> serviceClass) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    private static void logOkHttpRx(String tag, String message) {
        LogUtils.d(tag, "OkHttp:", message);
    }
}
