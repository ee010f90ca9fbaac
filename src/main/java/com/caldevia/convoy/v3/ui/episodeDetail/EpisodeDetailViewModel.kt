/*
 * Backs an episode detail screen by joining episode data from the global redux-style store with
 * player state from a MusicServiceConnection. The init block starts everything: it registers
 * forever-observers on the connection's playback state and now-playing item, and reads the episode
 * from the store or dispatches a fetch. It then subscribes store selectors and launches a
 * coroutine that loads this episode's media item. Player changes flow through updateState into the
 * media button LiveData, while store changes update the episode, the subscription text and the
 * play/resume label. onCleared must undo the store subscription and both observers that init
 * registered.
 */
package com.caldevia.convoy.v3.ui.episodeDetail

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import com.caldevia.convoy.R
import com.caldevia.convoy.common.common.GetItemResult
import com.caldevia.convoy.common.common.MusicServiceConnection
import com.caldevia.convoy.common.common.PlaybackState
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.episodesActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheetCallback
import com.caldevia.convoy.v3.utils.LoginMethod
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.launch
import org.reduxkotlin.selectors

class EpisodeDetailViewModel(
    private val episodeId: String,
    podcastId: String,
    authorization: String,
    private val musicServiceConnection: MusicServiceConnection
): ViewModel() {

    /**
     * Latest episode from the store, exposed through getEpisodeDetail.
     */
    private val episodeDetail = MutableLiveData<EpisodeDetail>()

    val isPlaying = ObservableBoolean(false)

    /**
     * String resource id for the play button: resume when saved playingTime is above zero, pause
     * when the store reports this episode playing.
     */
    val buttonText = ObservableInt(R.string.play)

    val subscriptionRequired = ObservableInt(R.string.empty)

    val isDownloadProgressVisible = ObservableBoolean(false)

    private val _currentMediaItemData: MutableLiveData<MediaItem> = MutableLiveData()

    /**
     * Pending-play flag, set by playPendingEpisode and consumed once by the audio_url selector,
     * which dispatches add-to-playlist and play and then clears it.
     */
    var hasToPlayEpisode = false

    val currentMediaItemData: LiveData<MediaItem>
        get() = _currentMediaItemData

    /**
     * postValue delivers asynchronously, so observers may briefly see no value before play
     * arrives.
     */
    val mediaButtonText = MutableLiveData<Int>().apply {
        postValue(R.string.play)
    }

    val mediaButtonIcon = MutableLiveData<Int>().apply {
        postValue(R.drawable.ic_pause)
    }

    /**
     * Each observer needs both values: it reads the other LiveData's current value and skips
     * updateState while that is null, so nothing is posted until both sources have emitted.
     */
    private val playbackStateObserver = Observer<PlaybackState> {
        musicServiceConnection.nowPlaying.value?.let { mediaItem ->
            updateState(it, mediaItem)
        }
    }

    private val nowPlayingObserver = Observer<MediaItem> {
        musicServiceConnection.playbackState.value?.let { playbackState ->
            updateState(playbackState, it)
        }
    }

    /**
     * Unsubscribe function returned by store.selectors, invoked in onCleared.
     */
    private val subscriberEpisodes: () -> Unit

    init {
        // observeForever has no lifecycle owner, so these registrations stay active until
        // onCleared removes them.
        musicServiceConnection.playbackState.observeForever(playbackStateObserver)
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver)

        // A missing episode shows the progress indicator and fetches the podcast's episodes; the
        // size selector below picks it up when it arrives.
        val detail = store.state.episodesState.episodes[episodeId]
        if (detail == null) {
            isDownloadProgressVisible.set(true)
            store.dispatch(episodesActions.fetchEpisodes(podcastId, authorization))
        } else {
            isDownloadProgressVisible.set(false)
            episodeDetail.postValue(detail)
            subscriptionRequiredText(detail)
            // For example, playingTime 120 switches the label to resume, while 0 leaves the
            // initial play.
            if (detail.playingTime > 0) {
                buttonText.set(R.string.resume)
            }
        }

        // Inside the selectors block `this` is the builder receiver, so the view model is reached
        // through this alias.
        val model = this
        // Watches the store: playing state always, then either the loaded episode's audio URL or the episode count while loading
        subscriberEpisodes = store.selectors {
            // Fires when the store's playing flag changes and only sets pause when this episode is
            // the one currently playing.
            select({ it.episodesState.isPlaying }) {
                val isPlaying = store.state.episodesState.isPlaying
                if (model.episodeId == store.state.episodesState.currentEpisodePlaying && isPlaying) {
                    model.isPlaying.set(true)
                    model.buttonText.set(R.string.pause)
                }
            }
            // The branch is fixed once from the init-time lookup: a known episode watches its
            // audio_url, which changes after a re-fetch, while a missing one watches the map size
            // to notice when the fetch adds entries.
            if(detail != null) {
                select({ it.episodesState.episodes[model.episodeId]!!.audio_url }) {
                    val currentEpisode =  store.state.episodesState.episodes[model.episodeId]
                    currentEpisode?.let {
                        model.episodeDetail.postValue(it)
                        model.subscriptionRequiredText(it)
                        if (model.hasToPlayEpisode) {
                            store.dispatch(EpisodesActions.AddEpisodeToPlayList(it.id))
                            store.dispatch(EpisodesActions.PlayEpisode(model.episodeId, false))
                            model.hasToPlayEpisode = false
                        }
                    }
                }
            } else {
                // Any change in episode count reruns this; if the entry is still absent nothing
                // changes and the progress indicator stays visible.
                select({ it.episodesState.episodes.size }) {
                    val episode = store.state.episodesState.episodes[model.episodeId]
                    episode?.let {
                        model.isDownloadProgressVisible.set(false)
                        model.episodeDetail.postValue(it)
                        model.subscriptionRequiredText(it)
                        if (it.playingTime > 0) {
                            model.buttonText.set(R.string.resume)
                        }
                    }
                }
            }
        }

        // Runs in viewModelScope, so it is cancelled when the view model is cleared; a failure is
        // only logged and leaves currentMediaItemData empty.
        this.viewModelScope.launch {
            when(val result = musicServiceConnection.getChildrenById(episodeId)) {
                is GetItemResult.Success -> {
                    _currentMediaItemData.postValue(result.mediaItem)
                }
                is GetItemResult.Error -> {
                    LogUtils.d("Error", "Error loading the item: ${result.code}")
                }
            }
        }
    }

    /**
     * Supplies the constructor arguments the default provider cannot; it returns this view model
     * whatever modelClass is requested.
     */
    class Factory(
        private val episodeId: String,
        private val podcastId: String,
        private val authorization: String,
        private val musicServiceConnection: MusicServiceConnection) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EpisodeDetailViewModel(episodeId, podcastId, authorization, musicServiceConnection) as T
        }
    }

    fun getEpisodeDetail(): MutableLiveData<EpisodeDetail> = episodeDetail

   fun loadItems() {
       LogUtils.d("***PLAYERSTATE***", "load items podcast id ${_currentMediaItemData.value?.mediaMetadata?.writer}")
       val model = this
       // The writer metadata is used as the podcast id, read before launching; with no current
       // item or no writer the coroutine returns without loading.
       val currentPodcastId = _currentMediaItemData.value?.mediaMetadata?.writer
       this.viewModelScope.launch {
           val podcastId = currentPodcastId ?: return@launch
           val userToken = store.state.userState.userToken
           var mediaItemList: ImmutableList<MediaItem>? = null
           // Children are fetched only when both the user token and UUID are present; otherwise
           // the list stays null and nothing is updated.
           if (userToken != null) {
               val userUUID = store.state.userState.userUUID
               if (userUUID != null) {
                   mediaItemList = musicServiceConnection.getChildren(
                       podcastId.toString(),
                       userToken,
                       userUUID,
                       false,
                       store.state.userState.hasValidSubscription
                   )
               }
           }
           LogUtils.d("***PLAYERSTATE***", "media item list ${mediaItemList}")
           mediaItemList?.let { items ->
               items.forEach { mediaItem ->
                   LogUtils.d("***PLAYERSTATE***", "media item list ${mediaItem.mediaId} == ${model._currentMediaItemData.value?.mediaId}")
                   // Replaces the current item with the list entry of the same mediaId, so
                   // refreshed metadata reaches observers; no match leaves it unchanged.
                   if (mediaItem.mediaId == model._currentMediaItemData.value?.mediaId) {
                       LogUtils.d("***PLAYERSTATE***", "update item")
                       model._currentMediaItemData.postValue(mediaItem)
                   }
               }
           }
        }
    }

    /**
     * Comparing with `!= true` treats a null subscription state as not subscribed, so a
     * subscription episode with null or false shows subscription_required.
     */
    private fun subscriptionRequiredText(episode: EpisodeDetail) {
        subscriptionRequired.set(
            if(episode.subscription && store.state.userState.hasValidSubscription != true)
                R.string.subscription_required else R.string.empty
        )
    }

    /**
     * Clears any pending play first; anonymous users see the login sheet, where success opens the
     * payment sheet and failure calls playPendingEpisode with this episode's id.
     */
    private fun showPayment(context: AppCompatActivity) {
        hasToPlayEpisode = false
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            val login = LoginBottomSheet.newInstance(true, R.string.log_in_for_continue, false)
            login.callback = (object: LoginBottomSheetCallback{
                override fun onLoginSuccess(success: Boolean) {
                    if(success){
                        showPaymentSheet(context)
                    } else {
                        playPendingEpisode(episodeId);
                    }
                }
            })
            login.show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            showPaymentSheet(context)
        }
    }

    /**
     * A successful purchase hands the sheet's reported episode id to playPendingEpisode.
     */
    private fun showPaymentSheet(context: AppCompatActivity) {
        val payment = PaymentBottomSheet.newInstance(false, episodeId, R.string.log_in_for_continue)
        payment.callback = (object: PaymentBottomSheetCallback {
            override fun onCancelByTheUser() {
            }

            override fun onPurchaseSuccess(episodeToPlay: String) {
                playPendingEpisode(episodeToPlay)
            }

        })
        payment.show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    /**
     * Pause text and icon appear only while playing and when the playing item's mediaId equals
     * this episode; any other item shows play.
     */
    private fun updateState(playbackState: PlaybackState, mediaItem: MediaItem) {
        mediaButtonText.postValue(
            if (playbackState.isPlaying && mediaItem.mediaId == episodeId) {
                R.string.pause
            } else {
                R.string.play
            }
        )
        mediaButtonIcon.postValue(
            if (playbackState.isPlaying && mediaItem.mediaId == episodeId) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }
        )
    }

    /**
     * A non-null id only marks play as pending; the audio_url selector then plays this view
     * model's episodeId after the refetch. Nothing happens when the episode is not in the store or
     * no user token exists.
     */
    private fun playPendingEpisode(episodeToPlay: String?) {
        val episode = store.state.episodesState.episodes[episodeId]
        episode?.let { episode ->
            hasToPlayEpisode = episodeToPlay != null
            store.state.userState.userToken?.let {
                store.dispatch(episodesActions.fetchEpisodes(episode.podcastId, it))
            }
        }
    }

    /**
     * Releases the store subscription and both forever-observers so the view model is no longer
     * referenced by them.
     */
    override fun onCleared() {
        super.onCleared()
        subscriberEpisodes()
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver)
    }
}
