/*
 * Declares the action objects that drive the episodes part of the app state, and builds the
 * asynchronous episode load. fetchEpisodes returns a function that takes dispatch and requests a
 * podcast's episodes on the IO dispatcher. Network or API failures become
 * SetErrorLoadingEpisodes(true). On success it derives a user UUID from the response, runs a
 * RevenueCat user check, and then either records the subscription or falls back to
 * CommonAPICalls.validateUserThroughAPI. After the check it hands the first response body to
 * fetchEpisodesNotValidUser, which requests the same podcast again and dispatches one SetEpisodes
 * that carries both results.
 */
package com.caldevia.convoy.v3.flux.actions

import android.app.Application
import android.util.Log
import com.caldevia.convoy.v2.accounts.Profile
import com.caldevia.convoy.v2.backend.RevenueCatHelper
import com.caldevia.convoy.v2.backend.SubscriptionChecker
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.APIService
import com.caldevia.convoy.v3.flux.CommonAPICalls
import com.caldevia.convoy.v3.flux.ResultWrapper
import com.caldevia.convoy.v3.flux.models.PodcastDetailResponse
import com.caldevia.convoy.v3.flux.models.VideoInfo
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.utils.ConnectionType
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.PlayPauseEventOrigin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the application context, which is used for RevenueCat set-up and Profile writes, and the
 * API service, which is used for both episode requests; the nested classes are the action payloads
 * passed to dispatch.
 */
class EpisodesActions(private val context: Application, private val apiService: APIService) {

    /**
     * Actions without fields are plain classes, so two instances never compare equal; the data
     * classes further down compare by their fields instead.
     */
    class SaveStateDone

    class CleanPlayList

    class AddEpisodeToPlayList(val episodeId: String)

    class AddEpisodesToPlayList(val episodes: Set<String>)

    class RemoveEpisodeFromPlayList(val episodeId: String)

    class RemoveLiveFromPlayList

    class ChangePlayListPosition(val from: Int, val to: Int, val numberOfItems: Int)

    class UpdateMoveEpisode(val needMove: Boolean)

    class PlayEpisodeFromPlayList(val episodeId: String, val progress: Long)

    class PlayNextEpisode(val currentEpisodeId: String)

    /**
     * As a data class, two EpisodeEndPlaying actions for the same id compare equal.
     */
    data class EpisodeEndPlaying(val episodeId: String)

    data class EpisodeAutoPlay(val episodeId: String, val lastEpisode: String)

    class RestoreForNewEpisodePlaying

    class SetEpisodeNotPlayed(val episodeId: String)

    class DownloadComplete

    class RestoreRemoveDownloadedEpisode

    data class AddToLegacyCopied(val podcastId: String)

    class CleanEpisodesInfo

    class SetListeningOrderList(val convoySort: ConvoySort)

    class SetDownloadedOrderList(val convoySort: ConvoySort)

    /**
     * Only fetchEpisodesNotValidUser dispatches this: response is the body from the first request,
     * and responseValidate is the body from the second, or null when that second request failed,
     * threw or returned no body.
     */
    data class SetEpisodes(
        val podcast: String,
        val response: PodcastDetailResponse,
        val responseValidate: PodcastDetailResponse?
    )

    /**
     * The fields are var, so a held instance can be changed after it is built, and that also
     * changes its equals and hashCode results.
     */
    data class PlayEpisode(
        var episode: String,
        var isFromPlaylist: Boolean
    )

    data class TogglePayPauseEpisode(
        var newValue: Boolean,
        var origin: PlayPauseEventOrigin,
        var progress: Long
    )


    data class AddToDownloadedList(var episode: String, var connectionType: ConnectionType)

    data class ToggleEpisodeDownloadStatus(
        val episodeId: String,
        val downloadStatus: Boolean,
        val connectionType: ConnectionType
    )


    data class UpdateEpisodeDownloadProgress(val episodeId: String, val progress: Float)

    data class RemoveFromDownloadList(var episode: String)

    data class UpdatePlayingProgress(val progress: Long)

