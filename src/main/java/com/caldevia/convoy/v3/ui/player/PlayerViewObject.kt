/*
 * Holds the live flag, cover, title and subtitle shown in the player header. castFrom builds it
 * from an episode, using the podcast title as subtitle, or from a live item, using its description
 * as subtitle and setting isLive to true.
 */
package com.caldevia.convoy.v3.ui.player

import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.LiveItem

data class PlayerViewObject(
    var isLive: Boolean,
    var cover: String,
    var title: String,
    var subTitle: String
){
    companion object{
        fun castFrom(episodeDetail: EpisodeDetail) : PlayerViewObject {
            return PlayerViewObject(false, episodeDetail.podcastCover, episodeDetail.title, episodeDetail.podcastTitle)
        }
        fun castFrom(liveItem: LiveItem) : PlayerViewObject {
            return PlayerViewObject(true, liveItem.cover_url, liveItem.title, liveItem.description)
        }
    }
}
