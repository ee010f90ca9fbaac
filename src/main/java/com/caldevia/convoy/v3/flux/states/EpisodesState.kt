package com.caldevia.convoy.v3.flux.states

import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.MoveEpisode
import com.caldevia.convoy.v3.flux.models.VideoInfo
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import kotlinx.serialization.Serializable

/**
 * Serializable store of episode state. "-1" in the String id fields means no episode; defaults
 * start as mutable collections but are exposed as read-only Map and Set. getSaveState passes the
 * same collection instances, not copies, and drops listenedEpisode, promoEpisode,
 * podcastLegacyCopied, videosList, playList and the sort orders, which revert to their defaults,
 * so any new field must be added there to be persisted.
 */
@Serializable
data class EpisodesState(
    var episodes: Map<String, EpisodeDetail> = mutableMapOf(),
    var podcastsEpisodes: Map<String, Set<String>> = mutableMapOf(),
    var downloadingEpisode: Map<String, Double> = mutableMapOf(),
    var downloadedEpisode: Set<String> = mutableSetOf(),
    var errorDownloadEpisode: Set<String> = mutableSetOf(),
    var downloadEpisodeProgress: Map<String, Float> = mutableMapOf(),
    var listeningEpisode: Set<String> = mutableSetOf(),
    var playList: Set<String> = mutableSetOf(),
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
    var listenedEpisode: Set<String> = mutableSetOf(),
    var promoEpisode: Map<String, String> = mutableMapOf(),
    var podcastLegacyCopied: Set<String> = mutableSetOf(),
    var videosList: Map<String, VideoInfo> = mutableMapOf(),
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
