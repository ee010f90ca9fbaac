/*
 * Drives one podcast's episode list from the global reduxkotlin store. A selector subscription
 * watches download completion, download progress, playback, fetch errors, download removal and the
 * favourite count, and pushes each change into the EpisodeListRowViewModel rows held in
 * episodesItems. Those rows, sorted and grouped, plus a podcast header become the RecyclerItem
 * entries exposed through items. init dispatches a fetch and renders what the store already holds,
 * and onCleared ends the subscription. Play, download and sort actions check the subscription and
 * open login or payment sheets; after a purchase they reload the list and play the episode kept in
 * pendingEpisodeToPlay.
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
import com.caldevia.convoy.BR
import com.caldevia.convoy.R
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.Event
import com.caldevia.convoy.v3.episodesActions
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.flux.actions.PodcastsActions
import com.caldevia.convoy.v3.flux.models.EpisodeDetail
import com.caldevia.convoy.v3.flux.models.Podcast
import com.caldevia.convoy.v3.podcastsActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheetCallback
import com.caldevia.convoy.v3.ui.sortLists.ConvoyEpisodesGroup
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.ui.sortLists.GroupListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.GroupListBottomSheetCallback
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheetCallback
import com.caldevia.convoy.v3.ui.utils.RecyclerItem
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.Utils
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import org.reduxkotlin.selectors

private const val TAG = "EpisodeListViewModel"


/**
 * authorization is used only for the favourite request. The user token for fetches is read from
 * the store each time.
 */
class EpisodeListViewModelOld(internal val podcastId:String, private val authorization:String): ViewModel(){

    /**
     * Set by reloadListAfterLogin. The next reprintItemsList consumes it, clears it and starts
     * playing it. showPayment clears it before opening a sheet.
     */
    var pendingEpisodeToPlay: String? = null
    var showLoginView: MutableLiveData<Boolean> = MutableLiveData(false)
    var loginTitleMessage: ObservableInt = ObservableInt(R.string.connect_using_your_account)

    private val _items = MutableLiveData<List<RecyclerItem>>()
    val items: LiveData<List<RecyclerItem>> = _items

    private val podcastItem = MutableLiveData<List<Podcast>>()
    internal val episodesItems = MutableLiveData<List<EpisodeListRowViewModel>>()

    val podcastName = MutableLiveData<String>()
    val currentPodcast = MutableLiveData<Podcast>()
    /**
     * "-1" means no row is tracked as playing. updatePlayingEpisode replaces it with the store's
     * current episode id.
     */
    var currentEpisodePlayign = "-1"
    val loadingData = ObservableBoolean(true)
    val podcastIsFavorite = MutableLiveData(false)
    val podcastIsInNotificationList = MutableLiveData(false)
    /**
     * Counts fetch attempts starting from 1. The error selector refetches while it is below 4,
     * which gives at most three automatic retries, and retryEpisodes sets it back to 1.
     */
    private var tryDownloadEpisodesCount = 1
    val errorDownloadEpisodes = ObservableBoolean(false)

    var sortType = ConvoySort.RECENT
    var groupType = ConvoyEpisodesGroup.ALL

    private val _openEpisodeDetail= MutableLiveData<Event<String>>()
    val openEpisodeDetail: LiveData<Event<String>> = _openEpisodeDetail

    var hasPromoEpisode = ObservableBoolean(false)

