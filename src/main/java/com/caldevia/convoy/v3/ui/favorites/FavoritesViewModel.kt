/*
 * Backs the favorites screens by subscribing to the Redux store for one kind of list and turning
 * store ids into LiveData lists of RecyclerItem rows. User actions go back to the store as
 * dispatches. loadData picks the list kind and the author filter, and it keeps a selectors
 * subscription that onCleared releases. episodesItems holds the episode row view models. The play,
 * progress, download and playlist helpers find rows there by id and toggle them in place, so they
 * reach only rows built by the latest loadEpisodeList. Play and download of subscription episodes
 * by users without a valid subscription open a login or payment sheet instead.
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
import com.caldevia.convoy.v3.media.MusicServiceConnection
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.reduxkotlin.selectors

private const val TAG = "****FAVORITES VM****"


/**
 * Created through Factory so the music service connection can be injected; the init block fills
 * favoritesPodcast from the store right away, before any loadData call.
 */
class FavoritesViewModel(private val musicServiceConnection: MusicServiceConnection) : ViewModel() {

    /**
     * Rows for the active view: podcast rows in FAVORITES mode, otherwise episode rows, with a
     * header row first when sorted; each load replaces the whole list.
     */
    val favoritesData = MutableLiveData<List<RecyclerItem>>()
    /**
     * Grid rows for every favorite podcast present in the store, built once at construction and
     * not filtered by activeView.
     */
    val favoritesPodcast = MutableLiveData<List<RecyclerItem>>()
    /**
     * Row view models behind the episode rows of favoritesData, kept so later updates can change
     * single rows without rebuilding the list.
     */
    private val episodesItems = MutableLiveData<List<EpisodeListRowViewModel>>()
    /**
     * Id of the row currently marked as playing; "-1" means no row.
     */
    var currentEpisodePlayign = "-1"

    private val _openPodcastEvent = MutableLiveData<Event<String>>()
    val openPodcastEvent: LiveData<Event<String>> = _openPodcastEvent

    private val _openEpisodeDetail = MutableLiveData<Event<String>>()
    val openEpisodeDetail: LiveData<Event<String>> = _openEpisodeDetail

    /**
     * Handed to the music service connection before each play; the selectors set it for
     * DOWNLOADED, LISTENING, HISTORY and PLAYLIST, and FAVORITES leaves it at NOT_SPECIFIED.
     */
    internal var playEventOrigin: PlayPauseEventOrigin = PlayPauseEventOrigin.NOT_SPECIFIED

    /**
     * Author name that podcasts and episodes must match to be listed; set by loadData.
     */
    var activeView = ""
    var favoritesType = FavoritesType.FAVORITES
    /**
     * Unsubscribe function returned by selectors; each loadData call replaces it and onCleared
     * invokes only the latest one.
     */
    private var multiSubscription: (() -> Unit)? = null

    init {
        loadFavorites()
    }

