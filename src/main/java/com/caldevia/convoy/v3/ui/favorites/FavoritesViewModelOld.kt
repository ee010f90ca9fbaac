/*
 * Drives the favorites list screens from the redux-style global store. loadData records the
 * section and the author filter, then subscribes to store selectors. One selector, chosen by
 * FavoritesType, rebuilds the list, and three more keep existing rows in step with downloads,
 * download progress and playback. Rows are EpisodeListRowViewModel objects kept in episodesItems
 * and exposed as RecyclerItem lists in favoritesData, which podcast favorites share. User actions
 * dispatch EpisodesActions to the store and gate subscription-only episodes behind login and
 * payment bottom sheets. The unsubscribe handle is released in onCleared.
 */
package com.caldevia.convoy.v3.ui.favorites

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.caldevia.convoy.R
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.episodesList.EpisodeListRowViewModel
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheetCallback
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.PlayPauseEventOrigin
import com.caldevia.convoy.v3.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.reduxkotlin.selectors

private const val TAG = "****FAVORITES VM****"


class FavoritesViewModelOld : ViewModel() {
    class Factory : ViewModelProvider.NewInstanceFactory() {

        /**
         * This returns a new FavoritesViewModelOld whatever class is asked for, so the unchecked
         * cast holds only when this class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavoritesViewModelOld() as T
        }
    }

    /**
     * Unsubscribe function returned by store.selectors. It is invoked in onCleared to stop every
     * selector registered by loadData.
     */
    private var multiSubscription: (() -> Unit)? = null

    val favoritesData = MutableLiveData<List<RecyclerItem>>()
    val favoritesPodcast = MutableLiveData<List<RecyclerItem>>()

    private val episodesItems = MutableLiveData<List<EpisodeListRowViewModel>>()
    /**
     * Id of the episode last marked as playing; "-1" means none has been recorded yet.
     */
    var currentEpisodePlayign: String = "-1"

    private val _openPodcastEvent = MutableLiveData<Event<String>>()
    val openPodcastEvent: LiveData<Event<String>> = _openPodcastEvent

    private val _openEpisodeDetail = MutableLiveData<Event<String>>()
    val openEpisodeDetail: LiveData<Event<String>> = _openEpisodeDetail

    /**
     * Which list playback starts from. It is set each time a list selector fires.
     */
    private var playEventOrigin = PlayPauseEventOrigin.NOT_SPECIFIED

    /**
     * Author name that list entries must match. Episodes compare it with podcastsAuthor and
     * podcasts compare it with author.name.
     */
    var activeView: String = ""
    var favoritesType: FavoritesType = FavoritesType.FAVORITES

    init {
        // Fills favoritesPodcast once, at construction, from the store's current state. It does
        // not follow later store changes.
        loadFavorites()
    }