    // Reacts to store changes that affect this podcast's episode list
    private val subscriberEpisodes = store.selectors {
        // Each select block runs when its selected value changes. This one acts only while the
        // completion flag is true. It rebuilds rows from the podcast's id set, where an unknown
        // podcast gives an empty list, then dispatches DownloadComplete.
        select({ it.episodesState.downloadComplete }) {
            if (store.state.episodesState.downloadComplete){
                val currentEpisodes = store.state.episodesState.podcastsEpisodes[podcastId] ?: setOf()
                setEpisodes(currentEpisodes.toMutableList(), sortType)
                store.dispatch(EpisodesActions.DownloadComplete())
            }
        }

        // Keyed on the set's size, so any addition or removal runs it again. Every id in the set
        // is re-applied, not only the new one. Ids missing from the episodes map are skipped, and
        // uploadDownloaded ignores episodes of other podcasts.
        select({ it.episodesState.downloadedEpisode.size }) {
            for (episodeId in store.state.episodesState.downloadedEpisode){
                val episode = store.state.episodesState.episodes[episodeId]
                episode?.let {
                    uploadDownloaded(episode)
                }
            }

        }

        // Every entry in the progress map is pushed on each run, including episodes of other
        // podcasts, which updateProgress then ignores.
        select({ it.episodesState.downloadEpisodeProgress.values.toFloatArray() }) {
            for (episodeProgress in store.state.episodesState.downloadEpisodeProgress ){
                val episode = store.state.episodesState.episodes.get(episodeProgress.key)
                episode?.let {
                    updateProgress(it)
                }

            }

        }

        // Only isPlaying is watched, so a change of current episode with no change in isPlaying
        // does not run this block.
        select({ it.episodesState.isPlaying }) {
            updatePlayingEpisode(store.state.episodesState.currentEpisodePlaying,store.state.episodesState.isPlaying)
        }

        select({ it.episodesState.errorDownloadingData }) {
            if (store.state.episodesState.errorDownloadingData) {
                // Retry trace: over three errors the count goes from 1 to 2 to 3 to 4. Each of
                // those errors dispatches a new fetch when a user token exists, and the count
                // grows even without one. On the fourth error the else branch runs and shows the
                // error state only if no episodes are cached for this podcast.
                if (tryDownloadEpisodesCount < 4){
                    store.state.userState.userToken?.let {
                        store.dispatch(
                            episodesActions.fetchEpisodes(
                                podcastId,
                                it
                            )
                        )
                    }
                    tryDownloadEpisodesCount++
                }else{
                    val episodes = store.state.episodesState.podcastsEpisodes[podcastId]
                    if (episodes.isNullOrEmpty()){
                        loadingData.set(false)
                        errorDownloadEpisodes.set(true)
                    }
                }
                store.dispatch(
                    EpisodesActions.SetErrorLoadingEpisodes(
                        false
                    )
                )
            }
        }

        select({ it.episodesState.removeEpisodeDownload }) {
            // "-1" means no removal is pending. RestoreRemoveDownloadedEpisode is dispatched
            // whether or not a row was changed.
            if (store.state.episodesState.removeEpisodeDownload != "-1"){
                removeDownloaded(store.state.episodesState.removeEpisodeDownload)
            }
            store.dispatch(
                EpisodesActions.RestoreRemoveDownloadedEpisode()
            )
        }

        // Runs when the number of favourites changes and re-renders the header and favourite flag
        // from this podcast's store entry. An absent podcast leaves both as they are.
        select({ it.podcastsState.favorites.size }) {
            val p = store.state.podcastsState.podcasts[podcastId]
            p?.let{
                setPodcast(p)
            }
        }
    }

    /**
     * Order matters: the fetch is dispatched first, then the cached podcast and episodes are
     * rendered so the list shows before the fetch completes. setPodcast runs before any rows
     * exist, and the first setEpisodes always creates new rows, so its redraw replaces the
     * header-only list.
     */
    init {
        store.state.userState.userToken?.let {
            store.dispatch(
                episodesActions.fetchEpisodes(
                    podcastId,
                    it
                )
            )}
        store.state.podcastsState.podcasts[podcastId]?.let {
            setPodcast(it)
        }
        store.state.episodesState.podcastsEpisodes[podcastId]?.let {
            setEpisodes(it.toMutableList(),sortType)
        }
    }

