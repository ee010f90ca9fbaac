/*
 * Folds episode actions into one shared EpisodesState. Each branch of episodesStateReducer changes
 * the state it was given in place and returns that same object. Most branches set saveState so a
 * persistence step can store the state, and SaveStateDone clears the flag again. Some branches
 * dispatch more actions through the global store while still reducing, for example to pause the
 * live stream or start the next playlist entry. Episode ids are strings; "-1" is the live stream's
 * id and also the "no episode" value for the id fields. Starts and ends of listening go to
 * Firebase Analytics with the hour from getHour.
 */
package com.caldevia.convoy.v3.flux.reducers

import android.util.Log
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.MoveEpisode
import com.caldevia.convoy.v3.flux.states.EpisodesState
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import java.util.Calendar
import java.util.Date

/**
 * Chooses a branch by the action's runtime type; an action that matches no branch changes nothing.
 * The state comes back as the same instance that was passed in, never a copy.
 */
fun episodesStateReducer(state: EpisodesState, action: Any): EpisodesState {
    when (action) {

        is EpisodesActions.SetEpisodes -> {
            val newEpisodesId: MutableSet<String> = mutableSetOf()
            var newEpisodes = listOf<EpisodeDetail>()
            var needDownload = false
            var promoId: String? = null
            // With no podcast in the response nothing is iterated, no new episodes or promo id are
            // found, and only saveState is set.
            action.response.podcast?.episodes?.forEach {
                // promoId is overwritten on every match, so the last matching episode wins: with
                // "Promo A" and then "Promo B", both ending in .mp3, B's id is kept.
                if (it.title.lowercase().contains("promo") && it.audio_url.endsWith(".mp3")) {
                    promoId = it.id
                }
                newEpisodesId.add(it.id)
                // Null when responseValidate, its podcast or its episodes are missing, and -1 when
                // the id is not there; in both cases the subscription flag falls back to this
                // response's own audio_url.
                var indexEpisode = action.responseValidate?.podcast?.episodes?.indexOfFirst { e ->
                    e.id == it.id
                }
                // A podcast with no entry yet gives null, and "!= true" treats that as not
                // contained, so every episode of a podcast seen for the first time counts as new.
                if (state.podcastsEpisodes[action.response.podcast.id]?.contains(it.id) != true) {
                   // The third argument is true only when the author name equals that literal and
                   // the chosen audio_url does not end in ".mp3"; for example, a matching author
                   // with ".m3u8" gives true and with ".mp3" gives false.
                   newEpisodes = newEpisodes.plus(
                        EpisodeDetail.castFromEpisode(
                            action.response,
                            it,
                            if (indexEpisode != null && indexEpisode != -1)
                                action.response.podcast.author.name == "Convoy" && !action.responseValidate!!.podcast!!.episodes[indexEpisode].audio_url.endsWith(
                                    ".mp3"
                                )
                            else
                                action.response.podcast.author.name == "Convoy" && !it.audio_url.endsWith(
                                    ".mp3"
                                )
                        )
                    )
                } else {
                    // Known episodes are updated in place on the stored EpisodeDetail; if the id
                    // sits in podcastsEpisodes but is missing from episodes, each safe call skips
                    // the assignment.
                    state.episodes[it.id]?.title = it.title
                    state.episodes[it.id]?.description = it.description
                    state.episodes[it.id]?.episodeUUID = it.episodeUUID
                    state.episodes[it.id]?.seasonUUID = it.seasonUUID
                    state.episodes[it.id]?.podcastUUID = action.response.podcast.podcastUUID
                    state.episodes[it.id]?.podcastCategory = listOf(action.response.podcast.category)
                    state.episodes[it.id]?.podcastCover = action.response.podcast.url_cover
                    state.episodes[it.id]?.audio_url = it.audio_url
                    state.episodes[it.id]?.seasonId = it.seasonId
                    state.episodes[it.id]?.subscription =
                        if (indexEpisode != null && indexEpisode != -1)
                            action.response.podcast.author.name == "Convoy" && !action.responseValidate!!.podcast!!.episodes[indexEpisode].audio_url.endsWith(
                                ".mp3"
                            )
                        else
                            action.response.podcast.author.name == "Convoy" && !it.audio_url.endsWith(
                                ".mp3"
                            )
                    // Records that at least one known episode was refreshed, so downloadComplete
                    // can still be raised when nothing new arrived.
                    needDownload = true
                }
            }
            // The id set is replaced only when at least one new episode exists: stored {a,b} with
            // response {a,b,c} becomes {a,b,c}, but response {a} leaves {a,b} as it is.
            if (newEpisodesId.isNotEmpty() && newEpisodes.isNotEmpty()) {
                // Uses the plusAssign extension below, which puts each episode under its id and
                // overwrites any entry already there.
                state.episodes += newEpisodes.associateBy { it.id }
                state.podcastsEpisodes[action.response.podcast!!.id] = newEpisodesId
                // This flag stays raised until a DownloadComplete action clears it.
                state.downloadComplete = true
            } else {
                if (needDownload) {
                    state.downloadComplete = true
                }
            }
            promoId?.let {
                state.promoEpisode[action.response.podcast!!.id] = it
            }
            // Set even when the response brought no changes.
            state.saveState = true
        }
        is EpisodesActions.AddToDownloadedList -> {
            if (state.episodes[action.episode] != null) {
            }
            // Holds the one id whose download was requested; the progress and toggle branches set
            // it back to "-1".
            state.startDownloadEpisode = action.episode
        }
        is EpisodesActions.AddToListeningList -> {
            // Both fields are sets, so adding an id that is already present changes neither.
            state.listeningEpisode.add(action.episode)
            state.listenedEpisode.add(action.episode)
        }
        is EpisodesActions.RemoveFromDownloadList -> {
            // Only the id leaves the set; the episode's download flag and progress are left as
            // they are.
            state.downloadedEpisode.remove(action.episode)
        }
        is EpisodesActions.RemoveFromListeningList -> {
            Log.v("****PLAY****", "PLAY EPISODE REMOVE ${action.episode}")
            state.isPlayingFromPlaylist = action.isFromPlayList
            // The end event is logged only while the id is in listeningEpisode, and the id is
            // removed right after, so a repeated removal logs nothing more.
            if (state.listeningEpisode.contains(action.episode)) {
                val hourOfDay = getHour()
                val episode = state.episodes[action.episode]!!
                state.listeningEpisode.remove(action.episode)
                Firebase.analytics.logEvent("episode_end") {
                    param("podcast_id", episode.podcastId)
                    param("podcast_name", episode.podcastTitle)
                    param("episode_id", episode.id)
                    param("episode_name", episode.title)
                    param("podcasts_episode", "${episode.podcastTitle}-${episode.title}")
                    // The download Boolean becomes 1.0 or 0.0 through the toInt extension at the
                    // end of the file.
                    param("is_downloaded", episode.download.toInt().toDouble())
                    param("hour_of_day", hourOfDay.toDouble())
                }
            }
            // Removing and re-adding moves the id to the end of an insertion-ordered set such as
            // the one mutableSetOf builds.
            if (action.isFromPlayList) {
                state.listenedEpisode.remove(action.episode)
                state.listenedEpisode.add(action.episode)
            }
            // Clears the index set by RemoveEpisodeFromPlayList.
            state.removePlayListItemAtIndex = null
            state.playList.remove(action.episode)
            state.episodes[action.episode]?.isInPlayList = false
            state.episodes[action.episode]?.playingTime = 0
            state.episodes[action.episode]?.isFinished = true
            // With firstTimePlay cleared, the next PlayEpisode stamps a new first-play date.
            state.episodes[action.episode]?.firstTimePlay = null
            state.saveState = true
        }
        is EpisodesActions.PlayEpisode -> {
            // "-1" is the id used for the live stream
            if (action.episode != "-1") {
                // Any episode other than the live stream pauses live playback first, through a
                // nested dispatch.
                store.dispatch(LiveActions.TogglePayPauseLive(false))
            }
            // The old current id is kept before it is overwritten.
            state.lastEpisodePlaying = state.currentEpisodePlaying
            state.isPlayingFromPlaylist = action.isFromPlaylist
            state.currentEpisodePlaying = action.episode
            state.episodes[action.episode]?.isFinished = false
            // Set only when null or empty, so replaying an episode keeps its first date.
            if (state.episodes[action.episode]?.firstTimePlay.isNullOrEmpty()) {
                state.episodes[action.episode]?.firstTimePlay =
                    AnalyticsHelper.getCurrentDateISO()
            }
            if (action.isFromPlaylist && state.episodes[action.episode] != null) {
            }
            if (action.episode != "-1") {
                // Episodes become ready to play and the live id does not;
                // RestoreForNewEpisodePlaying sets the flag back to false.
                state.isReadyToPlay = true
                val episode = state.episodes[action.episode]!!
                if (!state.listeningEpisode.contains(action.episode)) {
                }
            } else {
                state.isReadyToPlay = false
                Log.v("PLAY", "PLAY EPISODE ELSE ${action.episode}")
            }
            state.saveState = true
        }
        is EpisodesActions.RestoreForNewEpisodePlaying -> {
            state.isReadyToPlay = false
        }
        is EpisodesActions.UpdatePlayingProgress -> {
            // When currentEpisodePlaying is "-1" or unknown, the progress is not stored anywhere.
            state.episodes[state.currentEpisodePlaying]?.playingTime = action.progress
            state.saveState = true
        }
        is EpisodesActions.SaveStateDone -> {
            state.saveState = false
        }
        is EpisodesActions.DownloadComplete -> {
            state.downloadComplete = false
        }
        is EpisodesActions.UpdateEpisodeDownloadProgress -> {
            state.startDownloadEpisode = "-1"
            // Above 99.0 the download counts as done and its map entry is dropped, while the
            // episode keeps its last stored value: 99.5 removes the entry, 50.0 is written to both
            // places.
            if (action.progress > 99.0f) {
                state.downloadEpisodeProgress.remove(action.episodeId)
            } else {
                state.downloadEpisodeProgress[action.episodeId] = action.progress
                state.episodes[action.episodeId]?.downloadProgres = action.progress
            }
        }
        is EpisodesActions.ToggleEpisodeDownloadStatus -> {
            state.startDownloadEpisode = "-1"
            state.episodes[action.episodeId]?.download = action.downloadStatus
            // True adds the id to downloadedEpisode. False removes it, zeroes progress and
            // publishes the id in removeEpisodeDownload, which RestoreRemoveDownloadedEpisode sets
            // back to "-1".
            if (action.downloadStatus) {
                state.downloadedEpisode.add(action.episodeId)
                val episode = state.episodes[action.episodeId]
                if (episode != null) {
                }
            } else {
                state.downloadedEpisode.remove(action.episodeId)
                state.episodes[action.episodeId]?.downloadProgres = 0f
                state.episodes[action.episodeId]?.download = false
                state.removeEpisodeDownload = action.episodeId
            }
            state.saveState = true
        }
        is EpisodesActions.TogglePayPauseEpisode -> {
            val listenedTime = if (state.episodes[state.currentEpisodePlaying] != null) ((state.episodes[state.currentEpisodePlaying]!!.playingTime - (action.progress - 5000)) / 1000).toInt() else 0
            // The progress carried by the action replaces the current episode's stored playing
            // time.
            state.episodes[state.currentEpisodePlaying]?.playingTime = action.progress
            val currentEpisode = state.episodes[state.currentEpisodePlaying]!!
            val currentEpisodeUUID = state.episodes[state.lastEpisodePlaying]?.episodeUUID
            if (state.isPlaying != action.newValue) {
                if (action.newValue) {
                }
            }
            // lastTimePlay is stamped on both play and pause.
            state.isPlaying = action.newValue
            state.episodes[state.currentEpisodePlaying]?.lastTimePlay = AnalyticsHelper.getCurrentDateISO()
            // A start event is logged only when playback resumes for an episode not yet in
            // listeningEpisode; it pairs with the end event in RemoveFromListeningList.
            if (!state.listeningEpisode.contains(state.currentEpisodePlaying) && action.newValue) {
                val hourOfDay = getHour()
                state.listeningEpisode.add(state.currentEpisodePlaying)
                state.listenedEpisode.add(state.currentEpisodePlaying)
                Firebase.analytics.logEvent("episode_start") {
                    param("podcast_id", currentEpisode.podcastId)
                    param("podcast_name", currentEpisode.podcastTitle)
                    param("episode_id", currentEpisode.id)
                    param("episode_name", currentEpisode.title)
                    param("podcasts_episode", "${currentEpisode.podcastTitle}-${currentEpisode.title}")
                    param("is_downloaded", currentEpisode.download.toInt().toDouble())
                    param("hour_of_day", hourOfDay.toDouble())
                }
            }
            // After this, lastEpisodePlaying and currentEpisodePlaying hold the same id.
            state.lastEpisodePlaying = state.currentEpisodePlaying
            state.saveState = true
        }
        is EpisodesActions.SetErrorLoadingEpisodes -> {
            state.errorDownloadingData = action.downloadStatus
        }
        is EpisodesActions.RestoreRemoveDownloadedEpisode -> {
            state.removeEpisodeDownload = "-1"
        }
        is EpisodesActions.SetDownloadedOrderList -> {
            state.orderedDownloadedList = action.convoySort
        }
        is EpisodesActions.SetListeningOrderList -> {
            state.orderedListeningList = action.convoySort
        }
        is EpisodesActions.SetEpisodeNotPlayed -> {
            // Marks the episode unplayed by clearing progress and the finished flag; firstTimePlay
            // is kept.
            state.episodes[action.episodeId]?.playingTime = 0
            state.episodes[action.episodeId]?.isFinished = false
            state.saveState = true 
        }
        is EpisodesActions.AddEpisodeToPlayList -> {
            state.isPlayingFromPlaylist = false
            // playList is a set, so adding an id that is already present leaves it in its old
            // position.
            state.playList.add(action.episodeId)
            state.episodes[action.episodeId]?.isInPlayList = true
            state.needMoveEpisode = false
            state.saveState = true
        }
        is EpisodesActions.RemoveEpisodeFromPlayList -> {
            state.isPlayingFromPlaylist = false
            // The index is taken before removal and is -1 when the id is absent;
            // RemoveFromListeningList sets it back to null.
            state.removePlayListItemAtIndex = state.playList.indexOf(action.episodeId)
            Log.v("****PLAY****", "remove playlist item ${state.removePlayListItemAtIndex} --- ${action.episodeId}")
            state.playList.remove(action.episodeId)
            state.episodes[action.episodeId]?.isInPlayList = false
            state.saveState = true
        }
        is EpisodesActions.ChangePlayListPosition -> {
            state.isPlayingFromPlaylist = false
            // The outgoing MoveEpisode is shifted by one when the stored playlist and the action's
            // count of shown items differ in size.
            val moveFactor = if (state.playList.size == action.numberOfItems) 0 else 1
            LogUtils.d("****PLAYLIST****", "MOVE FACTOR $moveFactor")
            val mutableList = state.playList.toList() as MutableList<String>
            // Records where the live entry stood so it can go back at the same index after the
            // move.
            val liveIndex = mutableList.indexOf("-1")
            mutableList.remove("-1")
            // The shown list never holds the live entry, so the list's own shift is taken without it.
            val listFactor = if (mutableList.size == action.numberOfItems) 0 else 1
            LogUtils.d("****PLAYLIST****", "LIST $mutableList")
            // Example: playList {x,a,b,c}, numberOfItems 3, no live entry, from 0, to 2.
            // listFactor is 1, so a is moved to index 3, giving {x,b,c,a}, and MoveEpisode(1,3) is
            // stored.
            val idToMove = mutableList[action.from + listFactor]
            LogUtils.d("****PLAYLIST****", "MOVE ID $idToMove TO ${action.to + listFactor}")
            mutableList.remove(idToMove)
            mutableList.add(action.to + listFactor, idToMove)
            if (liveIndex != -1) {
                mutableList.add(liveIndex, "-1")
            }
            state.playList.clear()
            // toSet drops duplicates and keeps the new order, so the rebuilt playlist keeps the
            // moved position.
            state.playList.addAll(mutableList.toSet())
            LogUtils.d("****PLAYLIST****", "FINAL LIST ${state.playList}")
            state.moveEpisode = MoveEpisode(action.from + moveFactor, action.to + moveFactor)
            // Flips on every move, so two moves in a row leave it as it was before.
            state.needMoveEpisode = !state.needMoveEpisode
            state.saveState = true
        }
        is EpisodesActions.UpdateMoveEpisode -> {
            state.needMoveEpisode = action.needMove
            state.saveState = true
        }
        is EpisodesActions.PlayNextEpisode -> {
            // The next episode is the first id left after removing the current one; an empty list
            // starts nothing.
            state.playList.remove(action.currentEpisodeId)
            if (state.playList.isNotEmpty()) {
                store.dispatch(EpisodesActions.PlayEpisode(state.playList.first(), true))
            }
        }
        is EpisodesActions.PlayEpisodeFromPlayList -> {
            if (state.isPlaying) {
                // While playing, the current episode's progress is saved before switching.
                state.episodes[state.currentEpisodePlaying]?.playingTime = action.progress
                if (state.episodes[state.currentEpisodePlaying] != null) {
                    val currentEpisodeUUID = state.episodes[state.lastEpisodePlaying]?.episodeUUID
                }
            }
            state.isPlayingFromPlaylist = false
            LogUtils.d("****PLAYLIST****", "PLAYLIST BEFORE ${state.playList}")
            // The new order is the picked episode, then the one playing, then the rest; the set
            // keeps only each id's first position. Example: playing a, list {a,b,c}, pick c gives
            // {c,a,b}.
            val newList: MutableSet<String> = mutableSetOf()
            newList.apply {
                add(action.episodeId)
                add(state.currentEpisodePlaying)
                addAll(state.playList)
            }
            state.playList.clear()
            state.playList.addAll(newList)
            LogUtils.d("****PLAYLIST****", "PLAYLIST AFTER ${state.playList}")
            state.lastEpisodePlaying = state.currentEpisodePlaying
            store.dispatch(EpisodesActions.PlayEpisode(action.episodeId, false))
            state.episodes[action.episodeId]?.also {

            }
        }
        is EpisodesActions.AddEpisodesToPlayList -> {
            state.isPlayingFromPlaylist = false
            // The action's episodes go to the front and old entries follow; an id in both keeps
            // its front position.
            val oldPlayList: MutableSet<String> = mutableSetOf()
            oldPlayList.addAll(state.playList)
            state.playList.clear()
            state.playList.addAll(action.episodes)
            state.playList.addAll(oldPlayList)
            // first() needs at least one id here, from either the action or the old playlist.
            store.dispatch(EpisodesActions.PlayEpisode(state.playList.first(), false))
            state.needMoveEpisode = true
            state.saveState = true
        }
        is EpisodesActions.CleanPlayList -> {
            state.isPlayingFromPlaylist = false
            // Only the head entry survives; an empty playlist stays empty.
            val firstEpisode = if (state.playList.isNotEmpty())
                state.playList.first()
            else
                null
            state.playList.clear()
            firstEpisode?.let {
                state.playList.add(it)
            }
            state.saveState = true
        }
        is EpisodesActions.RemoveLiveFromPlayList -> {
            // Drops the live stream's id from the playlist.
            state.playList.remove("-1")
        }
        is EpisodesActions.EpisodeAutoPlay -> {
            // duration is scaled by 1000, so a duration of 300 gives a playingTime of 300000.
            state.episodes[action.lastEpisode]?.duration?.let {
                state.episodes[action.lastEpisode]?.playingTime = 1000 * it
            }
            if (state.episodes[action.lastEpisode] != null) {
                val currentEpisodeUUID = state.episodes[state.lastEpisodePlaying]?.episodeUUID
            }
            // The current episode moves to the next one, and the last one gets the same finishing
            // steps as in RemoveFromListeningList. The last one stays in listeningEpisode, and no
            // end event is logged for it here.
            state.currentEpisodePlaying = action.episodeId
            state.lastEpisodePlaying = action.lastEpisode
            state.playList.remove(action.lastEpisode)
            state.listenedEpisode.remove(action.lastEpisode)
            state.listenedEpisode.add(action.lastEpisode)
            state.episodes[action.lastEpisode]?.also {
                it.isInPlayList = false
                it.playingTime = 0
                it.isFinished = true
            }
            state.episodes[action.episodeId]?.also {
                // The start event for the next episode is logged only if it is not already in
                // listeningEpisode.
                if (!state.listeningEpisode.contains(action.episodeId)) {
                    val hourOfDay = getHour()
                    state.listeningEpisode.add(action.episodeId)
                    state.listenedEpisode.add(action.episodeId)
                    Firebase.analytics.logEvent("episode_start") {
                        param("podcast_id", it.podcastId)
                        param("podcast_name", it.podcastTitle)
                        param("episode_id", it.id)
                        param("episode_name", it.title)
                        param("podcasts_episode", "${it.podcastTitle}-${it.title}")
                        param("is_downloaded", it.download.toInt().toDouble())
                        param("hour_of_day", hourOfDay.toDouble())
                    }
                }
            }
            state.saveState = true
        }
        is EpisodesActions.EpisodeEndPlaying -> {
            // The 1000L factor makes the product a Long, so a duration of 300 gives 300000.
            state.episodes[action.episodeId]?.duration?.let {
                state.episodes[action.episodeId]?.playingTime = it * 1000L
            }
            state.episodes[action.episodeId].also {
                if (it != null) {
                    val currentEpisodeUUID = state.episodes[state.lastEpisodePlaying]?.episodeUUID
                }
            }
            // Records the finished episode as the last one played.
            state.lastEpisodePlaying = action.episodeId
            state.saveState = true
        }
        is EpisodesActions.CleanEpisodesInfo -> {
            // Resets episode data to empty collections and "-1" ids; promoEpisode,
            // podcastLegacyCopied and videosList are left untouched.
            state.episodes = mutableMapOf()
            state.podcastsEpisodes = mutableMapOf()
            state.downloadingEpisode = mutableMapOf()
            state.downloadedEpisode = mutableSetOf()
            state.errorDownloadEpisode = mutableSetOf()
            state.downloadEpisodeProgress = mutableMapOf()
            state.listeningEpisode = mutableSetOf()
            state.playList = mutableSetOf()
            state.currentEpisodePlaying = "-1"
            state.lastEpisodePlaying = "-1"
            state.startDownloadEpisode = "-1"
            state.isPlaying = false
            state.isReadyToPlay = false
            state.saveState = false
            state.downloadComplete = false
            state.errorDownloadingData = false
            state.removeEpisodeDownload = "-1"
            state.orderedListeningList = ConvoySort.RECENT
            state.orderedDownloadedList = ConvoySort.RECENT
            state.isPlayingFromPlaylist = false
            state.removePlayListItemAtIndex = null
            state.moveEpisode = null
            state.needMoveEpisode = false
            state.listenedEpisode = mutableSetOf()
            state.saveState = true
        }

        is EpisodesActions.AddToLegacyCopied -> {
            // Records the podcast id in podcastLegacyCopied and asks for the state to be saved.
            state.podcastLegacyCopied.add(action.podcastId)
            state.saveState = true
        }

        is EpisodesActions.UpdateVideoInfo -> {
            // A new entry for the same video id replaces the earlier info.
            state.videosList[action.videoId] = action.videoInfo
            state.saveState = true
        }
    }
    return state
}

/**
 * Returns the hour from 0 to 23 in the device's default time zone, as Calendar.getInstance uses
 * it.
 */
private fun getHour(): Int {
    val date: Date = Date()
    val cal: Calendar = Calendar.getInstance()
    cal.time = date
    return cal.get(Calendar.HOUR_OF_DAY)
}

/**
 * Makes "episodes += list" work: each element is put under its id, so later duplicates and
 * existing entries are overwritten.
 */
operator fun MutableMap<String, EpisodeDetail>.plusAssign(rhs: List<EpisodeDetail>) {
    rhs.forEach {
        this[it.id] = it
    }
}

/**
 * Maps true to 1 and false to 0, which the analytics calls turn into a Double.
 */
fun Boolean.toInt() = if (this) 1 else 0
