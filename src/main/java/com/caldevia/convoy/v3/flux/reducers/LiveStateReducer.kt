/*
 * Handles live-stream actions by changing the given LiveState in place and returning the same
 * instance. Most changes raise saveState, and SaveStateDone lowers it. The notification actions
 * also subscribe or unsubscribe the device from the Firebase Cloud Messaging topic "live" plus the
 * show id, and keep subscribedLiveShows matching those subscriptions.
 */
package com.caldevia.convoy.v3.flux.reducers

import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.flux.models.LiveItem
import com.caldevia.convoy.v3.flux.states.LiveState
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

fun liveStateReducer(state: LiveState, action: Any): LiveState {
    return when (action) {
        is LiveActions.SetLiveItems -> {
            // Clearing first means that items missing from the new response are dropped instead of
            // kept from the previous load.
            state.liveItems.clear()
            // associateBy keys each item by its id, and the last item wins when ids repeat. The
            // standard map plusAssign then copies the entries in.
            state.liveItems += action.response.associateBy { it.id }
            state
        }
        is LiveActions.PlayLive -> {
            state.currentLivePlaying = action.liveId
            // A liveId of "-1" means no stream, so PlayLive("-1") leaves isReadyToPlay false.
            state.isReadyToPlay = action.liveId != "-1"
            state.saveState = true
            state
        }
        is LiveActions.SaveStateDone -> {
            state.saveState = false
            state
        }
        is LiveActions.RestoreForNewLivePlaying -> {
            state.isReadyToPlay = false
            state
        }
        is LiveActions.TogglePayPauseLive -> {
            val liveItem = state.liveItems[state.currentLivePlaying]
            if (state.isPlaying != action.newValue){
            }
            state.isPlaying = action.newValue
            state
        }
        is LiveActions.DataSaveModeChange -> {
            state.isDataSaveActive = action.newValue
            state.saveState = true
            state
        }
        is LiveActions.SetLiveShows -> {
            state.liveShows = action.response
            LogUtils.d("****LIVE-SCHEDULE****","REDUCER SET LIVE SHOWS", state.saveState)
            state.saveState = true
            state
        }
        is LiveActions.RemoveNotification -> {
            Firebase.messaging.unsubscribeFromTopic("live"+action.showId)
            state.subscribedLiveShows.remove(action.showId)
            state.saveState = true
            state
        }
        is LiveActions.SubscribeToShowNotifications -> {
            Firebase.messaging.subscribeToTopic("live"+action.showId)
            state.subscribedLiveShows.add(action.showId)
            state.saveState = true
            state
        }
        else -> {
            state
        }
    }
}

// Adds the live items keyed by their id
operator fun MutableMap<String, LiveItem>.plusAssign(rhs: List<LiveItem>) {
    // An item whose id is already present replaces the stored one.
    for (item in rhs) {
        this[item.id] = item
    }
}