    /**
     * Turns off the row tracked in currentEpisodePlayign, then records episodeId and applies state
     * to that row. Ids not in this podcast's list match no row and change nothing.
     */
    private fun updatePlayingEpisode(episodeId:String,state:Boolean){
        if (currentEpisodePlayign != "-1" || currentEpisodePlayign != episodeId){
            episodesItems.value?.firstOrNull { currentEpisodePlayign == it.episodeDetailValue.id }?.let {
                it.togglePlayingEpisode(false)
            }
        }
        currentEpisodePlayign = episodeId
        episodesItems.value?.firstOrNull { currentEpisodePlayign == it.episodeDetailValue.id }?.let {
            it.togglePlayingEpisode(state)
        }
    }

    /**
     * Rows are matched by id only within this podcast. The progress comes from the episode's
     * downloadProgres field.
     */
    private fun updateProgress(episode: EpisodeDetail){
        if (episode.podcastId == podcastId) {
            episodesItems.value?.firstOrNull { episode.id == it.episodeDetailValue.id }
                ?.let { episodeInList ->
                    episodeInList.uploadProgress(episode.downloadProgres)

                }
        }
    }

    private fun uploadDownloaded(episode: EpisodeDetail){
        Log.v("****PLAY****","upload downloaded -- "+episode)
        if (episode.podcastId == podcastId) {
            episodesItems.value?.firstOrNull { episode.id == it.episodeDetailValue.id }
                ?.let { episodeInList ->
                    episodeInList.toggleDownloaded(true)
                }
        }
    }

    /**
     * No podcast check is needed here because the id is looked up only among this list's rows.
     */
    private fun removeDownloaded(episodeId: String){
        episodesItems.value?.firstOrNull { episodeId == it.episodeDetailValue.id }
                ?.let { episodeInList ->
                    episodeInList.toggleDownloaded(false)

                }
    }

    /**
     * Takes the sort from the podcast, so the podcast's stored sort replaces the RECENT default
     * for later sorting. The item list is rebuilt from the header and the rows in their current
     * order, with no re-sorting or grouping. The favourite and notification flags come from store
     * membership, not from the podcast object.
     */
    private fun setPodcast(podcast: Podcast){
        podcastName.value = podcast.title
        currentPodcast.value = podcast
        sortType = podcast.sort

        podcastItem.value = listOf(podcast)
        _items.value = (podcastItem.value?.map {
            it.toPodcastHeaderRecyclerItem(this)
        } ?: emptyList()) + (episodesItems.value?.map {
            it.toRecyclerItem(this)
        } ?: emptyList())

        podcastIsFavorite.value = store.state.podcastsState.favorites.contains(podcastId)
        podcastIsInNotificationList.value = store.state.podcastsState.podcastsNotifications.contains(podcastId)
    }

    /**
     * Row models are reused by id so their observable state survives refreshes, and unknown ids
     * get new rows. A redraw happens only when the input is empty or a new row was created. It
     * sorts by the sortType field and does not reapply groupType. Every id must exist in the
     * store's episodes map, since the !! lookups throw otherwise.
     */
    private fun setEpisodes(episodes: MutableList<String>, sort: ConvoySort){
        var needUpdate=false
        if (episodes.size == 0) {
            needUpdate = true
        }

        // The promo episode is taken out of the rows and only flagged through hasPromoEpisode,
        // which nothing here sets back to false.
        store.state.episodesState.promoEpisode[podcastId]?.let {promoId->
            episodes.remove(promoId)
            hasPromoEpisode.set(true)
            LogUtils.d("***PROMO***",promoId)
        }

        // Example: rows A and B exist and ids A, B and C arrive. A and B keep their row objects
        // with refreshed details, C gets a new row, and the list is redrawn. If only A and B
        // arrive, the details refresh but items is not rebuilt.
        episodesItems.value = episodes.map {
            val episode = episodesItems.value?.firstOrNull { episode ->
                it == episode.episodeDetailValue.id
            }
            if (episode == null) {
                val eps = store.state.episodesState.episodes[it]!!
                needUpdate = true
                EpisodeListRowViewModel(eps)
            }else{
                episode.episodeDetailValue = store.state.episodesState.episodes[it]!!
                episode
            }
        }

        if (needUpdate){
            LogUtils.d("EpisodeListViewModel","need Update")
            reprintItemsList(setEpisodesBySort(episodesItems.value!!, sortType))
        }
        // Loading ends even when no redraw was needed.
        loadingData.set(false)

    }