    data class AddToListeningList(var episode: String)

    data class RemoveFromListeningList(
        var episode: String,
        var isFromPlayList: Boolean
    )
    /**
     * fetchEpisodes uses this flag to report that loading failed and always sends true.
     */
    data class SetErrorLoadingEpisodes(val downloadStatus: Boolean)
    data class UpdateVideoInfo(val videoId: String, val videoInfo: VideoInfo)

    /**
     * The returned lambda has a (dispatch, getState, extra) shape, but only dispatch is used; it
     * returns as soon as the coroutine is launched, so results arrive later through dispatched
     * actions.
     */
    fun fetchEpisodes(podcast: String, authorization: String) =
        { dispatch: (Any) -> Any, _: () -> AppState, _: Any? ->

            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // This suspending request runs before safeApiCall, so an exception it throws
                    // skips the when below and lands in the catch at the end, which dispatches the
                    // same error flag.
                    val response = apiService.apiServiceV2.getEpisodes(
                        authorization,
                        podcast
                    )

                    // safeApiCall only wraps the response already obtained, sorting it into the
                    // three ResultWrapper cases handled here.
                    when (val result = apiService.safeApiCall(Dispatchers.IO) {
                        response
                    }) {
                        is ResultWrapper.NetworkError -> {
                            LogUtils.d("***** Error *****", "NETWORK ERROR")
                            // The dispatch moves to the main dispatcher, so in every branch
                            // actions are sent from the main thread rather than from the IO
                            // threads.
                            CoroutineScope(Dispatchers.Main).launch {
                                dispatch(SetErrorLoadingEpisodes(true))
                            }
                        }
                        is ResultWrapper.GenericError -> {
                            LogUtils.d("***** Error *****", "GENERIC $result")
                            CoroutineScope(Dispatchers.Main).launch {
                                dispatch(SetErrorLoadingEpisodes(true))
                            }
                        }
                        is ResultWrapper.Success ->
                            CoroutineScope(Dispatchers.Main).launch {

                                // The UUID is taken from the wrapped response itself, not from its
                                // body.
                                val finalUserUUID = SubscriptionChecker.userUUID(result.value)
                                // With no UUID nothing more happens: no subscription check, no
                                // second request and no SetEpisodes, so no episodes are dispatched
                                // for this call.
                                if (finalUserUUID != null) {

                                    val currentLoginMethod =
                                        store.state.userState.loginMethod

                                    // RevenueCat is initialized only for non-anonymous logins, but
                                    // the validation below runs for anonymous users too.
                                    if (currentLoginMethod != LoginMethod.ANONYMOUS) {
                                        RevenueCatHelper.initializeRevenuecat(
                                            context,
                                            finalUserUUID,
                                            "fetch episodes 55"
                                        )
                                    }

                                    // Inside this callback the String parameter named store
                                    // shadows the imported global store, so the app state cannot
                                    // be reached by that name here.
                                    RevenueCatHelper.validateRevenueCatUser(object :
                                        RevenueCatHelper.RevenueCatValidUserCallback {
                                        override fun onUserValidated(
                                            isActive: Boolean?,
                                            store: String?
                                        ) {
                                            // A null isActive is treated like false and goes to
                                            // the API validation.
                                            if (isActive == true) {

                                                // The local profile flags are written before any of
                                                // the actions are dispatched.
                                                Profile.getInstance()
                                                    .setValidSubscription(context, true)
                                                Profile.getInstance().setNewUser(context, false)
                                                Profile.getInstance()
                                                    .setSubscriptionType(context, "revenuecat")

                                                dispatch(
                                                    PodcastsActions.SetSubscriptionStatus(
                                                        true
                                                    )
                                                )
                                                // Only the active path dispatches the UUID to the
                                                // podcasts state; the else branch passes it to the
                                                // API validation instead.
                                                dispatch(PodcastsActions.SetUserUUID(finalUserUUID))
                                                dispatch(
                                                    UserActions.SetUserSubscriptionStatus(
                                                        true
                                                    )
                                                )


                                            } else {
                                                CommonAPICalls.validateUserThroughAPI(
                                                    dispatch,
                                                    context,
                                                    authorization,
                                                    finalUserUUID
                                                )
                                            }
                                            // On both the active and the inactive path the
                                            // episodes go on to the second request; a null body
                                            // here ends the flow without any SetEpisodes.
                                            val data = result.value.body()
                                            if (data != null) {
                                                fetchEpisodesNotValidUser(
                                                    podcast,
                                                    data,
                                                    dispatch
                                                )
                                            }
                                        }

                                        // A failed check takes the same route as an inactive user
                                        // and ignores code and reason.
                                        override fun onFailure(code: Int, reason: String?) {
                                            CommonAPICalls.validateUserThroughAPI(
                                                dispatch,
                                                context,
                                                authorization,
                                                finalUserUUID
                                            )
                                            val data = result.value.body()
                                            if (data != null) {
                                                fetchEpisodesNotValidUser(
                                                    podcast,
                                                    data,
                                                    dispatch
                                                )
                                            }
                                        }


                                    })

                                }

                            }
                    }
                } catch (e: Exception) {
                    // Any exception from the request, or from sorting its result, ends here; work
                    // already launched on the main dispatcher is not covered by this try.
                    Log.i(
                        "***** Error *****",
                        "NETWORK ERROR --- " + e.message
                    )
                    CoroutineScope(Dispatchers.Main).launch {
                        dispatch(SetErrorLoadingEpisodes(true))
                    }
                }
            }
        }

    // Fetches the episodes again with the fixed token and dispatches them alongside the given response
    private fun fetchEpisodesNotValidUser(
        podcast: String,
        podcastsDetailResponse: PodcastDetailResponse,
        dispatch: (Any) -> Any
    ) {

        // Each call starts its own IO coroutine and, in every branch here, ends by dispatching
        // exactly one SetEpisodes on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            try {

                // This argument is passed in the authorization position, in place of the caller's
                // token that fetchEpisodes used.
                val response = apiService.apiServiceV2.getEpisodes(
                    "YOUR_API_TOKEN",
                    podcast
                )

                when (val result = apiService.safeApiCall(Dispatchers.IO) {
                    response
                }) {

                    is ResultWrapper.NetworkError -> {
                        Log.i("***** Error *****", "NETWORK ERROR")

                        // On a network failure the first response still reaches the state, just
                        // without the second one.
                        CoroutineScope(Dispatchers.Main).launch {
                            dispatch(
                                SetEpisodes(
                                    podcast,
                                    podcastsDetailResponse,
                                    null
                                )
                            )
                        }

                    }
                    is ResultWrapper.GenericError -> {
                        Log.i("***** Error *****", "GENERIC " + result.toString())
                        CoroutineScope(Dispatchers.Main).launch {
                            dispatch(
                                SetEpisodes(
                                    podcast,
                                    podcastsDetailResponse,
                                    null
                                )
                            )
                        }
                    }
                    is ResultWrapper.Success -> {

                        CoroutineScope(Dispatchers.Main).launch {

                            // Example: if the first body is A and this call returns body B, the
                            // action is SetEpisodes(podcast, A, B); a null B gives
                            // SetEpisodes(podcast, A, null).
                            val data = result.value.body()
                            // A successful call with a null body still dispatches the first
                            // response, like the error branches.
                            if (data != null) {

                                dispatch(
                                    SetEpisodes(
                                        podcast,
                                        podcastsDetailResponse,
                                        data
                                    )
                                )

                            } else {
                                dispatch(
                                    SetEpisodes(
                                        podcast,
                                        podcastsDetailResponse,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {

                Log.i(
                    "***** Error *****",
                    "NETWORK ERROR --- " + e.message
                )
                // Exceptions, including one thrown by the request itself, fall back to the same
                // SetEpisodes with a null second response.
                CoroutineScope(Dispatchers.Main).launch {
                    dispatch(
                        SetEpisodes(
                            podcast,
                            podcastsDetailResponse,
                            null
                        )
                    )
                }
            }
        }
    }
}