    fun loadData(favoritesType: FavoritesType, activeView: String) {
        this.activeView = activeView
        this.favoritesType = favoritesType
        // loadData must be called before the lists show anything. The section selector builds the
        // rows, while the last three selectors only patch rows already in episodesItems.
        multiSubscription = store.selectors {
            when (favoritesType) {
                FavoritesType.FAVORITES -> {
                    select({ it.podcastsState.favorites }) {
                        val favorites = store.state.podcastsState.favorites
                        // LiveData.value must be set on the main thread, so the update is posted
                        // there. An empty favorites set is posted too, which clears favoritesData.
                        CoroutineScope(Dispatchers.Main).launch {
                            setFavorites(store.state.podcastsState.favorites, activeView)
                        }
                    }
                }
                FavoritesType.DOWNLOADED -> {
                    // This selector is keyed on the set size, so the list is rebuilt when the
                    // number of downloaded episodes changes, not when one id is swapped for
                    // another.
                    select({ it.episodesState.downloadedEpisode.size }) {
                        loadEpisodeList(store.state.episodesState.downloadedEpisode, activeView, sort = store.state.episodesState.orderedDownloadedList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_DOWNLOADED_VIEW
                    }
                }
                FavoritesType.LISTENING -> {
                    select({ it.episodesState.listeningEpisode.size }) {
                        loadEpisodeList(store.state.episodesState.listeningEpisode, activeView, sort = store.state.episodesState.orderedListeningList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_LISTENING_VIEW
                    }
                }
                FavoritesType.HISTORY -> {
                    // Both are sets, so an episode that is both listened and listening appears
                    // once. The union is taken each time the selector fires.
                    this.apply {
                        select({ it.episodesState.listenedEpisode.size }) {
                            val list = store.state.episodesState.listenedEpisode + store.state.episodesState.listeningEpisode
                            loadEpisodeList(list, activeView, false, store.state.episodesState.orderedListeningList)
                            playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_LISTENING_VIEW
                        }
                    }
                }
                FavoritesType.PLAYLIST -> {
                    select({ it.episodesState.playList.size }) {
                        loadEpisodeList(store.state.episodesState.playList, activeView, false, store.state.episodesState.orderedListeningList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_LISTENING_VIEW
                    }
                }
            }
            // Registered for every section, this marks the row of each downloaded episode as
            // downloaded when such a row exists.
            select({ it.episodesState.downloadedEpisode.size }) {
                store.state.episodesState.downloadedEpisode.forEach {
                    store.state.episodesState.episodes[it]?.apply { uploadDownloaded(this) }
                }
            }
            // Updates the progress of every episode that has a progress entry; entries whose
            // episode is missing from the store are skipped.
            select({ it.episodesState.downloadEpisodeProgress.values.toFloatArray() }) {
                store.state.episodesState.downloadEpisodeProgress.forEach {
                    store.state.episodesState.episodes[it.key]?.apply { updateProgress(this) }
                }
            }
            // Runs when the playing flag changes and moves the playing mark to the store's current
            // episode.
            select({ it.episodesState.isPlaying }) {
                updatePlayingEpisode(store.state.episodesState.currentEpisodePlaying, store.state.episodesState.isPlaying)
            }
        }
    }

    private fun loadFavorites() {
        // Ids with no podcast in the store are filtered out first, so the !! only sees ids that
        // were already checked.
        favoritesPodcast.value = store.state.podcastsState.favorites.filter { store.state.podcastsState.podcasts[it] != null }.map {
            store.state.podcastsState.podcasts[it]!!.toGridRecyclerItem(this)
        }
    }

    private fun updatePlayingEpisode(episodeId: String, isPlaying: Boolean) {
        // Clears the playing mark on the row of the previously recorded episode before the new id
        // is recorded.
        if (currentEpisodePlayign != "-1" || currentEpisodePlayign != episodeId) {
            episodesItems.value?.firstOrNull {
                it.episodeDetailValue.id == currentEpisodePlayign
            }?.togglePlayingEpisode(false)
        }
        // Example: with row 'a' playing, a call with ('b', true) turns row 'a' off, records 'b'
        // and turns row 'b' on. Ids with no row are ignored.
        currentEpisodePlayign = episodeId
        episodesItems.value?.firstOrNull {
            it.episodeDetailValue.id == currentEpisodePlayign
        }?.togglePlayingEpisode(isPlaying)
    }

    private fun updateProgress(episode: EpisodeDetail) {
        // Only the last row with a matching id is updated, in both this method and
        // uploadDownloaded.
        episodesItems.value?.lastOrNull { it.episodeDetailValue.id == episode.id }?.uploadProgress(episode.downloadProgres)
    }

    private fun uploadDownloaded(episode: EpisodeDetail) {
        episodesItems.value?.lastOrNull { it.episodeDetailValue.id == episode.id }?.toggleDownloaded(true)
    }

    /**
     * Builds rows from episode ids: ids absent from the store are dropped, and only episodes whose
     * podcastsAuthor equals activeViewCallBack are kept. Example: {e1, e2, e3}, where e3 is
     * unknown and e2 has another author, gives one row, for e1.
     */
    private fun loadEpisodeList(set: Set<String>, activeViewCallBack: String, sortEpisodes: Boolean = true, sort: ConvoySort) {
        episodesItems.value =
            set.mapNotNull {
                store.state.episodesState.episodes[it]
            }.filter {
                it.podcastsAuthor == activeViewCallBack
            }.map {
                EpisodeListRowViewModel(it)
            }
        // favoritesData is rebuilt only when sortEpisodes is false; with the default true, only
        // episodesItems is replaced. The !! holds because episodesItems was just assigned a list.
        if (!sortEpisodes) {
            favoritesData.value = episodesItems.value!!.map {
                it.toRecyclerItem(this)
            }
        }

    }

    /**
     * Dispatches the store change and flips the matching local row right away, so its playlist
     * mark updates without a rebuild.
     */
    fun addEpisodeToPlayList(episodeId: String) {
        store.dispatch(EpisodesActions.AddEpisodeToPlayList(episodeId))
        val episode = store.state.episodesState.episodes[episodeId]
        episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episode?.id }?.toggleInPlayList(true)
    }

    fun removeEpisodeFromPlayList(episodeId: String) {
        store.dispatch(EpisodesActions.RemoveEpisodeFromPlayList(episodeId))
        val episode = store.state.episodesState.episodes[episodeId]
        episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episode?.id }?.toggleInPlayList(false)
    }

    /**
     * Podcast counterpart of loadEpisodeList. Unknown ids are dropped, and only podcasts whose
     * author name equals activeViewCallBack become favorite-podcast items in favoritesData.
     */
    internal fun setFavorites(favorites: Set<String>, activeViewCallBack: String) {
        favoritesData.value = favorites.mapNotNull {
            store.state.podcastsState.podcasts[it]
        }.filter {
            it.author.name == activeViewCallBack
        }.map { podcast ->
            podcast.searchRecyclerItemFavorites(this)
        }
    }

    /**
     * The three RecyclerItem builders differ in id, layout and the numeric argument. Podcasts are
     * keyed by podcastUUID and episode rows by their own id.
     */
    private fun Podcast.searchRecyclerItemFavorites(viewModel: FavoritesViewModelOld): RecyclerItem {
        return RecyclerItem(this.podcastUUID,
                this,
                R.layout.item_favorite_podcast,
                5,
                viewModel,
                true,
                true)
    }

    private fun EpisodeListRowViewModel.toRecyclerItem(viewModel: FavoritesViewModelOld): RecyclerItem {
        return RecyclerItem(
                this.id,
                this,
                R.layout.item_favorite_episode,
                1,
                viewModel,
                true,
                true)
    }

    /**
     * The grid layout variant is used only for favoritesPodcast.
     */
    private fun Podcast.toGridRecyclerItem(viewModel: FavoritesViewModelOld): RecyclerItem {
        return RecyclerItem(
                this.podcastUUID,
                this,
                R.layout.item_favorite_podcast_grid,
                5,
                viewModel,
                true,
                true)
    }

    fun openPodcast(podcastId: String) {
        LogUtils.d("****FAVORITES VM****", "open podcast $podcastId")
        // Setting value needs the main thread; observers of openPodcastEvent receive the id
        // wrapped in Event.
        _openPodcastEvent.value = Event(podcastId)
    }

    /**
     * The checks run in order. An id already in the downloaded set is dispatched at once, skipping
     * the network and subscription checks. Next, a missing network shows a toast, and an id with
     * no row returns silently. A subscription-only episode without a valid subscription then opens
     * payment, or shows a toast when context is not an activity. Otherwise the add action is
     * dispatched with the current connection type.
     */
    fun downloadEpisode(episodeId: String, context: Context) {
        if (store.state.episodesState.downloadedEpisode.contains(episodeId)) {
            val connectionType = Utils.getConnectionType(context)
            store.dispatch(EpisodesActions.AddToDownloadedList(episodeId, connectionType))
            return
        }
        if (!Utils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            return
        }
        val episodeItem = episodesItems.value?.firstOrNull {
            it.episodeDetailValue.id == episodeId
        } ?: return
        val isHavingValidSubscription = store.state.userState.hasValidSubscription

        if (!isHavingValidSubscription && episodeItem.episodeDetailValue.subscription) {
            if (context is AppCompatActivity) {
                showPayment(context)
            } else {
                Toast.makeText(context, R.string.error_live, Toast.LENGTH_LONG).show()
            }
            return
        }
        val connectionType = Utils.getConnectionType(context)
        store.dispatch(EpisodesActions.AddToDownloadedList(episodeId, connectionType))
    }

    fun playEpisode(episodeId: String, context: Context) {
        // Unknown ids do nothing. Playback is allowed when the user has a valid subscription or
        // the episode is not subscription-only.
        val episode = store.state.episodesState.episodes[episodeId] ?: return
        if (store.state.userState.hasValidSubscription || !episode.subscription) {
            // The episode is added to the playlist before the play action. The rows are then
            // marked as playing right away, without waiting for the isPlaying selector.
            store.dispatch(EpisodesActions.AddEpisodeToPlayList(episode.id))
            store.dispatch(EpisodesActions.PlayEpisode(episodeId, false))
            updatePlayingEpisode(episodeId, true)
        } else if (context is AppCompatActivity) {
            showPayment(context)
        }
    }

    fun episodeClick(episodeId: String) {
        _openEpisodeDetail.value = Event(episodeId)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases every selector registered by loadData, so the store stops calling into this
        // cleared view model.
        multiSubscription?.invoke()
    }

    private fun showPayment(context: AppCompatActivity) {
        // Anonymous users must log in first, and the payment sheet appears only after a successful
        // login. Other users see the payment sheet directly.
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            val bottomSheetLogin = LoginBottomSheet.newInstance(true,
                R.string.log_in_for_continue, false)
            bottomSheetLogin.callback = object : LoginBottomSheetCallback {
                override fun onLoginSuccess(isSuccess: Boolean) {
                    if (isSuccess) {
                        showPaymentSheet(context)
                    }
                }
            }
            bottomSheetLogin.show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            showPaymentSheet(context)
        }
    }

