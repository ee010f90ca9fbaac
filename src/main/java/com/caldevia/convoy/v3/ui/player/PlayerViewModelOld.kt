/*
 * Backs a player screen by observing the music service connection's playback state and now-playing
 * item, and turning them into LiveData for the play/pause icon and the current media item.
 * Playlist contents, playback requests and the user's subscription and login state all come from
 * the global store read through getStore(), and are changed by dispatching EpisodesActions. Both
 * observers are attached with observeForever in init, so they stay attached until onCleared
 * removes them. Tapping a subscription episode without a valid subscription leads anonymous users
 * through a login sheet first, then to the payment sheet.
 */
package com.caldevia.convoy.v3.ui.player

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.common.PlaybackState
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.LiveItem
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.getStore
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.LoginMethod
import kotlin.math.floor

/**
 * Created through Factory below, because the default NewInstanceFactory can only call a
 * no-argument constructor and this class needs the Application and the connection.
 */
class PlayerViewModelOld(
    app: Application,
    private val musicServiceConnection: MusicServiceConnection
) :
    AndroidViewModel(app) {

    /**
     * When true, loadPlayList keeps every playlist episode, instead of dropping the one in
     * playingEpisode.
     */
    var isPlayingLive = false

    val playingEpisode = MutableLiveData<EpisodeDetail>()
    private val playingLive = MutableLiveData<LiveItem>()
    val playerViewObject = MutableLiveData<PlayerViewObject>()


    var butonsStateColor = ObservableInt(R.color.black)

    /**
     * Filled by loadPlayList with one recycler item per playlist episode that can be shown.
     */
    val playListData = MutableLiveData<List<RecyclerItem>>()

    val showPlayList = ObservableBoolean(false)
    val showDescription = ObservableBoolean(false)
    val isPlayingLiveObservable = ObservableBoolean(false)


    /**
     * postValue delivers on the main thread later, so right after construction these LiveData
     * still read null until the main looper runs the posted values.
     */
    val mediaButtonRes = MutableLiveData<Int>().apply { this.postValue(R.drawable.ic_play) }
    val mediaItem = MutableLiveData<MediaItem>().apply { this.postValue(MediaItem.EMPTY) }
    val mediaMetadata = MutableLiveData<NowPlayingMetadata>()
    val mediaPosition = MutableLiveData<Long>().apply { this.postValue(0L) }
    val mediaTotalTime  = MutableLiveData<Long>().apply { this.postValue(0L) }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The !! means that a now-playing change arriving before the playback state has any value
     * throws a NullPointerException.
     */
    private val nowPlayingObserver: Observer<MediaItem> = Observer { nowPlaying ->
        updateState(musicServiceConnection.getPlaybackState().value!!, nowPlaying)
    }
    /**
     * Returns early while nothing is playing yet, so the icon is only updated once both values
     * exist.
     */
    private val playbackStateObserver = Observer<PlaybackState> { playbackState ->
        val mediaMetadata = musicServiceConnection.getNowPlaying().value ?: return@Observer
        updateState(playbackState, mediaMetadata)

    }

    /**
     * observeForever is needed because a ViewModel has no lifecycle owner; onCleared must remove
     * both observers.
     */
    init {
        musicServiceConnection.getPlaybackState().observeForever(playbackStateObserver)
        musicServiceConnection.getNowPlaying().observeForever(nowPlayingObserver)
    }

    /**
     * Resolves playlist ids against the episodes map, dropping ids with no episode, then removes
     * the playing episode unless live is playing. Example: ids [a, b, c], b missing from the map,
     * a playing, gives items for [c].
     */
    private fun loadPlayList(sizeChanged: Boolean) {
        // Uses value rather than postValue, so this must run on the main thread, and observers see
        // an empty list before the new one.
        playListData.value = listOf()

        val playListIds =
            (getStore().getState() as AppState).getEpisodesState().getPlayList()
        val list =
            playListIds
                .mapNotNull { (getStore().getState() as AppState).getEpisodesState().getEpisodes()[it] }
        // Only the last expression of the else block becomes the result.
        val playListWithoutPlayingItem: List<EpisodeDetail> =
            if (isPlayingLive) list
            else {
                list.map { it.id }
                list.filter { it.id != playingEpisode.value?.id }.map { it.id }
                list.filter { it.id != playingEpisode.value?.id }
            }

        val recyclerItemPlayList = playListWithoutPlayingItem.map { it.toRecyclerItem(this, sizeChanged) }
        playListData.value = recyclerItemPlayList
    }


    /**
     * Without removing the observers, the connection's LiveData would keep referring to this
     * ViewModel after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        musicServiceConnection.getPlaybackState().removeObserver(playbackStateObserver)
        musicServiceConnection.getNowPlaying().removeObserver(nowPlayingObserver)

        // Stops position updates.
        updatePosition = false
    }


    /**
     * Only STATE_PLAYING shows the pause icon; paused, buffering and every other state show play.
     */
    private fun updateState(playbackState: PlaybackStateCompat, mediaMetadata: MediaMetadataCompat) {
        mediaButtonRes.postValue(
            when (playbackState.state) {
                PlaybackStateCompat.STATE_PAUSED -> R.drawable.ic_play
                PlaybackStateCompat.STATE_PLAYING -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
        )
    }

    /**
     * Opening either panel always closes the other, so at most one of playlist and description is
     * shown.
     */
    fun onHideShowPlayList() {
        showPlayList.set(!showPlayList.get())
        showDescription.set(false)
    }

    fun onHideShowDescription() {
        showDescription.set(!showDescription.get())
        showPlayList.set(false)
    }

    /**
     * The state is read again after the dispatch because the removal can empty the playlist.
     * Example: if the dispatch leaves [e1, e2], e1 is played with false as the second argument.
     */
    fun onReturnToPlaylist() {
        if ((getStore().getState() as AppState).getEpisodesState().getPlayList().isNotEmpty()) {
            getStore().getDispatch()(EpisodesActions.RemoveLiveFromPlayList())
            if ((getStore().getState() as AppState).getEpisodesState().getPlayList().isEmpty()) return
            Log.v(
                "****PLAYLIST****",
                "play since " + (getStore().getState() as AppState).getEpisodesState().getPlayList().first()
            )
            getStore().getDispatch()(EpisodesActions.PlayEpisode((getStore().getState()  as AppState).getEpisodesState().getPlayList().first(), false))

        }
    }

    /**
     * Only the positive button dispatches CleanPlayList; cancel just dismisses the dialog.
     */
    fun onClearPlayList(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setPositiveButton(R.string.ok) { _, _ ->
            getStore().getDispatch()(EpisodesActions.CleanPlayList())
        }
        builder.setNegativeButton(R.string.cancel) { _, _ ->

        }

        builder.setMessage(R.string.clear_playlist_message)
        builder.create().show()
    }

    /**
     * Acts only when the episode exists, needs a subscription and the user has no valid one. The
     * sheets need an AppCompatActivity's fragment manager, so any other context gets a toast. In
     * every other case the method only logs.
     */
    fun onPlayListItemClick(episodeId: String, context: Context) {
        LogUtils.d("****PLAYLIST****", "PLAY EPISODE $episodeId")

        val episode = (getStore().getState() as AppState).getEpisodesState().getEpisodes()[episodeId]
        if (episode != null) {
            if (!(getStore().getState() as AppState).getUserState().hasValidSubscription && episode.subscription) {
                if (context is AppCompatActivity) {
                    showPayment(context, episodeId)
                } else {
                    Toast.makeText(context, R.string.error_live, Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    /**
     * Anonymous users must log in first, and the payment sheet opens only from the success
     * callback; other users go straight to payment.
     */
    private fun showPayment(context: AppCompatActivity, episodeToPlay: String) {
        if ((getStore().getState()  as AppState).getUserState().loginMethod == LoginMethod.ANONYMOUS) {
            LoginBottomSheet.newInstance(
                true,
                R.string.log_in_for_continue,
                false
            ).also { fragment ->
                fragment.setCallback(object : LoginBottomSheetCallback {
                    override fun onLoginSuccess(success: Boolean) {
                        // A failed login closes the flow without showing the payment sheet.
                        if (success)
                            showPaymentSheet(episodeToPlay, context)
                    }
                })
            }
                .show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            showPaymentSheet(episodeToPlay, context)
        }
    }

    private fun showPaymentSheet(episodeToPlay: String, context: AppCompatActivity) {
        PaymentBottomSheet.newInstance(false, episodeToPlay, R.string.log_in_for_continue)
            .show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    /**
     * Internal function that updates the UI based on the player state.
     */


    private fun updateState(playbackState: PlaybackState, mediaItem: MediaItem) {

        // Only update media item once we have duration available
        if (playbackState.duration != 0L && !TextUtils.isEmpty(mediaItem.mediaId)) {
            // Waits for a non-zero duration and a non-empty media id, so items without them never
            // replace mediaItem; the icon below is updated either way.
            this.mediaItem.postValue(mediaItem)
        }

        // Update the media button resource ID
        mediaButtonRes.postValue(
            when (playbackState.isPlaying) {
                true -> R.drawable.ic_pause
                else -> R.drawable.ic_play
            }
        )
    }


    private var updatePosition = true

    /**
     * Ignores modelClass and always builds PlayerViewModelOld, so asking for another type fails
     * with a ClassCastException at the caller.
     */
    class Factory(
        private val app: Application,
        private val musicServiceConnection: MusicServiceConnection
    ) :  ViewModelProvider.NewInstanceFactory() {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayerViewModelOld(app, musicServiceConnection) as T
        }
    }


    /**
     * Wrapper for the metadata associated with the media item now playing.
     */
    data class NowPlayingMetadata(
        /** Media Item identifier */
        val id: String,
        val title: String?,
        val subtitle: String?,
        val duration: String
    ) {
        companion object {

            /**
             * Negative positions give duration_unknown; otherwise the value is split into whole
             * minutes and seconds. Example: 125400 ms gives totalSeconds 125, minutes 2 and
             * seconds 5. Minutes are not capped at 59, so 3725000 ms gives 62 and 5.
             */
            fun timestampToMSS(context: Context, position: Long): String {
                val totalSeconds = floor(position / 1E3).toInt()
                val minutes = totalSeconds / 60
                val remainingSeconds = totalSeconds - (minutes * 60)
                return if (position < 0) context.getString(R.string.duration_unknown)
                else context.getString(R.string.duration_format)
                    .format(minutes, remainingSeconds)
            }

            /**
             * DateUtils.formatElapsedTime reads its argument as seconds, for example 125 gives
             * "02:05".
             */
            fun timeToTimeStamp(position: Long): String {
                return DateUtils.formatElapsedTime(position)
            }

        }
    }

    fun rewindPlayer() {
    }

    fun forwardPlayer() {
    }

    fun onSeekBarValueChanged(seekBar: SeekBar, progressValue: Int, fromUser: Boolean) {
    }
}
