package com.caldevia.convoy.v3.flux.states

import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.MoveEpisode
import com.caldevia.convoy.v3.flux.models.VideoInfo
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import kotlinx.serialization.Serializable

/**
 * Serializable store of episode state. "-1" in the String id fields means no episode; the
 * reducers change the collections in place. getSaveState passes the
 * same collection instances, not copies, and drops listenedEpisode, promoEpisode,
 * podcastLegacyCopied, videosList, playList and the sort orders, which revert to their defaults,
 * so any new field must be added there to be persisted.
 */
@Serializable
data class EpisodesState(
    var episodes: MutableMap<String, EpisodeDetail> = mutableMapOf(),
    var podcastsEpisodes: MutableMap<String, Set<String>> = mutableMapOf(),
    var downloadingEpisode: MutableMap<String, Double> = mutableMapOf(),
    var downloadedEpisode: MutableSet<String> = mutableSetOf(),
    var errorDownloadEpisode: MutableSet<String> = mutableSetOf(),
    var downloadEpisodeProgress: MutableMap<String, Float> = mutableMapOf(),
    var listeningEpisode: MutableSet<String> = mutableSetOf(),
    var playList: MutableSet<String> = mutableSetOf(),
    var currentEpisodePlaying: String = "-1",
    var lastEpisodePlaying: String = "-1",
    var startDownloadEpisode: String = "-1",
    var isPlaying: Boolean = false,
    var isReadyToPlay: Boolean = false,
    var saveState: Boolean = false,
    var downloadComplete: Boolean = false,
    var errorDownloadingData: Boolean = false,
    var removeEpisodeDownload: String = "-1",
    var orderedListeningList: ConvoySort = ConvoySort.RECENT,
    var orderedDownloadedList: ConvoySort = ConvoySort.RECENT,
    var isPlayingFromPlaylist: Boolean = false,
    var removePlayListItemAtIndex: Int? = null,
    var moveEpisode: MoveEpisode? = null,
    var needMoveEpisode: Boolean = false,
    var listenedEpisode: MutableSet<String> = mutableSetOf(),
    var promoEpisode: MutableMap<String, String> = mutableMapOf(),
    var podcastLegacyCopied: MutableSet<String> = mutableSetOf(),
    var videosList: MutableMap<String, VideoInfo> = mutableMapOf(),
)
{
    // Snapshot of the state to persist; transient download/playlist fields fall back to defaults.
    fun getSaveState(): EpisodesState =
        EpisodesState(
            episodes = episodes,
            podcastsEpisodes = podcastsEpisodes,
            downloadingEpisode = downloadingEpisode,
            downloadedEpisode = downloadedEpisode,
            errorDownloadEpisode = errorDownloadEpisode,
            listeningEpisode = listeningEpisode,
            currentEpisodePlaying = currentEpisodePlaying,
            lastEpisodePlaying = lastEpisodePlaying,
            isPlaying = isPlaying,
            isReadyToPlay = isReadyToPlay,
        )
}