    /**
     * Sorts by created_at: OLDEST is ascending and every other sort is descending. A new list is
     * returned and the input is left as it was.
     */
    internal fun setEpisodesBySort(itemsList:List<EpisodeListRowViewModel>,convoySort: ConvoySort):List<EpisodeListRowViewModel>{
        return when(convoySort){
            ConvoySort.OLDEST -> { itemsList.sortedBy {
                it.episodeDetailValue.created_at
            }
            }
            else -> { itemsList.sortedByDescending {
                it.episodeDetailValue.created_at
            }
            }
        }
    }

    /**
     * UNPLAYED, LISTENING and PLAYED split rows by isFinished and playingTime, so each row falls
     * in exactly one of them. DOWNLOADED cuts across all three.
     */
    internal fun setEpisodesByGroup(itemsList:List<EpisodeListRowViewModel>,convoySort: ConvoyEpisodesGroup):List<EpisodeListRowViewModel>{
        return when(convoySort){

            ConvoyEpisodesGroup.ALL -> itemsList
            ConvoyEpisodesGroup.UNPLAYED -> itemsList.filter {
                !it.episodeDetailValue.isFinished && it.episodeDetailValue.playingTime == 0L
            }
            ConvoyEpisodesGroup.DOWNLOADED -> itemsList.filter { it.episodeDetailValue.download }
            ConvoyEpisodesGroup.PLAYED ->itemsList.filter {it.episodeDetailValue.isFinished }
            ConvoyEpisodesGroup.LISTENING -> itemsList.filter { !it.episodeDetailValue.isFinished && it.episodeDetailValue.playingTime >0 }

        }
    }

    /**
     * The header is keyed by podcastUUID, and episode rows below use the episode UUID from
     * EpisodeListRowViewModel.id.
     */
    private fun Podcast.toPodcastHeaderRecyclerItem(viewModel: EpisodeListViewModelOld):RecyclerItem{


        return RecyclerItem(
            id = this.podcastUUID,
            data = this,
            layoutId = R.layout.item_podcast_as_header,
            variableId = BR.podcast,
            viewModel = viewModel,
            needCheck = true,
            sizeChange = true
        )
    }


    private fun EpisodeListRowViewModel.toRecyclerItem(viewModel: EpisodeListViewModelOld): RecyclerItem {
        return RecyclerItem(
            id = this.id,
            data = this,
            layoutId = R.layout.item_episode,
            variableId = BR.episodeDetail,
            viewModel = viewModel,
            needCheck = true,
            sizeChange = true
        )
    }

    /**
     * Blocked when the episode needs a subscription the user lacks. In that case a payment flow
     * opens only for an AppCompatActivity context; otherwise nothing happens. When allowed, the
     * episode is queued, played, and its row switched at once rather than waiting for the
     * isPlaying selector. Unknown ids do nothing.
     */
    fun playEpisode(episodeId:String,context: Context){
        store.state.episodesState.episodes[episodeId]?.let { episodeDetail->
            if (!store.state.userState.hasValidSubscription && episodeDetail.subscription){
                if (context is AppCompatActivity)
                    showPayment(context,episodeId)
                }else{
                store.dispatch(EpisodesActions.AddEpisodeToPlayList(episodeDetail.id))
                store.dispatch(EpisodesActions.PlayEpisode(episodeId,false))
                updatePlayingEpisode(episodeId,true)
            }
        }
    }

