/*
 * Builds thunk-style podcast actions (functions of dispatch, state getter and middleware API) and
 * the plain action classes they dispatch. fetchPodcasts requests two podcast lists in turn, asking
 * for the second only after the first succeeds. It then sets up RevenueCat and analytics with the
 * user UUID taken from the first response, validates the subscription, and dispatches both lists
 * together. fetchFavoritePodcast toggles an id in a copy of the favorites from the global store,
 * sends the whole list to the backend, and dispatches the toggle only on success. fetchFeatured
 * attaches a Realtime Database listener that dispatches the featured id list on each change.
 */
package com.caldevia.convoy.v3.flux.actions

import android.app.Activity
import android.app.Application
import android.util.Log
import com.caldevia.convoy.v2.accounts.Profile
import com.caldevia.convoy.v2.backend.RevenueCatHelper
import com.caldevia.convoy.v2.backend.SubscriptionChecker
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.APIService
import com.caldevia.convoy.v3.flux.CommonAPICalls
import com.caldevia.convoy.v3.flux.Favorite
import com.caldevia.convoy.v3.flux.ResultWrapper
import com.caldevia.convoy.v3.flux.models.PodcastResponse
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.LoginMethod
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

/**
 * The Application context is what gets passed to RevenueCat, analytics, Profile writes and the API
 * fallback validation.
 */
