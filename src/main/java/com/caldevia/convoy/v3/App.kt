/*
 * Application start-up that starts crash reporting, restores saved store state, builds one
 * APIService and the action objects over it, then initializes Firebase and analytics and publishes
 * itself as INSTANCE. The action objects and store are top-level globals shared app-wide, and the
 * lateinit ones throw if read before onCreate assigns them.
 */
package com.caldevia.convoy.v3

import android.content.Context
import com.bugsnag.android.Bugsnag
import com.caldevia.convoy.v3.flux.APIService
import com.caldevia.convoy.v3.flux.actions.BannersActions
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.flux.createStore
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.Dispatchers
import org.reduxkotlin.Store

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        val context: Context = this

        Bugsnag.start(context)

        store.state.loadSavedState(applicationContext)

        //start APIService with dispatchers and base urls
        apiService = APIService(
            Dispatchers.IO,
            Dispatchers.Main,
            "https://api.podcasts.example/v1/",
            "https://api.podcasts.example/v2/"
        )

        // Four of the five action objects share the single apiService; LiveActions takes no
        // dependencies.
        bannersActions = BannersActions(apiService)
        podcastsActions = PodcastsActions(this, apiService)
        episodesActions = EpisodesActions(this, apiService)
        liveActions = LiveActions()
        userActions = UserActions(this, apiService)

        FirebaseApp.initializeApp(context)
        // Before the first screen, so events sent ahead of the user's session (e.g. a notification open) are kept
        AnalyticsHelper.initialize(context, this)
        // Assigned last, so once INSTANCE is readable every step above has run.
        INSTANCE = this
    }

    companion object {
        /**
         * The application instance, available once [onCreate] has run.
         */
        lateinit var INSTANCE: App
            /**
             * Only App itself can assign it.
             */
            private set

    }
}

lateinit var apiService: APIService

lateinit var bannersActions: BannersActions
lateinit var podcastsActions: PodcastsActions
lateinit var episodesActions: EpisodesActions
lateinit var liveActions: LiveActions
lateinit var userActions: UserActions


/**
 * Built when this file's top-level properties are first touched, not by onCreate, so it already
 * exists when loadSavedState runs.
 */
var store: Store<AppState> = createStore()
