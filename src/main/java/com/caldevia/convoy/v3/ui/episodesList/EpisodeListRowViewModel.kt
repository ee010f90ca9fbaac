/*
 * Keeps the bindable display state of one episode row, seeded once from an EpisodeDetail and the
 * store's subscription flag, then changed only through its methods as download, playback and
 * playlist events arrive. uploadProgress swaps the download icon for a progress label, and
 * toggleDownloaded puts the icon back. togglePlayingEpisode switches the button text between
 * "Pause" and the formatted duration.
 */
package com.caldevia.convoy.v3.ui.episodesList

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.store
import kotlin.math.roundToInt

class EpisodeListRowViewModel(episodeDetail: EpisodeDetail) {

    /**
     * The owner replaces this when fresh details arrive. The observables below were seeded from
     * the constructor value and are not seeded again, so only later reads of this field see the
     * new data: the download check and the duration text.
     */
    var episodeDetailValue = episodeDetail
    val buttonText: ObservableField<String> = ObservableField(episodeDetailValue.formatDuration())
    /**
     * Computed once at construction, so a subscription bought later is not reflected here.
     */
    val canPlay: Boolean =
        !episodeDetail.subscription || store.state.userState.hasValidSubscription
    val downloadProgress: ObservableInt = ObservableInt(0)
    val id: String = episodeDetail.episodeUUID
    val isDownloaded: ObservableBoolean = ObservableBoolean(episodeDetail.download)
    val isDownloadIconVisible: ObservableBoolean = ObservableBoolean(true)
    val isDownloadProgressVisible: ObservableBoolean = ObservableBoolean(false)
    val isFinished: ObservableBoolean = ObservableBoolean(episodeDetail.isFinished)
    val isInPlayList: ObservableBoolean = ObservableBoolean(episodeDetail.isInPlayList)
    /**
     * True for a started, unfinished episode: playingTime 30 with isFinished false gives true, and
     * playingTime 0 gives false.
     */
    val isListening: ObservableBoolean =
        ObservableBoolean(episodeDetail.playingTime > 0 && !episodeDetail.isFinished)
    val isLoadingDownload: ObservableBoolean = ObservableBoolean(false)
    val isPlaying: ObservableBoolean = ObservableBoolean(false)
    val postDownloadProgress = ObservableField(episodeDetail.downloadProgressPretty())
    val playingProgress: ObservableInt = ObservableInt(episodeDetail.getPercentagePlayed().toInt())
    val remainingTime: ObservableField<String> =
        ObservableField(episodeDetail.timeRemaining())

    fun uploadProgress(progress: Float) {

        // Visibility flips only for an episode not yet downloaded, and only once progress is above
        // zero. At 0 the loading state stays as it was.
        if (!episodeDetailValue.download) {
            if (progress > 0f) {
                setLoadingDownload(false)
                isDownloadIconVisible.set(false)
                isDownloadProgressVisible.set(true)
            }
        }

        // Progress is rounded for both the bar and the label, so 42.6 gives 43 and "43%".
        downloadProgress.set(progress.roundToInt())
        postDownloadProgress.set(downloadProgressPretty(progress))
    }

    fun toggleDownloaded(newValue: Boolean) {
        isDownloaded.set(newValue)
        isDownloadProgressVisible.set(false)
        isDownloadIconVisible.set(true)
    }

    private fun setLoadingDownload(isLoading: Boolean) {
        isLoadingDownload.set(isLoading)
    }

    fun togglePlayingEpisode(newValue: Boolean) {
        isPlaying.set(newValue)
        // Any play or pause marks the row as being listened to and not finished. setPlayedStatus
        // is what marks it finished.
        isListening.set(true)
        isFinished.set(false)

        if (newValue)
            buttonText.set("Pause")
        else
            buttonText.set(episodeDetailValue.formatDuration())
    }

    fun setPlayedStatus(isEpisodeFinished: Boolean) {
        isFinished.set(isEpisodeFinished)
        isListening.set(false)
    }

    private fun downloadProgressPretty(downloadProgress: Float): String {

        return "${downloadProgress.roundToInt()}%"
    }

    fun toggleInPlayList(newValue: Boolean) {
        isInPlayList.set(newValue)
    }

}