    /**
     * The first select depends on favoritesType and rebuilds favoritesData when its watched value
     * changes; the last three selects run in every mode and update existing rows for finished
     * downloads, download progress and play state.
     */
    fun loadData(favoritesType: FavoritesType, activeView: String) {
        this.activeView = activeView
        this.favoritesType = favoritesType

        multiSubscription = selectors(store){
            when(favoritesType) {
                FavoritesType.FAVORITES -> {
                    select( {it.podcastsState.favorites} ) {
                        // An empty favorites set is posted too, which clears favoritesData.
                        // LiveData.value may only be set on the main thread, so the update is
                        // posted there.
                        CoroutineScope(Dispatchers.Main).launch { setFavorites(store.state.podcastsState.favorites, activeView) }
                    }
                }
                FavoritesType.DOWNLOADED -> {
                    // Only the set size is watched; the block reads the full set and the stored
                    // download sort, and loadEpisodeList then filters by activeView.
                    select( {it.episodesState.downloadedEpisode.size} ) {
                        loadEpisodeList(store.state.episodesState.downloadedEpisode, activeView, true, store.state.episodesState.orderedDownloadedList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_DOWNLOADED_VIEW
                    }
                }
                FavoritesType.LISTENING -> {
                    select( {it.episodesState.listeningEpisode.size} ) {
                        loadEpisodeList(store.state.episodesState.listeningEpisode, activeView, true, store.state.episodesState.orderedListeningList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_LISTENING_VIEW
                    }
                }
                FavoritesType.HISTORY -> {
                    select( {it.episodesState.listenedEpisode.size} ) {
                        // Set union of listened and listening ids, so an id in both appears once;
                        // history is shown unsorted without a header.
                        val flatList = (store.state.episodesState.listenedEpisode + store.state.episodesState.listeningEpisode) as MutableSet<String>
                        loadEpisodeList(flatList, activeView, false, store.state.episodesState.orderedListeningList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_LISTENING_VIEW
                    }
                }
                FavoritesType.PLAYLIST -> {
                    select( {it.episodesState.playList.size} ) {
                        // Playlist rows keep the set's order with no header; the sort argument has
                        // no effect because applySort is false.
                        loadEpisodeList(store.state.episodesState.playList, activeView, false, store.state.episodesState.orderedListeningList)
                        playEventOrigin = PlayPauseEventOrigin.EPISODE_ROW_LISTENING_VIEW
                    }
                }
                else -> {}
            }

            // Marks the row of every downloaded episode as downloaded; ids with no store entry or
            // no row are skipped.
            select( {it.episodesState.downloadedEpisode.size} ) {
                store.state.episodesState.downloadedEpisode.forEach { id ->
                    store.state.episodesState.episodes[id]?.let {
                        uploadDownloaded(it)
                    }
                }
            }

            // Pushes each tracked episode's current download progress into its row; ids not in the
            // store are skipped.
            select( {it.episodesState.downloadEpisodeProgress.values.toFloatArray()} ) {
                store.state.episodesState.downloadEpisodeProgress.forEach { (id, _) ->
                    store.state.episodesState.episodes[id]?.let { updateProgress(it) }
                }
            }

            // Syncs the playing marker with the store's current episode and play flag.
            select( {it.episodesState.isPlaying} ) {
                val playing = store.state.episodesState.isPlaying
                updatePlayingEpisode(store.state.episodesState.currentEpisodePlaying, playing)
            }
        }
    }

    /**
     * Ids missing from the store are filtered out first, so the non-null assertion in map cannot
     * fail.
     */
    private fun loadFavorites() {
        favoritesPodcast.value = store.state.podcastsState.favorites.filter { store.state.podcastsState.podcasts[it] != null }.map { toGridRecyclerItem(store.state.podcastsState.podcasts[it]!!, this) }
    }

    /**
     * Example: with row A playing and B started, A is switched off, currentEpisodePlayign becomes
     * B's id and B gets playingState; ids matching no row are ignored.
     */
    internal fun updatePlayingEpisode(episodeId: String, playingState: Boolean) {
        // stop the row that was playing before switching to the new one
        if (currentEpisodePlayign != "-1" || currentEpisodePlayign != episodeId) {
            val currentPlayingEpisode =
                episodesItems.value?.find { it.episodeDetailValue.id == currentEpisodePlayign }
            currentPlayingEpisode?.togglePlayingEpisode(false)
        }

        currentEpisodePlayign = episodeId
        val newPlaying =
            episodesItems.value?.find { it.episodeDetailValue.id == currentEpisodePlayign }
        newPlaying?.togglePlayingEpisode(playingState)
    }

    internal fun updateProgress(episode: EpisodeDetail) {
        // findLast means that if two rows share an id, only the last one gets the progress.
        val updatedEpisode = episodesItems.value?.findLast { it.episodeDetailValue.id  == episode.id  }
        if(updatedEpisode != null) updatedEpisode.uploadProgress(episode.downloadProgres)
    }

    internal fun uploadDownloaded(episode: EpisodeDetail) {
        val doawloadEpisode = episodesItems.value?.findLast { it.episodeDetailValue.id  == episode.id  }
        doawloadEpisode?.toggleDownloaded(true)
    }

    /**
     * Keeps ids that exist in the store and whose podcastsAuthor equals activeView, in the set's
     * iteration order. With applySort, the header row comes first and then rows sorted by sort:
     * RECENT puts the newest created_at first, OLDEST the oldest first, and any other value sorts
     * by podcast title. Without applySort there is no header. An empty set yields only the header,
     * or an empty list.
     */
    internal fun loadEpisodeList(episodesId: Set<String>, activeView:String, applySort: Boolean = true, sort: ConvoySort) {
        val episodes = episodesId.mapNotNull { store.state.episodesState.episodes[it] }.filter { it.podcastsAuthor == activeView  }
        // The non-null assertions below rely on this line always assigning a list.
        episodesItems.value = episodes.map { EpisodeListRowViewModel(it) }

        if(applySort) {
            // FavoriteDummy("1") supplies the header row with the fixed id "1".
            favoritesData.value = listOf(toFavoriteEpisodeHeader(FavoriteDummy("1"), this)) + when(sort) {
                ConvoySort.RECENT -> episodesItems.value!!.sortedByDescending { it.episodeDetailValue.created_at }.map { toRecyclerItem(it, this) }
                ConvoySort.OLDEST -> episodesItems.value!!.sortedBy { it.episodeDetailValue.created_at }.map { toRecyclerItem(it, this) }
                else -> episodesItems.value!!.sortedBy { it.episodeDetailValue.podcastTitle }.map { toRecyclerItem(it, this) }
            }
        } else {
            favoritesData.value = episodesItems.value!!.map { toRecyclerItem(it, this) }
        }
    }

    /**
     * The row is toggled right after the dispatch, so the UI changes without waiting for a list
     * rebuild; an id absent from the store matches no row.
     */
    fun addEpisodeToPlayList(episodeId:String){
        store.dispatch( EpisodesActions.AddEpisodeToPlayList(episodeId) )

        // Modify state
        val episode = store.state.episodesState.episodes[episodeId]
        val episodeRow = episodesItems.value?.find { it.episodeDetailValue.id == episode?.id }
        episodeRow?.toggleInPlayList(true)
    }

    /**
     * Mirror of addEpisodeToPlayList: dispatches the removal, then clears the playlist flag on the
     * matching row, if any.
     */
    fun removeEpisodeFromPlayList(episodeId:String){
        store.dispatch( EpisodesActions.RemoveEpisodeFromPlayList(episodeId) )

        // Modify state
        val episode = store.state.episodesState.episodes[episodeId]
        val episodeRow = episodesItems.value?.find { it.episodeDetailValue.id == episode?.id }
        episodeRow?.toggleInPlayList(false)
    }

    /**
     * Ids missing from the store are dropped, then podcasts whose author name differs from
     * activeView; the rest replace favoritesData.
     */
    internal fun setFavorites(podcasts: Set<String>, activeView: String) {
        val newList = podcasts.map { store.state.podcastsState.podcasts[it] }.filterNotNull().filter { it.author.name == activeView }
        favoritesData.value = newList.map { toSearchRecyclerItem(it, this) }
    }

    // the fourth argument is the data-binding variable id of the row layout
    private fun toSearchRecyclerItem(podcast: Podcast, viewModel: FavoritesViewModel) = RecyclerItem(podcast.podcastUUID, podcast, R.layout.item_favorite_podcast, 9, viewModel, true, true)

    private fun toRecyclerItem(model: EpisodeListRowViewModel, viewModel: FavoritesViewModel) = RecyclerItem(model.id, model, R.layout.item_favorite_episode, 4, viewModel, true, true)

    private fun toFavoriteEpisodeHeader(dummy: FavoriteDummy, viewModel: FavoritesViewModel) = RecyclerItem(dummy.id, dummy, R.layout.item_favorite_episode_header, 5, viewModel, true, true)

    private fun toGridRecyclerItem(podcast: Podcast, viewModel: FavoritesViewModel) = RecyclerItem(podcast.podcastUUID, podcast, R.layout.item_favorite_podcast_grid, 9, viewModel, true, true)

    fun openPodcast(podcastId: String) {
        LogUtils.d("****FAVORITES VM****","open podcast $podcastId")
        _openPodcastEvent.value = Event(podcastId)
    }

    /**
     * An id already in downloadedEpisode is dispatched again with the current connection type and
     * no network check. Otherwise, with a network, a row must exist: a subscription episode for a
     * user without a valid subscription opens the payment flow, or shows a toast when context is
     * not an AppCompatActivity. Other episodes are dispatched for download. An id with no row does
     * nothing, and with no network a toast is shown.
     */
    fun downloadEpisode(episodeId: String, context: Context) {
        // if already downloaded
        if (store.state.episodesState.downloadedEpisode.contains(episodeId)) {
            val connectionType = Utils.getConnectionType(context)
            store.dispatch(EpisodesActions.AddToDownloadedList(episodeId, connectionType))
        }
        // else, download or show alert
        else if (Utils.isNetworkAvailable(context)) {
            val episodeRow = episodesItems.value?.find { it.episodeDetailValue.id == episodeId }
            if (episodeRow != null) {
                if (!store.state.userState.hasValidSubscription && episodeRow.episodeDetailValue.subscription) {
                    if (context is AppCompatActivity) showPayment(context) else Toast.makeText(context, R.string.error_live, Toast.LENGTH_LONG).show()
                } else {
                    val connectionType = Utils.getConnectionType(context)
                    store.dispatch(EpisodesActions.AddToDownloadedList(episodeId, connectionType))
                }
            }
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Ids not in the store do nothing. A subscription episode without a valid subscription opens
     * the payment flow only from an AppCompatActivity and is otherwise ignored. Other episodes are
     * added to the playlist, the play origin is set on the connection before the play dispatch,
     * and the row is marked playing at once.
     */
    fun playEpisode(episodeId: String, context: Context) {
        store.state.episodesState.episodes[episodeId]?.let {
            if (!store.state.userState.hasValidSubscription && it.subscription) {
                if (context is AppCompatActivity) showPayment(context)
            } else {
                store.dispatch( EpisodesActions.AddEpisodeToPlayList(it.id) )
                musicServiceConnection.setPlayPauseEventOrigin(playEventOrigin)
                store.dispatch(EpisodesActions.PlayEpisode(episodeId, false))

                updatePlayingEpisode(episodeId, true)
            }
        }
    }

    fun episodeClick(episodeId: String) {
        _openEpisodeDetail.value = Event(episodeId)
    }

    /**
     * Unsubscribes the selectors so store changes stop calling into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()

        multiSubscription?.invoke()
    }

    /**
     * Anonymous users get the login sheet first, and the payment sheet opens only when the login
     * callback reports success.
     */
    private fun showPayment(context: AppCompatActivity) {
        if(store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            val loginBottomSheet = LoginBottomSheet.newInstance(true, R.string.log_in_for_continue)
            loginBottomSheet.setCallback(object: LoginBottomSheetCallback{
                override fun onLoginSuccess(success: Boolean) {
                    if (success) showPaymentSheet(context)
                }
            })
            loginBottomSheet.show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            showPaymentSheet(context)
        }
    }

    private fun showPaymentSheet(context: AppCompatActivity) {
        val paymentBottomSheet = PaymentBottomSheet.newInstance(false, null, R.string.log_in_for_continue)
        paymentBottomSheet.show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    /**
     * Any type other than FAVORITES, DOWNLOADED and LISTENING returns without a sheet. The chosen
     * sort is stored and the list is rebuilt at once, because the list selectors watch only set
     * sizes and would not react to a new order.
     */
    fun openSortSheet(context: Context) {
        val sort = when(this.favoritesType) {
            FavoritesType.FAVORITES -> store.state.episodesState.orderedDownloadedList
            FavoritesType.DOWNLOADED -> store.state.episodesState.orderedDownloadedList
            FavoritesType.LISTENING -> store.state.episodesState.orderedListeningList
            else -> return
        }

        val sheet = SortListBottomSheet.newInstance(sort.type, true, true)
        sheet.setCallback(object: SortListBottomSheetCallback {
            override fun onSortSelected(convoySort: ConvoySort) {
                // FAVORITES matches no branch here, so a selection in that mode changes nothing.
                when(this@FavoritesViewModel.favoritesType) {
                    FavoritesType.DOWNLOADED -> {
                        store.dispatch(EpisodesActions.SetDownloadedOrderList(convoySort))
                        loadEpisodeList(store.state.episodesState.downloadedEpisode, activeView, true, convoySort)
                    }
                    FavoritesType.LISTENING -> {
                        store.dispatch(EpisodesActions.SetListeningOrderList(convoySort))
                        loadEpisodeList(store.state.episodesState.listeningEpisode, activeView, true, convoySort)
                    }
                    else -> {}
                }
            }
        })

        // Requires context to be an AppCompatActivity; any other Context makes this cast throw
        // ClassCastException.
        sheet.show((context as AppCompatActivity).supportFragmentManager, "SORT_BOTTOM_SHEET")
    }

    /**
     * Ignores modelClass and always builds a FavoritesViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    class Factory(private val musicServiceConnection: MusicServiceConnection) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FavoritesViewModel(musicServiceConnection) as T
        }
    }
}