    /**
     * There are three paths. An episode already in the store's downloaded set is dispatched again
     * straight away, with no network or subscription check. Otherwise a network connection and a
     * row in this list are needed, and the subscription gate applies. With no network a toast is
     * shown.
     */
    fun downloadEpisode(episodeId: String,context: Context){
        if (store.state.episodesState.downloadedEpisode.contains(episodeId)){
            val connType = Utils.getConnectionType(context)
            store.dispatch(
                EpisodesActions.AddToDownloadedList(
                    episodeId,
                    connType
                )
            )
        } else if (Utils.isNetworkAvailable(context)) {
            episodesItems.value?.firstOrNull { episodeId == it.episodeDetailValue.id }?.let{ episodeRowModel->
                if (!store.state.userState.hasValidSubscription && episodeRowModel.episodeDetailValue.subscription){
                    if (context is AppCompatActivity)
                    showPayment(context,episodeId)
                    else
                        Toast.makeText(context,R.string.error_live,Toast.LENGTH_LONG).show()
                    return
                }
                // For an episode not yet downloaded, this turns the loading state on and hides the
                // icon; uploadProgress ends the loading state once progress exceeds zero. For a
                // downloaded one, loading is turned off and the icon shown.
                episodeRowModel.isLoadingDownload.set(!episodeRowModel.episodeDetailValue.download)
                episodeRowModel.isDownloadIconVisible.set( episodeRowModel.episodeDetailValue.download)
                val connType = Utils.getConnectionType(context)
                store.dispatch(
                    EpisodesActions.AddToDownloadedList(
                        episodeId,
                        connType
                    )
                )
            }
        }else{
            Toast.makeText(context,R.string.no_internet_connection,Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Anonymous users get the login sheet first. A login that reports needReload continues to
     * payment, and any other login reloads the list with the episode pending. Logged-in users go
     * straight to payment.
     */
    private fun showPayment(context: AppCompatActivity,episodeToPlay: String){
        pendingEpisodeToPlay = null
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            val loginSheet = LoginBottomSheet.newInstance(true,R.string.log_in_for_continue,false)

            loginSheet.callback = (object : LoginBottomSheetCallback {
                override fun onLoginSuccess(needReload: Boolean) {
                    if (needReload) {
                        showPaymentSheet(episodeToPlay,context)
                    } else {
                        reloadListAfterLogin(episodeToPlay)
                    }
                }
            })
            loginSheet.show(context.supportFragmentManager, "LOGIN_BOTTOM_SHEET")
        } else {
            showPaymentSheet(episodeToPlay,context)
        }
    }

    private fun showPaymentSheet(episodeToPlay: String,context: AppCompatActivity){
        val payment = PaymentBottomSheet.newInstance(false, episodeToPlay,R.string.log_in_for_continue)
        payment.callback = (object : PaymentBottomSheetCallback {
            override fun onPurchaseSuccess(episodeToPlay: String) {
                reloadListAfterLogin(episodeToPlay)
            }

            // Cancelling leaves nothing pending, since showPayment already cleared
            // pendingEpisodeToPlay.
            override fun onCancelByTheUser() {

            }
        })
        payment.show(context.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
    }

    /**
     * Order matters: the empty setEpisodes call clears all rows and redraws a header-only list
     * before pendingEpisodeToPlay is set, so that redraw does not consume it. When fresh episodes
     * next reach setEpisodes, every row is new, so the list is redrawn and reprintItemsList plays
     * the pending episode. Loading is set to true after setEpisodes, which had set it to false.
     */
    fun reloadListAfterLogin(episodeToPlay: String?) {
        setEpisodes(ArrayList(),sortType)
        this.loadingData.set(true)
        pendingEpisodeToPlay = episodeToPlay
        store.state.userState.userToken?.let {token->
            store.dispatch(
                episodesActions.fetchEpisodes(
                    podcastId,
                    token
                )
            )
        }
    }


    /**
     * Builds a short dynamic link to the episode page, with app parameters and social preview
     * data. On success a share chooser opens with the text and the link; on failure a toast is
     * shown. The context is held until the async task returns, and unknown ids do nothing.
     */
    fun shareEpisode(episodeId: String,context: Context){
        store.state.episodesState.episodes[episodeId]?.let { episodeDetail->
            Firebase.dynamicLinks.shortLinkAsync {
                link =
                    Uri.parse("https://podcasts.example/home/podcast/${episodeDetail.podcastId}/episode/${episodeDetail.id}")
                domainUriPrefix = "https://share.example"
                androidParameters("com.caldevia.convoy") {
                    minimumVersion=32
                }
                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "2.0.17"
                }
                socialMetaTagParameters {
                    title = episodeDetail.title
                    description = episodeDetail.description
                    imageUrl = Uri.parse(episodeDetail.podcastCover)
                }
            }.addOnSuccessListener { (shortLink, _) ->
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, context.getString(R.string.listen_this_podcasts) + " "+shortLink)
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(intent, null))

            }.addOnFailureListener {
                Toast.makeText(context, R.string.dynamic_link_error, Toast.LENGTH_LONG).show()
            }

        }
    }

