/*
 * Backs a podcast's episode list screen by reading the podcast and its episodes from the global
 * redux store, wrapping each episode in an EpisodeListRowViewModel and publishing a
 * header-plus-rows list as items for a RecyclerView. Store changes reach it through the selector
 * subscribers registered in subscriberEpisodes, each given this view model. User actions such as
 * play, download, share, favorite, sort and group dispatch store actions and also update row state
 * directly. Subscription-gated episodes go through login and payment bottom sheets.
 * pendingEpisodeToPlay carries an episode across a reload so reprintItemsList can start it once
 * the refreshed list is shown.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.caldevia.convoy.R
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.episodesActions
import com.caldevia.convoy.v3.podcastsActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.media.MusicServiceConnection
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheetCallback
import com.caldevia.convoy.v3.ui.sortLists.ConvoyEpisodesGroup
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.ui.sortLists.GroupListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.GroupListBottomSheetCallback
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheet
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.PlayPauseEventOrigin
import com.caldevia.convoy.v3.utils.Utils
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import org.reduxkotlin.selectors

private const val TAG = "EpisodeListViewModel"


/**
 * authorization is used only for the favorite request; the episode fetches use the user token from
 * the store instead.
 */
class EpisodeListViewModel (private val musicServiceConnection: MusicServiceConnection,
                            internal val podcastId: String,
                            private val authorization: String): ViewModel() {
    /**
     * Set to true by toggleFavorite when the user is anonymous, so the view can ask them to log
     * in.
     */
    var showLoginView = MutableLiveData(false)
    var loginTitleMessage = ObservableInt(R.string.connect_using_your_account)
    /**
     * The header row followed by the episode rows, rebuilt by setPodcast and reprintItemsList.
     */
    private val _items = MutableLiveData<List<RecyclerItem>>()
    val items: LiveData<List<RecyclerItem>> = _items
    /**
     * Episode to start on the next reprintItemsList call. reloadListAfterLogin sets it, and
     * showPayment and reprintItemsList clear it.
     */
    private var pendingEpisodeToPlay: String? = null

    /**
     * Holds at most the single podcast given to setPodcast, used for the header row and by
     * toggleFavorite.
     */
    private val podcastItem =  MutableLiveData<List<Podcast>>()
    /**
     * Every row model for this podcast, in the order setEpisodes last assigned. Grouping filters
     * only what is shown, so this list stays complete.
     */
    internal val episodesItems = MutableLiveData<List<EpisodeListRowViewModel>>()
    val podcastName = MutableLiveData<String>()
    val currentPodcast = MutableLiveData<Podcast>()
    /**
     * Id of the row marked as playing, or "-1" while none has been marked.
     */
    var currentEpisodePlayign: String = "-1"
    val loadingData =  ObservableBoolean(true)
    val podcastIsFavorite =  MutableLiveData(false)
    val podcastIsInNotificationList =  MutableLiveData(false)
    /**
     * In this file only retryEpisodes touches it, resetting it to 1.
     */
    internal var tryDownloadEpisodesCount = 1
    val errorDownloadEpisodes = ObservableBoolean(false)
    /**
     * Replaced by setPodcast with the podcast's saved sort, then used by setEpisodes and the group
     * sheet.
     */
    var sortType = ConvoySort.RECENT
    /**
     * Last group picked in the group sheet, handed back to that sheet as its preselected type.
     */
    var groupType = ConvoyEpisodesGroup.ALL
    private val _openEpisodeDetail = MutableLiveData<Event<String>>()
    val openEpisodeDetail: LiveData<Event<String>> = _openEpisodeDetail
    /**
     * Set to true when setEpisodes finds a promo episode for this podcast.
     */
    var hasPromoEpisode = ObservableBoolean(false)

    /**
     * Each select pairs a store selector with a subscriber built from this podcast id and view
     * model. The returned function is called in onCleared to unsubscribe.
     */
    private val subscriberEpisodes = store.selectors {
        select (episodeSelector1, episodeSubscriber1(podcastId, this@EpisodeListViewModel))
        select (episodeSelector2, episodeSubscriber2(podcastId, this@EpisodeListViewModel))
        select (episodeSelector3, episodeSubscriber3(podcastId, this@EpisodeListViewModel))
        select (episodeSelector4, episodeSubscriber4(podcastId, this@EpisodeListViewModel))
        select (episodeSelector5, episodeSubscriber5(podcastId, this@EpisodeListViewModel))
        select (episodeSelector6, episodeSubscriber6(podcastId, this@EpisodeListViewModel))
        select (episodeSelector7, episodeSubscriber7(podcastId, this@EpisodeListViewModel))
    }

    /**
     * A fetch is requested first, then any cached podcast and episodes are shown at once.
     * setPodcast runs before setEpisodes so the podcast's sort and header are in place when the
     * episodes are reprinted.
     */
    init {
        //Inicialize
        store.getState().userState.userToken?.let {
            // Without a user token, no fetch is dispatched here.
            store.dispatch( episodesActions.fetchEpisodes(podcastId, it))
        }

        //Carga el podcast de la store
        store.getState().podcastsState.podcasts[podcastId]?.let {
            setPodcast(it)
        }

        //Carga los episodios desde la store
        store.getState().episodesState.podcastsEpisodes[podcastId]?.toMutableList()?.let {
            // The toMutableList copy matters because setEpisodes removes the promo id from the
            // list it receives.
            setEpisodes(it, sortType)
        }
    }

    fun getPendingEpisodeToPlay(): String? {
        return pendingEpisodeToPlay
    }

    fun setPendingEpisodeToPlay(episodeToPlay: String?) {
        this.pendingEpisodeToPlay = episodeToPlay
    }

    /**
     * Clears the playing mark on the previously marked row, then records episodeId and sets that
     * row to playingState. Ids with no row in episodesItems are skipped silently.
     */
    internal fun updatePlayingEpisode(episodeId: String, playingState: Boolean) {
        if (currentEpisodePlayign != "-1" || currentEpisodePlayign != episodeId) {

            episodesItems.value?.find { it.episodeDetailValue.id == currentEpisodePlayign }?.
            let { efectedEpisode ->
                efectedEpisode.togglePlayingEpisode(false)
            }
        }
        currentEpisodePlayign = episodeId

        episodesItems.value?.find { it.episodeDetailValue.id == currentEpisodePlayign }?.
            let { efectedEpisode ->
                efectedEpisode.togglePlayingEpisode(playingState)
        }
    }

    /**
     * Events for other podcasts' episodes are ignored; otherwise the matching row gets the new
     * download progress.
     */
    internal fun updateProgress(episode: EpisodeDetail) {
        if (episode.podcastId == podcastId) {
            episodesItems.value?.find { it.episodeDetailValue.id == episode.id }?.let { actualEpisode ->
                actualEpisode.uploadProgress(episode.downloadProgres)
            }
        }
    }

    /**
     * Marks the matching row as downloaded, but only for episodes of this podcast.
     */
    internal fun uploadDownloaded(episode: EpisodeDetail) {
        Log.v("****PLAY****", "upload downloaded -- $episode")
        if (episode.podcastId == podcastId) {
            episodesItems.value?.find { it.episodeDetailValue.id == episode.id }?.let { actualEpisode ->
                actualEpisode.toggleDownloaded(true)
            }
        }
    }

    /**
     * There is no podcast check here, but an id not in this list matches no row, so nothing
     * changes.
     */
    internal fun removeDownloaded(episodeId: String) {
        episodesItems.value?.find { it.episodeDetailValue.id == episodeId }?.let { actualEpisode ->
            actualEpisode.toggleDownloaded(false)
        }
    }

    /**
     * Refreshes the header data and the favorite and notification flags from the store. It
     * rebuilds items from the current rows without applying any group filter.
     */
    internal fun setPodcast(podcast: Podcast) {
        this.podcastName.value = podcast.title
        this.currentPodcast.value = podcast
        // Adopts the podcast's stored sort so later setEpisodes calls and group picks use it.
        this.sortType = podcast.sort
        this.podcastItem.value = listOf(podcast)
        this._items.value = (podcastItem.value?.map { toPodcastHeaderRecyclerItem(it, this) } ?: emptyList()) + (
                episodesItems.value?.map { toRecyclerItem(it, this) } ?: emptyList()
                )

        podcastIsFavorite.value = store.getState().podcastsState.favorites.contains(podcastId)
        podcastIsInNotificationList.value = store.getState().podcastsState.podcastsNotifications.contains(podcastId)
    }

    /**
     * Reuses existing row models, refreshing their EpisodeDetail from the store, and creates rows
     * for new ids. The list is resorted by the current sortType and reprinted only when the input
     * is empty or holds a new id. Example: rows A and B exist and [B, A, C] arrives; A and B are
     * reused, C is new, so the list is sorted and reprinted. With [B, A] alone, episodesItems
     * becomes [B, A] but items is not rebuilt.
     */
    internal fun setEpisodes(episodes: MutableList<String>, convoySort: ConvoySort) {
        var needUpdate = episodes.isEmpty()
        //Se veridica si hay algun episodio promo.
        val promoEpisodeId = store.getState().episodesState.promoEpisode[podcastId]
        // The promo episode is removed from the caller's list so it is not shown as a normal row.
        promoEpisodeId?.let { _promoId ->
            episodes.remove(_promoId)
            hasPromoEpisode.set(true)
            LogUtils.d("***PROMO***", promoEpisodeId)
        }

        //Se carga la lista de items a mostrar en el RecyclerView
        //Si ya existia un item en la lista se actualiza su contenido, sino se crea
        val episodeDetails =  episodes.map { episodeId ->
            val episodeDetail = episodesItems.value?.find { it.episodeDetailValue.id == episodeId }
            episodeDetail?.let {
                // Each id must have an entry in episodesState.episodes, otherwise the !! throws.
                it.episodeDetailValue = store.getState().episodesState.episodes[episodeId]!!
                it
            } ?: kotlin.run {
                //Si falta un item en la lista, se vuelve a ordenar toda la lista.
                needUpdate = true
                EpisodeListRowViewModel(store.getState().episodesState.episodes[episodeId]!!)
            }
        }
        //Se asigna la lista recien creada a la variable encargada de mostrarla
        episodesItems.value = episodeDetails

        //Si hay un episodio que no estaba en la lista, se reordena toda la lista
        if (needUpdate) {
            LogUtils.d("EpisodeListViewModel", "need Update")
            episodesItems.value?.let { itemsList ->
                val orderedList = setEpisodesBySort(itemsList, sortType)
                reprintItemsList(orderedList)
            }
        }

        // This runs on every call, which is why reloadListAfterLogin turns loading back on after
        // its clearing call.
        loadingData.set(false)
    }

    /**
     * OLDEST uses the oldest-first comparator, and every other sort falls back to newest first.
     * sortedWith returns a new list and leaves the input order untouched.
     */
    internal fun setEpisodesBySort(itemsList: List<EpisodeListRowViewModel>, convoySort: ConvoySort): List<EpisodeListRowViewModel> {
        return when (convoySort) {
            ConvoySort.OLDEST -> {
                itemsList.sortedWith(episodesOldestComparator())
            }
            else -> {
                itemsList.sortedWith(episodesNewestComparator())
            }
        }
    }

    /**
     * Groups split episodes by progress: UNPLAYED has no playing time and is not finished,
     * LISTENING has time but is not finished, and PLAYED is finished regardless of time. Example:
     * isFinished false with playingTime 1200 appears only under LISTENING and ALL. DOWNLOADED
     * checks only the download flag, so it can overlap the others.
     */
    internal fun setEpisodesByGroup(itemsList: List<EpisodeListRowViewModel>, convoyEpisodesGroup: ConvoyEpisodesGroup): List<EpisodeListRowViewModel> {
        return when (convoyEpisodesGroup) {
            ConvoyEpisodesGroup.UNPLAYED -> {
                itemsList.filter { !it.episodeDetailValue.isFinished && it.episodeDetailValue.playingTime == 0L }
            }
            ConvoyEpisodesGroup.PLAYED -> {
                itemsList.filter { it.episodeDetailValue.isFinished }
            }
            ConvoyEpisodesGroup.DOWNLOADED -> {
                itemsList.filter { it.episodeDetailValue.download }
            }
            ConvoyEpisodesGroup.LISTENING -> {
                itemsList.filter { !it.episodeDetailValue.isFinished && it.episodeDetailValue.playingTime > 0L }
            }
            ConvoyEpisodesGroup.ALL -> {
                itemsList
            }
        }
    }

    /**
     * The header item is keyed by the podcast UUID.
     */
    private fun toPodcastHeaderRecyclerItem(podcast: Podcast, viewModel: EpisodeListViewModel): RecyclerItem {
        return RecyclerItem(
            podcast.podcastUUID,
            podcast,
            R.layout.item_podcast_as_header,
            9, // data binding variable id
            viewModel,
            needCheck = true,
            sizeChange = true
        )
    }

    /**
     * Episode rows are keyed by the row model's own id.
     */
    private fun toRecyclerItem(convoy: EpisodeListRowViewModel, viewModel: EpisodeListViewModel): RecyclerItem {
        return RecyclerItem(
            convoy.getId(),
            convoy,
            R.layout.item_episode,
            4, // data binding variable id
            viewModel,
            needCheck = true,
            sizeChange = true
        )
    }

    /**
     * Ids missing from the store do nothing. A subscription episode without a valid subscription
     * opens the login or payment flow, but only when context is an activity. Otherwise the episode
     * is added to the play list, played, and its row marked playing right away.
     */
    fun playEpisode(episodeId: String, context: Context){
        store.getState().episodesState.episodes[episodeId]?.let { episode ->
            if (!store.getState().userState.hasValidSubscription && episode.subscription) {
                if (context is AppCompatActivity) {
                    showPayment(context, episodeId)
                }
            }  else {
                store.dispatch(EpisodesActions.AddEpisodeToPlayList(episode.id))
                musicServiceConnection.setPlayPauseEventOrigin(PlayPauseEventOrigin.EPISODE_ROW_EPISODES_VIEW)
                store.dispatch(EpisodesActions.PlayEpisode(episodeId, false))
                updatePlayingEpisode(episodeId, true)
            }
        }
    }

    /**
     * An id already in downloadedEpisode goes straight to the store with the current connection
     * type, skipping the network, row and subscription checks. Otherwise the call needs a network,
     * a row in this list and, for subscription episodes, a valid subscription.
     */
    fun downloadEpisode(episodeId: String, context: Context) {
        if (store.getState().episodesState.downloadedEpisode.contains(episodeId)) {
            val connectionAllowed = Utils.getConnectionType(context)
            store.dispatch(EpisodesActions.AddToDownloadedList(episodeId, connectionAllowed))
        } else {
            val isConnected = Utils.isNetworkAvailable(context)
            if (isConnected) {
                episodesItems.value?.find {it.episodeDetailValue.id == episodeId }?.let { efectedEpisode ->
                    if (!store.getState().userState.hasValidSubscription && efectedEpisode.episodeDetailValue.subscription) {
                        if (context is AppCompatActivity) {
                            showPayment(context, episodeId)
                        } else {
                            Toast.makeText(context, R.string.error_live, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        // Shows the spinner when the episode is not downloaded yet and the
                        // download icon when it is, before the store action runs.
                        efectedEpisode.isLoadingDownload.set(!efectedEpisode.episodeDetailValue.download)
                        efectedEpisode.isDownloadIconVisible.set(efectedEpisode.episodeDetailValue.download)
                        val connectionAllowed = Utils.getConnectionType(context)
                        store.dispatch(EpisodesActions.AddToDownloadedList(episodeId, connectionAllowed))
                    }
                }
            } else {
                Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Clears any pending episode first. Anonymous users must log in before seeing the payment
     * sheet. A login that reports no success reloads the list with this episode pending.
     */
    private fun showPayment(context: AppCompatActivity, episodeToPlay: String) {
        pendingEpisodeToPlay = null
        if (store.getState().userState.loginMethod === LoginMethod.ANONYMOUS) {
            val loginSheet = LoginBottomSheet.newInstance(true, R.string.log_in_for_continue)
            loginSheet.callback = object: LoginBottomSheetCallback {
                override fun onLoginSuccess(success: Boolean) {
                    if (success) {
                        this@EpisodeListViewModel.showPaymentSheet(episodeToPlay, context)
                    } else {
                        this@EpisodeListViewModel.reloadListAfterLogin(episodeToPlay)
                    }
                }
            }
            loginSheet.show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            this@EpisodeListViewModel.showPaymentSheet(episodeToPlay, context)
        }
    }

    /**
     * A successful purchase reloads the list with the purchased episode pending, so it starts once
     * the refetch reprints the list.
     */
    private fun showPaymentSheet(episodeToPlay: String, context: AppCompatActivity) {
        val paymentSheet = PaymentBottomSheet.newInstance(false, episodeToPlay, R.string.log_in_for_continue)
        paymentSheet.callback = object : PaymentBottomSheetCallback {
            override fun onPurchaseSuccess(episodeToPlay: String?) {
                this@EpisodeListViewModel.reloadListAfterLogin(episodeToPlay)
            }
        }
        paymentSheet.show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    /**
     * Clears the list through setEpisodes, turns loading on and refetches. pendingEpisodeToPlay is
     * set after the clear because setEpisodes with an empty list reprints at once, and that
     * reprint would consume and play the episode before the new data arrives.
     */
    fun reloadListAfterLogin(episodeToPlay: String?) {
        setEpisodes(ArrayList(), sortType)
        loadingData.set(true)
        pendingEpisodeToPlay = episodeToPlay
        store.getState().userState.userToken?.let {
            store.dispatch(episodesActions.fetchEpisodes(podcastId, it))
        }
    }

    /**
     * Builds a short dynamic link for the episode and passes it to the success handler; a failure
     * shows a toast. Ids missing from the store do nothing.
     */
    fun shareEpisode(episodeId: String, context: Context) {
        store.getState().episodesState.episodes[episodeId]?.let { episode ->
            Firebase.dynamicLinks.shortLinkAsync(shareEpisodeLinkBuilder(episode))
                .addOnSuccessListener(shareEpisodeResultHandler(episode, context))
                .addOnFailureListener {
                    Toast.makeText(context, R.string.dynamic_link_error, Toast.LENGTH_LONG).show()
                }
        }
    }

    /**
     * Anonymous users only get the login prompt. Otherwise the flag is flipped at once from the
     * podcast's stored favorite value and the matching analytics event is sent. The favorite
     * request is then dispatched, even when no podcast is loaded.
     */
    fun toggleFavorite() {
        if (store.getState().userState.loginMethod == LoginMethod.ANONYMOUS) {
            showLoginView.value = true
        } else {
            val podcast = podcastItem.value?.get(0)
            if (podcast != null) {
                podcastIsFavorite.value = !podcast.favorite
                if (!podcast.favorite) {
                    AnalyticsHelper.sendAddFavorite(podcast)
                } else {
                    AnalyticsHelper.sendRemoveFavorite(podcast)
                }
            }
            store.dispatch(podcastsActions.fetchFavoritePodcast(podcastId, authorization))
        }
    }

    fun toggleNotification() {
        // The new flag is computed from the store before the subscribe action is dispatched.
        podcastIsInNotificationList.value = !(store.getState().podcastsState.podcastsNotifications.contains(podcastId))
        store.dispatch(PodcastsActions.SetPodcastNotificationSubscribe(podcastId))
    }

    /**
     * context must be an AppCompatActivity, or the cast throws. The callbacks keep the same
     * context for as long as the sheet lives.
     */
    fun optionsClick(episodeId: String, context: Context) {
        val optionsSheet = EpisodeOptionsBottomSheet.newInstance(episodeId)
        optionsSheet.setCallback(object : EpisodeOptionsBottomSheetCallback {
            override fun onDownloadEpisode(episodeId: String) {
                this@EpisodeListViewModel.downloadEpisode(episodeId, context)
            }

            override fun onShareEpisode(episodeId: String) {
                this@EpisodeListViewModel.shareEpisode(episodeId, context)
            }

            // Updates the row at once, then records the change in the store. Marking an episode
            // played removes it from the listening list; unmarking resets it to not played.
            override fun onMarkEpisode(episodeId: String, selected: Boolean) {
                this@EpisodeListViewModel.episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episodeId }?.apply {
                    playedStatus = selected
                }
                if (selected) {
                    store.dispatch(EpisodesActions.RemoveFromListeningList(episodeId, false))
                } else {
                    store.dispatch(EpisodesActions.SetEpisodeNotPlayed(episodeId))
                }
            }

            override fun onPlayList(episodeId: String, selected: Boolean) {
                if (selected) {
                    addEpisodeToPlayList(episodeId)
                } else {
                    removeEpisodeFromPlayList(episodeId)
                }
            }
        })
        optionsSheet.show((context as AppCompatActivity).supportFragmentManager,
            "EPISODE_OPTIONS_BOTTOM_SHEET"
        )
    }

    /**
     * The sheet opens with the current sort preselected, and isOrder is passed to both the sheet
     * and its callback.
     */
    fun openSortSheet(context: Context, isOrder: Boolean) {
        val sortSheet = SortListBottomSheet.newInstance(sortType.type, false, isOrder)
        sortSheet.callback = sortSheetCallback(isOrder, this, context)
        sortSheet.show((context as AppCompatActivity).supportFragmentManager, "SORT_BOTTOM_SHEET")
    }

    /**
     * Follows the same flow as shareEpisode, using this podcast from the store.
     */
    fun sharePodcast(context: Context) {
        store.getState().podcastsState.podcasts[podcastId]?.let { podcast ->
            Firebase.dynamicLinks.shortLinkAsync(podcastShareLinkBuilder(podcast))
                .addOnSuccessListener(podcastShareResultHandler(context))
                .addOnFailureListener {
                    Toast.makeText(context, R.string.dynamic_link_error, Toast.LENGTH_LONG).show()
                }
        }
    }

    /**
     * Each pick sorts the full episodesItems by sortType, then filters it. Because episodesItems
     * is left unchanged, switching groups never loses rows.
     */
    fun openGroupSheet(context: Context) {
        val groupSheet = GroupListBottomSheet.newInstance(groupType.type)
        groupSheet.callback = object : GroupListBottomSheetCallback {
            override fun onGroupSelected(convoyEpisodesGroup: ConvoyEpisodesGroup) {
                val episodes = episodesItems.value ?: emptyList()
                //Se ordenan los episodios segun el orden selecctionado
                val orderedEpisodes = this@EpisodeListViewModel.setEpisodesBySort(episodes, sortType)
                //Se agrupan los episodios por el tipo de grupo
                val groupEpisodes = this@EpisodeListViewModel.setEpisodesByGroup(orderedEpisodes, convoyEpisodesGroup)
                this@EpisodeListViewModel.reprintItemsList(groupEpisodes)
                this@EpisodeListViewModel.groupType = convoyEpisodesGroup
            }
        }
        groupSheet.show((context as AppCompatActivity).supportFragmentManager, "GROUP_BOTTOM_SHEET")
    }

    /**
     * Dispatches first, then marks the row only when the episode belongs to this podcast and
     * already has a row in the list.
     */
    fun addEpisodeToPlayList(episodeId: String) {
        store.dispatch(EpisodesActions.AddEpisodeToPlayList(episodeId))
        store.getState().episodesState.episodes[episodeId]?.let { episodeDetail ->
            if (episodeDetail.podcastId == podcastId) {
                episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episodeDetail.id }?.let {
                    it.toggleInPlayList(true)
                }
            }
        }
    }

    fun removeEpisodeFromPlayList(episodeId: String) {
        store.dispatch(EpisodesActions.RemoveEpisodeFromPlayList(episodeId))
        store.getState().episodesState.episodes[episodeId]?.let { episodeDetail ->
            if (episodeDetail.podcastId == podcastId) {
                episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episodeDetail.id }?.let {
                    it.toggleInPlayList(false)
                }
            }
        }
    }

    /**
     * Consumes pendingEpisodeToPlay once: it is cleared before playing, so a later reprint will
     * not start it again, and an id missing from the store is dropped. Then items is rebuilt as
     * the header followed by newList.
     */
    fun reprintItemsList(newList: List<EpisodeListRowViewModel>) {
        val playEpisode = pendingEpisodeToPlay?.let {  store.getState().episodesState.episodes[it] }
        pendingEpisodeToPlay = null
        playEpisode?.let { efectedEpisode ->
            store.dispatch(EpisodesActions.AddEpisodeToPlayList(efectedEpisode.id))
            musicServiceConnection.setPlayPauseEventOrigin(PlayPauseEventOrigin.EPISODE_ROW_EPISODES_VIEW)
            store.dispatch(EpisodesActions.PlayEpisode(efectedEpisode.id, false))
            updatePlayingEpisode(efectedEpisode.id, true)
        }

        _items.value = (podcastItem.value?.map { toPodcastHeaderRecyclerItem(it, this) } ?: emptyList()) + (
                newList.map { toRecyclerItem(it, this)}
                )
    }

    /**
     * Publishes the episode id so the view can open the episode detail screen.
     */
    fun episodeClick(episodeId: String) {
        _openEpisodeDetail.value = Event(episodeId)
    }

    /**
     * Requires a promo episode for this podcast in the store. It goes through playEpisode, so the
     * subscription gate still applies.
     */
    fun onPlayPromo(context: Context) {
        val promoEpisodeId = store.getState().episodesState.promoEpisode[podcastId]
        playEpisode(promoEpisodeId!!, context)
    }

    /**
     * Resets the retry counter and error flag and shows loading while the fetch runs. Without a
     * user token nothing is fetched, but the flags are still reset.
     */
    fun retryEpisodes() {
        store.getState().userState.userToken?.let {
            store.dispatch(episodesActions.fetchEpisodes(podcastId, it))
        }
        tryDownloadEpisodesCount = 1
        loadingData.set(true)
        errorDownloadEpisodes.set(false)
    }

    /**
     * The analytics event is sent after the activity starts, and only when a podcast is loaded.
     */
    fun openPublishBanner(context: Context, url: String) {
        val sendBannerIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(sendBannerIntent)
        currentPodcast.value?.let { _podcast ->
            AnalyticsHelper.sendPromoBannerSelected(_podcast.id, _podcast.title, _podcast.banner_link)
        }
    }

    /**
     * Builds the view model from the three stored values whatever class is requested, hence the
     * unchecked cast.
     */
    class Factory(private val musicServiceConnection: MusicServiceConnection,
                  private val podcastId: String,
                  private val authorization: String): ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EpisodeListViewModel(musicServiceConnection, podcastId, authorization) as T
        }
    }

    /**
     * Calling the stored subscription function unsubscribes from the store, so it stops calling
     * into a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        subscriberEpisodes()
    }
}
