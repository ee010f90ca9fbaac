/*
 * Resolves a playable video link for an episode and exposes it to the player screen as LiveData.
 * loadVideo reads the episode and its saved play position from the repository, then looks up
 * cached video info in the global store. A cached link is posted only while its expiration time is
 * still ahead. Otherwise the link is fetched from a remote-config base URL plus the id. A
 * successful fetch posts the HLS link and writes it back to the store, and updatePlayingPosition
 * saves progress through the repository.
 */
package com.caldevia.convoy.v3.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.caldevia.convoy.common.data.database.model.EpisodeWhitPodcast
import com.caldevia.convoy.common.data.repository.common.EpisodesRepository
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.flux.APIService
import com.caldevia.convoy.v3.flux.ResultWrapper
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.store
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class VideoPlayerActivityViewModel @Inject constructor(private val episodesRepository: EpisodesRepository) :
    ViewModel() {
    private val apiService = APIService(
        Dispatchers.IO, Dispatchers.Main,
        "https://api.backend.example/v1/",
        "https://api.backend.example/v2/"
    )
    /**
     * Set by loadVideo; it stays null until the repository lookup finishes.
     */
    var episodeWhitPodcast: EpisodeWhitPodcast? = null
    var videoPlayPosition = 0L
    /**
     * Written only with postValue, so it can be set from any thread, and observers see the latest
     * link.
     */
    private val videoUrl_ = MutableLiveData<String>()
    val videoUrl: LiveData<String> = videoUrl_

    fun putVideoUrlFromIntent(videoUrl: String) {
        videoUrl_.postValue(videoUrl)
    }


    fun loadVideo(videoId: String) {
        viewModelScope.launch {

            // Both fields are set inside the coroutine, so a read right after loadVideo returns
            // may still see the old values.
            episodeWhitPodcast = (episodesRepository.getEpisodeWithPodcastByVideoId(videoId))
            videoPlayPosition = episodesRepository.getVideoPlayPosition(videoId)
            val videoInfo =
                store.state.episodesState.videosList[videoId]

            videoInfo?.let {
                // The pattern accepts only timestamps ending in a literal +00:00, and with no zone
                // set it reads them in the device's default zone.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'+\'00:00", Locale.getDefault())
                val date = dateFormat.parse(videoInfo.link_expiration_time)
                date?.let { date ->
                    val tz = TimeZone.getTimeZone("UTC")
                    val c = Calendar.getInstance(tz)
                    LogUtils.d("****VIMEO****", "date: ${date}  ", TimeZone.getDefault().rawOffset)
                    LogUtils.d("****VIMEO****", "current date: ${c.time}")
                    LogUtils.d("****VIMEO****", "date: ${date.time > (c.time).time}")
                    // The expiration time was parsed in the local zone, so shift it by the zone offset
                    if (date.time + (TimeZone.getDefault().rawOffset) > (c.time).time) {
                        LogUtils.d("****VIMEO****", "POST VIDEO LINK " + videoInfo.link)
                        videoUrl_.postValue(videoInfo.link)
                    } else {
                        loadVideoFromRemote(videoId)
                    }
                } ?: loadVideoFromRemote(videoId)
            } ?: loadVideoFromRemote(videoId)

        }
    }

    private suspend fun loadVideoFromRemote(videoId: String) {
        val result = apiService.safeApiCall(Dispatchers.IO) {
            apiService.service.vimeoVideoHls(
                Firebase.remoteConfig.getString("VimeoUrl") + videoId
            )
        }

        // Errors are only logged, so videoUrl keeps its previous value and the player gets no new
        // link.
        when (result) {
            is ResultWrapper.GenericError -> {
                LogUtils.d("***** Error *****", "GENERIC " + result)
            }
            is ResultWrapper.NetworkError -> {
                LogUtils.d("***** Error *****", "NETWORK ERROR")
            }
            is ResultWrapper.Success -> {
                LogUtils.d("****VIMEO****", "GENERIC " + result)
                CoroutineScope(Dispatchers.Main).launch {
                    videoUrl_.postValue(result.value.play.hls.link)
                    // Storing the HLS info lets the next loadVideo for this id skip the request
                    // until the link expires.
                    store.dispatch(
                        EpisodesActions.UpdateVideoInfo(
                            videoId,
                            result.value.play.hls
                        )
                    )

                }

            }
        }
    }

    /**
     * Saves progress asynchronously, with the write tied to viewModelScope.
     */
    fun updatePlayingPosition(videoId: String, playingProgress: Long) {
        viewModelScope.launch {
            episodesRepository.updateVideoProgress(videoId, playingProgress)
        }
    }
}
