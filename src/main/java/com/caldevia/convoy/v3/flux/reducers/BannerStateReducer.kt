/*
 * Handles banner actions by changing the given BannersState in place and returning that same
 * instance. Changes raise saveState, and SaveStateDone lowers it again.
 */
package com.caldevia.convoy.v3.flux.reducers

import com.caldevia.convoy.v3.flux.actions.BannersActions
import com.caldevia.convoy.v3.flux.models.Banner
import com.caldevia.convoy.v3.flux.states.BannersState

fun bannersStateReducer(state: BannersState, action: Any): BannersState {
    return when (action) {
        is BannersActions.SetBanners -> {
            // Main banners come first, then sports banners, and each is tagged with its source
            // type through Banner.addType.
            state.banners = merge(action.response.banners.map { Banner.addType(it, "Convoy") },
                    action.sportsResponse.banners.map { Banner.addType(it, "Convoy Deportes") }).toMutableList()
            state.saveState = true
            state
        }
        is BannersActions.SaveStateDone -> {
            state.saveState = false
            state
        }
        is BannersActions.UpdateVideoLink -> {
            var banner = state.banners.firstOrNull { it.videoId == action.vimeoId }
            val link = action.vimeoVideo.files.firstOrNull { it.quality == "hls" }?.link
            // Only the first banner with a matching videoId gets the hls link. If no banner
            // matches or there is no hls file, the banners stay the same, but saveState and
            // vimeoId still change.
            if (link != null) banner?.url_video = arrayListOf(link)
            state.saveState = true
            state.vimeoId = action.vimeoId
            state
        }
        is BannersActions.RestoreVideoId -> {
            state.vimeoId = "na"
            state
        }
        is BannersActions.CleanBannersInfo -> {
            state.banners = arrayListOf()
            state.saveState = true
            state
        }
        else -> state
    }
}