    /**
     * The favourite flag is flipped from the header podcast's favorite field, not from
     * podcastIsFavorite, before the request is dispatched. Anonymous users only get showLoginView
     * set.
     */
    fun toggleFavorite(){
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            showLoginView.value=true
        } else {
            podcastItem.value?.get(0)?.let {podcast->
                podcastIsFavorite.value = !podcast.favorite
            }
            store.dispatch(
                podcastsActions.fetchFavoritePodcast(
                    podcastId,
                    authorization
                )
            )
        }
    }

    fun toggleNotification(){
        // The flag is set from the store's membership before the toggle is dispatched, so the new
        // state shows at once.
        podcastIsInNotificationList.value = !store.state.podcastsState.podcastsNotifications.contains(podcastId)
        store.dispatch(PodcastsActions.SetPodcastNotificationSubscribe(podcastId))
    }

    /**
     * The sheet is opened with all flags false, so it always shows the mark-as-played row and the
     * default download and playlist labels. A context that is not an AppCompatActivity makes the
     * cast below throw.
     */
    fun optionsClick( episodeId:String,context: Context){
        val optionsBottomSheet =
            EpisodeOptionsBottomSheet.newInstance(episodeId, false,false,false)
        optionsBottomSheet.callback = (object : EpisodeOptionsBottomSheetCallback {
            override fun onMarkEpisode(episodeId: String) {
                TODO("Not yet implemented")
            }

            // EpisodeOptionsBottomSheet passes false from its playlist row, so taps from that
            // sheet reach removeEpisodeFromPlayList.
            override fun onPlayList(episodeId: String, addToPlayList: Boolean) {
                if (addToPlayList){
                    addEpisodeToPlayList(episodeId)
                }else{
                    removeEpisodeFromPlayList(episodeId)
                }
            }

            override fun onDownloadEpisode(episodeId: String) {
                downloadEpisode(episodeId,context)
            }


            override fun onShareEpisode(episodeId: String) {
                shareEpisode(episodeId,context)
            }


        })
        optionsBottomSheet.show((context as AppCompatActivity).supportFragmentManager, "EPISODE_OPTIONS_BOTTOM_SHEET")
    }

    /**
     * Works in two modes. With isOrder, the chosen sort reorders the grouped rows and is saved for
     * the podcast. Without it, the chosen sort orders the grouped rows for queueing. For example,
     * 5 rows of which 2 need a subscription the user lacks queue 3 ids. If all 5 are locked a
     * toast says so, and an empty or missing episode set gives a different toast.
     */
    fun openSortSheet(context: Context,isOrder:Boolean){
        val sortBottomSheet = SortListBottomSheet.newInstance(sortType.type,false,isOrder)
        sortBottomSheet.callback = (object : SortListBottomSheetCallback{
            override fun onSortSelected(convoySort: ConvoySort) {
                if (isOrder){
                    sortType = convoySort
                    // Grouping filters first, and sorting then orders what is left.
                    val sorted = setEpisodesByGroup(episodesItems.value ?: emptyList(),groupType)
                    reprintItemsList(setEpisodesBySort(sorted,sortType))
                    store.dispatch(PodcastsActions.SetPodcastSort(podcastId,sortType))
                }else{
                    val podcastEpisodes = store.state.episodesState.podcastsEpisodes[podcastId]
                    podcastEpisodes?.let {eps->
                        if (eps.size >0 ) {
                            val filtered = setEpisodesByGroup(episodesItems.value ?: emptyList(), groupType)
                            val sorted: List<EpisodeListRowViewModel> = setEpisodesBySort(filtered,convoySort)
                            // The LinkedHashSet from mutableSetOf keeps the sorted order while
                            // dropping duplicates.
                            val subst = mutableSetOf<String>()
                            sorted.forEach { episodeDetail ->
                                if (store.state.userState.hasValidSubscription || !episodeDetail.episodeDetailValue.subscription) {
                                    subst.add(episodeDetail.episodeDetailValue.id)
                                }
                            }
                            if (subst.size>0){
                                store.dispatch(
                                    EpisodesActions.AddEpisodesToPlayList(
                                        subst
                                    )
                                )
                            }else{
                                Toast.makeText(context,R.string.not_free_episodes,Toast.LENGTH_LONG).show()
                            }

                        }else{
                            Toast.makeText(context,R.string.not_episodes,Toast.LENGTH_LONG).show()
                        }
                    }?:Toast.makeText(context,R.string.not_episodes,Toast.LENGTH_LONG).show()

                }
            }

        })
        sortBottomSheet.show((context as AppCompatActivity).supportFragmentManager, "SORT_BOTTOM_SHEET")
    }

    /**
     * Same dynamic-link share flow as shareEpisode, pointed at the podcast page and using the
     * podcast's title, description and cover.
     */
    fun sharePodcast(context: Context){
        store.state.podcastsState.podcasts[podcastId]?.let { podcast ->
            Firebase.dynamicLinks.shortLinkAsync {
                link = Uri.parse("https://podcasts.example/home/podcast/${podcast.id}")
                domainUriPrefix = "https://share.example"
                androidParameters("com.caldevia.convoy") {
                    minimumVersion=32
                }
                iosParameters("YOUR_IOS_BUNDLE_ID") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "2.0.17"
                }
                socialMetaTagParameters {
                    title = podcast.title
                    description = podcast.description
                    imageUrl = Uri.parse(podcast.url_cover)
                }
            }.addOnSuccessListener { (shortLink, _) ->
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, context.getString(R.string.listen_this_podcasts) + " "+shortLink)
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(intent, null))

            }.addOnFailureListener {
                Toast.makeText(context, R.string.dynamic_link_error, Toast.LENGTH_LONG).show()
            }

        }
    }

    /**
     * Sorts by the current sortType, filters by the chosen group and redraws. groupType is stored
     * afterwards, for later sort changes.
     */
    fun openGroupSheet(context: Context){
        val groupSheet = GroupListBottomSheet.newInstance(groupType.type)
        groupSheet.callback = (object : GroupListBottomSheetCallback{
            override fun onGroupSelected(convoyEpisodesGroup: ConvoyEpisodesGroup) {
                val sorted = setEpisodesBySort(episodesItems.value ?: emptyList(),sortType)
                val filtered = setEpisodesByGroup(sorted,convoyEpisodesGroup)
                reprintItemsList(filtered)
                groupType = convoyEpisodesGroup
            }

        })
        groupSheet.show((context as AppCompatActivity).supportFragmentManager, "GROUP_BOTTOM_SHEET")
    }

    /**
     * The playlist change is dispatched, and the row is updated directly only for episodes of this
     * podcast. removeEpisodeFromPlayList mirrors this with false.
     */
    fun addEpisodeToPlayList(episodeId: String) {
        store.dispatch(
            EpisodesActions.AddEpisodeToPlayList(
                episodeId
            )
        )
        store.state.episodesState.episodes[episodeId]?.let {episodeDetail->
            if (episodeDetail.podcastId == podcastId){
                episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episodeDetail.id }
                    ?.let {
                        it.toggleInPlayList(true)
                    }
            }
        }
    }

    fun removeEpisodeFromPlayList(episodeId: String) {
        store.dispatch(
            EpisodesActions.RemoveEpisodeFromPlayList(
                episodeId
            )
        )
        store.state.episodesState.episodes[episodeId]?.let {episodeDetail->
            if (episodeDetail.podcastId == podcastId){
                episodesItems.value?.firstOrNull { it.episodeDetailValue.id == episodeDetail.id }
                    ?.let {
                        it.toggleInPlayList(false)
                    }
            }
        }

    }

    /**
     * A pending episode is played before the list is rebuilt and is cleared first, so it plays
     * only once. With nothing pending the lookup finds nothing. The item list is the header
     * followed by newList in the order given.
     */
    fun reprintItemsList(newList: List<EpisodeListRowViewModel>) {
        val pendingEpisode = store.state.episodesState.episodes[pendingEpisodeToPlay]
        pendingEpisodeToPlay = null
        pendingEpisode?.let { episode->
            store.dispatch(EpisodesActions.AddEpisodeToPlayList(episode.id))
            store.dispatch(EpisodesActions.PlayEpisode(episode.id, false))
            updatePlayingEpisode(episode.id, true)
        }
        _items.value = (podcastItem.value?.map {
            it.toPodcastHeaderRecyclerItem(this)
        } ?: emptyList()) + (newList.map {
            it.toRecyclerItem(this)
        })

    }

    fun episodeClick(episodeId: String) {
        _openEpisodeDetail.value = Event(episodeId)
    }

    /**
     * Requires a promo id for this podcast in the store; the !! throws otherwise.
     */
    fun onPlayPromo(context: Context) {
        playEpisode(store.state.episodesState.promoEpisode[podcastId]!!,context)
    }

    /**
     * Resets the retry count so the error selector may retry three more times, and hides the error
     * state while loading.
     */
    fun retryEpisodes() {
        store.state.userState.userToken?.let {token->
            store.dispatch(
                episodesActions.fetchEpisodes(
                    podcastId,
                    token
                )
            )
        }

        tryDownloadEpisodesCount = 1
        loadingData.set(true)
        errorDownloadEpisodes.set(false)
    }

    /**
     * The banner URL opens first. The promo analytics event is sent only when a current podcast is
     * known.
     */
    fun openPublishBanner(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
        currentPodcast.value?.let {podcast->
            AnalyticsHelper.sendPromoBannerSelected(podcast.id,podcast.title,podcast.banner_link)
        }

    }

    /**
     * Gates subscription-only episodes for users without a subscription, opening payment only for
     * an AppCompatActivity context.
     */
    fun episodePlayPauseClicked(episodeId: String,context: Context) {
        store.state.episodesState.episodes[episodeId].let {episode->
            LogUtils.d("***PLAYERSTATE***",episode)
            episode?.let { episodeValue->
                if (!store.state.userState.hasValidSubscription && episodeValue.subscription){
                    if (context is AppCompatActivity)
                        showPayment(context,episodeId)

                }else{
                    LogUtils.d("***PLAYERSTATE***","CAN PLAY")
                }
            }
        }

    }

    /**
     * Calling the subscription returned by store.selectors unsubscribes, so store changes stop
     * reaching this cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        subscriberEpisodes()
    }

    /**
     * Ignores modelClass and always builds EpisodeListViewModelOld, with an unchecked cast to the
     * requested type.
     */
    class Factory(private val podcastId: String,private val authorization:String): ViewModelProvider.NewInstanceFactory(){
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EpisodeListViewModelOld(podcastId,authorization) as T
        }
    }
}