class PodcastsActions(val context: Application,
                      private val apiService: APIService) {

    /**
     * This is assigned only when a fetchFeatured thunk runs, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var databaseReference: DatabaseReference
    /**
     * This carries both lists so they arrive in one dispatch, and it is only built when both
     * response bodies are non-null.
     */
    data class SetPodcasts(val response: PodcastResponse, val responseSports: PodcastResponse)
    data class SetFavorites(val response: List<String>)
    data class SetFeatured(val response: List<String>)
    /**
     * This holds only the id, and it is dispatched after the backend has accepted the full updated
     * list.
     */
    data class TogglePodcastFavorite(val podcastId: String)
    data class SetPodcastSort(val podcastId: String, val sort: ConvoySort)
    data class SetPodcastNotification(val podcastId: String, val subscribe: Boolean)
    data class SetPodcastNotificationSubscribe(val podcastId: String)
    class SaveStateDone()
    class CleanPodcastInfo()
    data class SetSubscriptionStatus(val status: Boolean)
    data class SetUserUUID(val userUUID: String)


    /**
     * Calling this does no network work, because the returned thunk launches an IO coroutine that
     * is not tied to any lifecycle and returns its Job.
     */
    fun fetchPodcasts(authorization: String): (AppDispatch, GetAppState, ReduxCoroutineMiddlewareApi?) -> Any {
        return { dispatch, getAppState, tryState ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The request runs before safeApiCall is entered, so an exception thrown here
                    // is not turned into a ResultWrapper and lands in the outer catch instead.
                    val responsePodcast = apiService.apiServiceV2.getPodcast(authorization, "Convoy")
                    val podcastResponse = apiService.safeApiCall(Dispatchers.IO) {
                        responsePodcast
                    }
                    when (podcastResponse){
                        is ResultWrapper.GenericError -> Log.i("***** Error *****", "GENERIC $podcastResponse")
                        is ResultWrapper.NetworkError -> Log.i("***** Error *****","NETWORK ERROR")
                        is ResultWrapper.Success -> {
                            // The second request is only sent after the first succeeds, and a
                            // failure of either one is logged with nothing dispatched.
                            val responsePodcastSports = apiService.apiServiceV2.getPodcast(authorization, "Convoy Deportes")
                            val podcastSportsResponse = apiService.safeApiCall(Dispatchers.IO) {
                                responsePodcastSports
                            }
                            when (podcastSportsResponse){
                                is ResultWrapper.GenericError -> {
                                    Log.i("***** Error *****", "GENERIC $podcastSportsResponse")
                                }
                                is ResultWrapper.NetworkError -> {
                                    Log.i("***** Error *****","NETWORK ERROR")
                            }
                                is ResultWrapper.Success -> {

                                    // The subscription setup and every dispatch below run on the
                                    // main dispatcher rather than on IO.
                                    CoroutineScope(Dispatchers.Main).launch {

                                        // If no UUID can be extracted from the first response,
                                        // nothing in this block runs, and that includes the
                                        // SetPodcasts dispatch.
                                        SubscriptionChecker.userUUID(podcastResponse.value)?.let { uuid ->
                                            if (store.state.userState.loginMethod != LoginMethod.ANONYMOUS) {
                                                // Anonymous logins skip RevenueCat initialization,
                                                // but validateRevenueCatUser below is still called
                                                // for them.
                                                RevenueCatHelper.initializeRevenuecat(context, uuid, "fetch podcast 68")
                                            }
                                            AnalyticsHelper.initialize(context, context, uuid)

                                            RevenueCatHelper.validateRevenueCatUser(object : RevenueCatHelper.RevenueCatValidUserCallback {
                                                override fun onUserValidated(isValidSubscription: Boolean?, subscriptionStore: String?) {
                                                    // A false or null result falls through to the API
                                                    // validation, the same path that onFailure takes.
                                                    if (isValidSubscription == true) {
                                                        Profile.getInstance().setValidSubscription(context, true)
                                                        Profile.getInstance().setNewUser(context, false)
                                                        Profile.getInstance().setSubscriptionType(context, "revenuecat")
                                                        dispatch(SetSubscriptionStatus(true))
                                                        dispatch(SetUserUUID(userUUID = uuid))
                                                        dispatch(UserActions.SetUserSubscriptionStatus(true))
                                                    } else {
                                                        CommonAPICalls.validateUserThroughAPI(
                                                            dispatch,
                                                            context,
                                                            authorization,
                                                            uuid
                                                        )
                                                    }
                                                }

                                                override fun onFailure(errorCode: Int, errorMessage: String?) {
                                                    CommonAPICalls.validateUserThroughAPI(dispatch, context, authorization, uuid)
                                                }

                                            })

                                            // This is dispatched right away, without waiting for
                                            // the validation callback, and only when both response
                                            // bodies are non-null.
                                            podcastResponse.value.body()?.let {
                                                podcastSportsResponse.value.body()?.let { podcastSports ->
                                                    dispatch(SetPodcasts(it, podcastSports))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, from either request or from building the results, only gets
                    // logged, so the state stays unchanged.
                    Log.i("***** Error *****", "NETWORK ERROR --- ${e.message}")
                }
            }

        }
    }

    /**
     * The returned thunk flips one podcast's favorite status on the server and then in local
     * state.
     */
    fun fetchFavoritePodcast(podcastId: String, authorization: String): (AppDispatch, GetAppState, ReduxCoroutineMiddlewareApi?) -> Any {

        return { dispatch, getAppState, tryState ->
            val favoritesList = store.state.podcastsState.favorites.toMutableList()
            CoroutineScope(Dispatchers.IO).launch {

                val event: String
                // For example, favorites ["91","136"] with podcastId "136" become ["91"] with the
                // remove event, while podcastId "202" gives ["91","136","202"] with the add event.
                if (favoritesList.contains(podcastId)){
                    favoritesList.remove(podcastId)
                    event = "podcasts_remove_from_favorites"
                }else{
                    favoritesList.add(podcastId)
                    event = "podcast_add_to_favorites"
                }

                val podcasts = store.state.podcastsState.podcasts
                // This throws inside the coroutine if the id is not a key in the loaded podcasts
                // map, and nothing here catches it.
                val podcast = podcasts[podcastId]!!
                Firebase.analytics.logEvent(event){
                    param("podcast_id", podcast.id)
                    param("podcast_name", podcast.title)
                }

                // Every id must parse as an Int, because a non-numeric id throws
                // NumberFormatException here.
                val fav = favoritesList.map{ Favorite(it.toInt()) }

                // The complete new list is sent, not just the one id that changed.
                val result = apiService.safeApiCall(Dispatchers.IO){
                    apiService.service.favorites(authorization, fav.toImmutableList())
                }

                when(result){
                    is ResultWrapper.NetworkError -> Log.i("***** Error *****","NETWORK ERROR")
                    is ResultWrapper.GenericError -> Log.i("***** Error *****", "GENERIC $result")
                    is ResultWrapper.Success -> {
                        Log.i("***** SUCCESS *****", "GENERIC $result")

                        // Local state is toggled only after the server accepts the list, so after
                        // a failed request it keeps the old favorite status.
                        CoroutineScope(Dispatchers.Main).launch {
                            dispatch(TogglePodcastFavorite(podcastId))
                        }
                    }
                }
            }
        }
    }


    fun fetchGetFavoritePodcast(): (AppDispatch, GetAppState, ReduxCoroutineMiddlewareApi?) -> Any {
        return { dispatch, getAppState, tryState ->
        }
    }


    /**
     * Each invocation attaches another listener, and every attached listener dispatches
     * SetFeatured on each data change.
     */
    fun fetchFeatured(context: Activity): (AppDispatch, GetAppState, ReduxCoroutineMiddlewareApi?) -> Any {
        return { dispatch, getAppState, tryState ->
            // Get a reference to the database
            databaseReference = Firebase.database.reference

            // Node under "featured" that holds the "podcasts" property
            val podcastsRef = databaseReference.child("featured/-NitqAcAFAdxeFa4MmEm")

            // These ids are used when the podcasts property is missing or null.
            val defaultList = listOf("91", "136", "96", "131", "202", "212", "210") // Default list

            val podcastsListener = object : ValueEventListener {
                // This fires once with the current value and then again on every later change to
                // the node.
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Get the array from the "podcasts" property
                    val podcastsArray = dataSnapshot.child("podcasts")

                    // Convert the DataSnapshot to a list of strings
                    val podcastsList = podcastsArray.getValue<List<String>>() ?: defaultList

                    // Log the result
                    LogUtils.d("***FEATURED***", podcastsList)
                    // The dispatch runs on an IO coroutine, and any exception it throws is logged
                    // rather than propagated.
                    CoroutineScope(Dispatchers.IO).launch {

                        try {
                            dispatch(SetFeatured(podcastsList))

                        } catch (e: Exception) {
                            LogUtils.d("***ERROR***", "Exception: ${e.message}")
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            }

            // Attach the listener to read the "podcasts" property
            podcastsRef.addValueEventListener(podcastsListener)
        }
    }
}
