/*
 * Retrofit service description for the backend: each method maps to one endpoint relative to the
 * base URL given when the interface is built, and every call sends the same fixed User-Agent. The
 * token argument goes into the Authorization header exactly as passed. Methods returning Call are
 * executed or enqueued by the caller, while the rx variants return Observables that emit the whole
 * Response and need an RxJava call adapter on the builder.
 */
package com.caldevia.convoy.v2.backend;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BackendApi {

    @Headers("User-Agent: Convoy Android 1.0")
    @POST("v1/signin")
    Call<SignIn.Response> signIn(@Body SignIn.Request request);

    @Headers("User-Agent: Convoy Android 1.0")
    @POST("v1/subscription")
    Call<Subscribe.Response> subscribe(@Header("Authorization") String token,
                                       @Body Subscribe.Request request);

    /**
     * Same endpoint as subscribe, but the body is a raw JsonObject and the boolean is sent as the
     * header text true or false.
     */
    @Headers("User-Agent: Convoy Android 1.0")
    @POST("v1/subscription")
    Call<Subscribe.Response> subscribeRevenueCat(@Header("Authorization") String token,
                                                 @Header("X-Convoy-Subscription-Mode") boolean isRevenueCatMode,
                                                 @Body JsonObject jsonObject);

    @DELETE("v1/subscription")
    @Headers("User-Agent: Convoy Android 1.0")
    Call<Subscribe.Response> unsubscribe(@Header("Authorization") String token);

    @GET("v1/podcasts")
    @Headers("User-Agent: Convoy Android 1.0")
    Call<PodcastOld.ListResponse> podcasts(@Header("Authorization") String token);

    @GET("v1/podcasts")
    @Headers("User-Agent: Convoy Android 1.0")
    Observable<Response<PodcastOld.ListResponse>> rxPodcasts(@Header("Authorization") String token);

    /**
     * Sends the list as a JSON array of objects such as {"podcast_id": 7}.
     */
    @POST("v1/favorites")
    @Headers("User-Agent: Convoy Android 1.0")
    Call<Favorite.Response> favorites(@Header("Authorization") String token,
                                      @Body ArrayList<Favorite.Request> array);

    /**
     * podcastId fills the path, so 42 requests v1/podcasts/42.
     */
    @GET("v1/podcasts/{id}")
    @Headers("User-Agent: Convoy Android 1.0")
    Call<PodcastOld.Response> podcast(@Header("Authorization") String token,
                                      @Path("id") int podcastId);

    @GET("v1/published_banners")
    @Headers("User-Agent: Convoy Android 1.0")
    Call<BannerOld.ListResponse> banners(@Header("Authorization") String token);

    @GET("v1/published_banners")
    @Headers("User-Agent: Convoy Android 1.0")
    Observable<Response<BannerOld.ListResponse>> rxBanners(@Header("Authorization") String token);
}