    private fun showPaymentSheet(context: AppCompatActivity) {
        val bottomSheetPayment = PaymentBottomSheet.newInstance(false, null, R.string.log_in_for_continue)
        bottomSheetPayment.show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    fun openSortSheet(context: Context) {
        // The current order is read from the store for the section. HISTORY and PLAYLIST return
        // without showing a sheet, and FAVORITES reads the downloaded order.
        val sort: ConvoySort = when (favoritesType) {
            FavoritesType.DOWNLOADED -> {
                store.state.episodesState.orderedDownloadedList
            }
            FavoritesType.LISTENING -> {
                store.state.episodesState.orderedListeningList
            }
            FavoritesType.FAVORITES -> store.state.episodesState.orderedDownloadedList
            else -> return
        }
        val bottomSheetSort = SortListBottomSheet.newInstance(sort.type,
            true,
            true)
        bottomSheetSort.callback = object: SortListBottomSheetCallback {
            override fun onSortSelected(sort: ConvoySort) {
                // For DOWNLOADED and LISTENING the chosen order is saved to the store and the list
                // is rebuilt; other sections ignore the selection.
                when (favoritesType) {
                    FavoritesType.DOWNLOADED -> {
                        store.dispatch(EpisodesActions.SetDownloadedOrderList(sort))
                        loadEpisodeList(store.state.episodesState.downloadedEpisode, activeView, sort = sort)
                    }
                    FavoritesType.LISTENING -> {
                        store.dispatch(EpisodesActions.SetListeningOrderList(sort))
                        loadEpisodeList(store.state.episodesState.listeningEpisode, activeView, sort = sort)

                    }
                    else -> {}
                }
            }
        }
        // context must be an AppCompatActivity; the cast throws otherwise.
        bottomSheetSort.show((context as AppCompatActivity).supportFragmentManager, "SORT_BOTTOM_SHEET")
    }

}
