/*
 * Builds thunk actions that fetch banner and video data through APIService on an IO coroutine and
 * send the results to the store on the main thread. Each thunk starts its own coroutine, runs the
 * request through safeApiCall and branches on ResultWrapper: the error cases are only logged, and
 * a success dispatches an action built from the response. Besides the thunks, the class declares
 * the action types they dispatch and marker actions that carry no data.
 */
package com.caldevia.convoy.v3.flux.actions

import android.util.Log
import com.caldevia.convoy.v3.flux.APIService
import com.caldevia.convoy.v3.flux.ResultWrapper
import com.caldevia.convoy.v3.flux.models.BannerResponse
import com.caldevia.convoy.v3.flux.models.VimeoVideo
import com.caldevia.convoy.v3.flux.states.AppState
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A dispatch function takes any action object, which is how plain data classes and thunks can both
 * be dispatched.
 */
typealias AppDispatch = (Any) -> Any
typealias GetAppState = () -> AppState
typealias ReduxCoroutineMiddlewareApi = Any
/** A thunk; the store's thunk middleware calls it with (dispatch, getState, extra argument). */
typealias ActionHandler = (AppDispatch, GetAppState, ReduxCoroutineMiddlewareApi?) -> Any

/**
 * Each thunk takes a fresh coroutine scope that nothing holds or cancels, so a request keeps
 * running after its caller is gone.
 */
class BannersActions (private val apiService: APIService) {

    // Loads the main and the sports banners; SetBanners is dispatched on the main thread only when both succeed.
    fun fetchBanners(authorization: String): ActionHandler = { dispatch, _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiClientV2 = apiService.getApiServiceV2()
                // getBanners runs here, before safeApiCall, whose block only returns its result,
                // so an exception thrown by getBanners reaches the outer catch instead of becoming
                // a ResultWrapper error.
                val apiCall = apiClientV2.getBanners(authorization, "Convoy")
                val responseWrapper = apiService.safeApiCall(Dispatchers.IO) { apiCall }

                when(responseWrapper) {
                    is ResultWrapper.GenericError -> {
                        Log.i("***** Error *****","GENERIC "+responseWrapper)
                    }
                    is ResultWrapper.NetworkError -> {
                        Log.i("***** Error *****","NETWORK ERROR")
                    }
                    is ResultWrapper.Success -> {
                        // These names shadow the outer apiClientV2 and apiCall; the sports set is
                        // requested only after the "Convoy" set succeeds.
                        val apiClientV2 = apiService.getApiServiceV2()
                        val apiCall = apiClientV2.getBanners(authorization, "Convoy Deportes")
                        val responseWrapper2 = apiService.safeApiCall(Dispatchers.IO) { apiCall }

                        when(responseWrapper2) {
                            is ResultWrapper.GenericError -> {
                                Log.i("***** Error *****","GENERIC "+responseWrapper2)
                            }
                            is ResultWrapper.NetworkError -> {
                                Log.i("***** Error *****","NETWORK ERROR")
                            }
                            is ResultWrapper.Success -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    // If either body is null, nothing is dispatched and nothing is
                                    // logged.
                                    val response = responseWrapper.value.body()
                                    if (response != null) {
                                        val response2 = responseWrapper2.value.body()
                                        if (response2 != null) {
                                            dispatch(SetBanners(response,response2))
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch does not cover the Main-thread coroutine, which is launched
                // separately.
                Log.i("***** Error *****", "NETWORK ERROR --- "+e.message)
            }
        }
    }

    data class SetBanners(val response: BannerResponse, val sportsResponse: BannerResponse)

    class SaveStateDone

    fun fetchVideo(vimeoId: String): ActionHandler = { dispatch, _, _ ->
        CoroutineScope(Dispatchers.IO).launch {
            // The URL is the remote-config string "VimeoUrl" with the id appended; unlike
            // fetchBanners, there is no surrounding try.
            val responseWrapper = apiService.safeApiCall(Dispatchers.IO) { apiService.getService().vimeoVideo(Firebase.remoteConfig.getString("VimeoUrl")+vimeoId) }
            when(responseWrapper) {
                is ResultWrapper.GenericError -> {
                    Log.i("***** Error *****","GENERIC "+responseWrapper)
                }
                is ResultWrapper.NetworkError -> {
                    Log.i("***** Error *****","NETWORK ERROR")
                }
                is ResultWrapper.Success -> {
                    Log.i("***** SUCCESS *****","GENERIC "+responseWrapper)
                    CoroutineScope(Dispatchers.Main).launch {
                        // The id travels with the video so that the result can be matched to the
                        // request that produced it.
                        dispatch(UpdateVideoLink(vimeoId,responseWrapper.value))
                    }
                }
            }
        }
    }

    data class UpdateVideoLink(val vimeoId:String,val vimeoVideo: VimeoVideo)

    /**
     * Like SaveStateDone and CleanBannersInfo, this action has no fields and acts only as a
     * signal.
     */
    class RestoreVideoId

    class CleanBannersInfo
}
