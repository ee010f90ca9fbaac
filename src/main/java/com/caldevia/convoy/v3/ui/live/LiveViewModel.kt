/*
 * Drives the live radio screen: it turns playback updates from MusicServiceConnection into a play
 * or pause icon, loads the children of "__LIVE_ROOT__" as live media items, builds the schedule
 * list for a chosen day from the store's liveState, and finds the show airing now. Two observers
 * are registered with observeForever in init and removed in onCleared. Each reacts to one LiveData
 * and reads the other's current value before calling updateState. Taps such as opening a podcast
 * or asking to subscribe go out as one-shot Event values for the UI to consume.
 */
package com.caldevia.convoy.v3.ui.live

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.caldevia.convoy.BR
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.common.PlaybackState
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.flux.actions.LiveActions
import com.caldevia.convoy.v3.flux.models.LiveDaySchedule
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.UserUtils
import com.caldevia.convoy.v3.utils.models.MediaItemData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

const val NO_RES = 0

@HiltViewModel
class LiveViewModel @Inject constructor(
    private val musicServiceConnection: MusicServiceConnection
) : ViewModel() {

    /**
     * get LiveItems List
     */
    val liveItems = MutableLiveData<List<RecyclerItem>>()
    private val liveItemsList = MutableLiveData<List<LiveItemViewModel>>()
    private var currentLivePlaying = "-1"

    var isDataSaveActive = ObservableBoolean(false)

    var liveItemURL = MutableLiveData("https://radio.example/assets/radio_cover.63075b40.png")
    val isPlaying = ObservableBoolean(false)

    /**
     * Rebuilt by loadDaySchedule; onSubscribeToNotificationAccepted searches it by showId, so the
     * models it toggles are the same objects bound through liveShowsList.
     */
    private var liveShowsData: ArrayList<LiveShowViewModel> = arrayListOf()
    val liveShowsList = MutableLiveData<List<RecyclerItem>>()
    val nowLive = MutableLiveData<String?>(null)

    private val _openPodcastFromListEvent = MutableLiveData<Event<String>>()
    val openPodcastFromListEvent: LiveData<Event<String>>
        get() = _openPodcastFromListEvent

    private val _registerToNotificationEvent = MutableLiveData<Event<String>>()
    val registerToNotificationEvent: LiveData<Event<String>>
        get() = _registerToNotificationEvent

    /**
     * Starts as the pause icon, posted asynchronously; updateState replaces it once playback state
     * and a now-playing item are both known.
     */
    val mediaButtonIcon = MutableLiveData<Int>().apply {
        postValue(R.drawable.ic_pause_circle)
    }

    private val _liveMediaItems = MutableLiveData<List<MediaItemData>>()
    val liveMediaItems: LiveData<List<MediaItemData>> = _liveMediaItems

    /**
     * Runs on each playback state change, but does nothing until nowPlaying holds an item.
     */
    private val playbackStateObserver = Observer<PlaybackState> {
        val playingMediaItem = musicServiceConnection.nowPlaying.value

        playingMediaItem?.let { mediaItem ->
            updateState(it, mediaItem)
        }
    }

    /**
     * Mirror of playbackStateObserver: runs on each new now-playing item, but only once a playback
     * state exists.
     */
    private val nowPlayingObserver = Observer<MediaItem> {
        val playbackState = musicServiceConnection.playbackState.value

        playbackState?.let { _ ->
            updateState(playbackState, it)
        }
    }

    init {
        // observeForever needs no lifecycle owner, so these observers keep firing until onCleared
        // removes them.
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)
        isDataSaveActive.set(store.state.liveState.isDataSaveActive)

        // Runs once at creation, against whatever schedule the store holds at that moment.
        getShowLive()
    }

    /**
     * Queries the connection only when both the user token and UUID are set; if either is null,
     * mediaItems is null and an empty list is posted. The user's status from UserUtils is passed
     * as the last argument.
     */
    fun loadLiveItems() {
        viewModelScope.launch {
            val mediaItems = store.state.userState.userToken?.let { token ->
                store.state.userState.userUUID?.let { uuid ->
                    val isActive = UserUtils.revenueCatUserStatus()
                    LogUtils.d("***DEBUG***", "is user active: $isActive origin")

                    musicServiceConnection.getChildren("__LIVE_ROOT__", token, uuid, false, isActive)
                }
            }

            LogUtils.d("***DEBUG***", "media items size: ${mediaItems?.size} origin")

            // Each child is wrapped with the fixed parent id "__LIVE_ROOT__" and zero, null or
            // false for the remaining fields.
            val items = mediaItems?.map { mediaItem ->
                MediaItemData(mediaItem, 0, "__LIVE_ROOT__", 0, 0, null, false, null)
            } ?: emptyList()

            _liveMediaItems.postValue(items)
        }
    }

    private fun toRecyclerItem(liveItem: LiveItemViewModel, viewModel: LiveViewModel): RecyclerItem {
        return RecyclerItem(
            id = liveItem.id,
            data = liveItem,
            layoutId = R.layout.item_radio,
            variableId = BR.liveItem,
            viewModel = viewModel,
            needCheck = true,
            sizeChange = true
        )
    }

    fun onDataSaveChange(checked: Boolean, context: Context) {
        // Records the toggle only through the store action; the context argument is not read.
        store.dispatch(LiveActions.DataSaveModeChange(checked))
    }

    fun loadDaySchedule(daySelected: DaysEnum) {
        LogUtils.d("*** DAY SELECTED ****", daySelected)

        val dailySchedule: LiveDaySchedule? = store.state.liveState.liveShows[daySelected.title]

        // English weekday in upper case, e.g. "MONDAY". valueOf throws IllegalArgumentException if
        // no DaysEnum constant has that name. isActive is true only when the selected day is
        // today, and every show model for the day gets that same flag.
        val todayDay = SimpleDateFormat("EEEE", Locale.US).format(Date()).uppercase()
        val isActive = (DaysEnum.valueOf(todayDay).ordinal == DaysEnum.valueOf(daySelected.name).ordinal)

        // Inactive shows are dropped. startTime is compared with an "HH:mm" string in getShowLive,
        // so sorting is by string: "09:00" comes before "14:30" because the hours are zero-padded.
        val showList = dailySchedule?.shows?.filter { it.active }?.sortedBy {it.startTime }?.map { liveShow ->
            LiveShowViewModel(liveShow, isActive)
        }

        // Clears first so the list is replaced rather than appended to. A missing day yields an
        // empty list.
        liveShowsData.clear()
        showList?.let { liveShowsData.addAll(it) }
        liveShowsList.value = liveShowsData.map { liveShowViewModel ->
            toSearchRecyclerItem(liveShowViewModel, this)
        }
    }

    fun getShowLive() {
        val currentTime = SimpleDateFormat("EEEE", Locale.US).format(Date())
        TimeZone.getTimeZone("GMT-6")
        val c = Calendar.getInstance()
        val dailySchedule: LiveDaySchedule? = store.state.liveState.liveShows[currentTime]
        // Builds "HH:mm" from the device's default Calendar; 9:05 becomes "09:05".
        val showDuring = "${String.format("%02d", c[Calendar.HOUR_OF_DAY])}:${String.format("%02d", c[Calendar.MINUTE])}"
        // Both bounds are inclusive string comparisons: a "09:00"–"10:00" show matches at "09:05"
        // and at "10:00". If several shows match, the last one wins. If none matches, nowLive
        // keeps its previous value.
        dailySchedule?.shows?.forEach { liveShow ->
            if (liveShow.startTime <= showDuring && liveShow.endTime >= showDuring)
                nowLive.value = liveShow.name
        }
    }

    fun onSubscribeToNotification(showId: String) {
        // Only emits the request; the UI then calls onSubscribeToNotificationAccepted.
        _registerToNotificationEvent.value = Event(showId)
    }

    fun onSubscribeToNotificationAccepted(showId: String) {
        val liveShowViewModel = liveShowsData.find { it.liveShowValue.showId == showId }

        // The store's subscription set decides the direction of the toggle. If the show is not in
        // the current day's list, only the store is updated.
        val isAlreadyRegistered = store.state.liveState.subscribedLiveShows.contains(showId)
        if (isAlreadyRegistered) {
            store.dispatch(LiveActions.RemoveNotification(showId))
            liveShowViewModel?.toggleNotificationSubscription(false)
        } else {
            store.dispatch(LiveActions.SubscribeToShowNotifications(showId))
            liveShowViewModel?.toggleNotificationSubscription(true)
        }
    }

    fun openPodcast(podcastId: String) {
        _openPodcastFromListEvent.value = Event(podcastId)
    }

    /**
     * Removes the observers registered on the [MusicServiceConnection] so they don't leak references.
     */
    override fun onCleared() {
        super.onCleared()

        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
    }

    private fun updateState(
        playbackState: PlaybackState,
        mediaItem: MediaItem
    ) {
        // Shows pause only while playing one of the two live ids; a playing item with any other id
        // gets the play icon. postValue lets this run off the main thread.
        mediaButtonIcon.postValue(
            if (playbackState.isPlaying && (mediaItem.mediaId == "__LIVE_HD__" || mediaItem.mediaId == "__LIVE__")) {
                R.drawable.ic_pause_circle
            } else {
                R.drawable.ic_play_circle
            }
        )
    }

    /**
     * Builds a LiveViewModel with the given connection whatever modelClass is requested, hence the
     * unchecked cast.
     */
    class Factory(private val musicServiceConnection: MusicServiceConnection) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>) = LiveViewModel(musicServiceConnection) as T
    }

    /**
     * Binds a schedule entry to item_live_show through BR.liveShow, passing this view model for
     * item callbacks.
     */
    private fun toSearchRecyclerItem(liveShow: LiveShowViewModel, viewModel: LiveViewModel): RecyclerItem {
        return RecyclerItem(
                id = liveShow.id,
                data = liveShow,
                layoutId = R.layout.item_live_show,
                variableId = BR.liveShow,
                viewModel = viewModel,
                needCheck = true,
                sizeChange = true
        )
    }
}
