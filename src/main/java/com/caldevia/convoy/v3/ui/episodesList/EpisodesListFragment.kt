/*
 * Shows one podcast's header and episodes, using the Hilt EpisodesListViewModel and the
 * activity-scoped MainActivityViewModel. onCreateView wires observers for the podcast header,
 * loading state, episode list, promo episode and the activity's playlist and download events, plus
 * toolbar actions for notifications, favourite and sharing. onStart loads data and joins the
 * download tracker, and onStop leaves it. Row actions reach the fragment through MediaItemAdapter
 * lambdas. Downloads first check notification permission on API 33 and up, then resolve the media
 * URI through the activity model before toggling.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.widget.TextView
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.session.SessionResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caldevia.convoy.R
import com.caldevia.convoy.common.media.downloads.DownloadTracker
import com.caldevia.convoy.common.media.downloads.DownloadUtil
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.FragmentEpisodesListBinding
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.episodesList.adapter.MediaItemAdapter
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.login.LoginBottomSheet
import com.caldevia.convoy.v3.ui.login.LoginBottomSheetCallback
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheet
import com.caldevia.convoy.v3.ui.payment.PaymentBottomSheetCallback
import com.caldevia.convoy.v3.ui.seeMore.SeeMoreBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.ConvoyEpisodesGroup
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.ui.sortLists.GroupListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.GroupListBottomSheetCallback
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheetCallback
import com.caldevia.convoy.v3.ui.utils.BackgroundUtils
import com.caldevia.convoy.v3.ui.utils.UiStates.SubscriptionPlayerUiState
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.LoginMethod
import com.caldevia.convoy.v3.utils.Utils
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.launch

private const val PODCAST_ID = "podcastId"

/**
 * Estimates ellipsis from widths rather than from the layout. lines is ceil(text width / measured
 * width), and the text counts as cut when that many lines outgrow the measured height. Example:
 * 900 px of text in a 400 px view gives 2.25, so 3 lines; at 40 px per line that is 120, which
 * exceeds a height of 80, so it returns true.
 */
private fun TextView.isEllipsizedByMeasure(): Boolean {
    val textWidth = paint.measureText(text.toString())
    val ellipsized: Double = (textWidth / measuredWidth).toDouble()
    val lines = kotlin.math.ceil(ellipsized)
    val heightRequired = lineHeight * lines
    return heightRequired > measuredHeight
}


@AndroidEntryPoint
class EpisodesListFragment : Hilt_EpisodesListFragment(), DownloadTracker.Listener {

    internal val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    internal val episodesListViewModel: EpisodesListViewModel by viewModels()

    internal lateinit var podcastId: String
    /**
     * The first non-empty list only sets the baseline count; later, larger lists show the
     * new-episodes banner.
     */
    private var firstTimeLoaded = true
    /**
     * Set by the sort sheet so the next submitted list scrolls to the top, and cleared after that
     * scroll.
     */
    internal var updateOrder = false
    /**
     * The last clearPlaylistAction value seen. Each emission is compared with it so that only
     * changes clear the playlist icons.
     */
    private var clearAllValue = 0
    private lateinit var downloadTracker: DownloadTracker
    /**
     * Size of the last non-empty list, used as the baseline for counting new episodes.
     */
    private var episodesSize = 0
    var sonosURL: String = "https://www.sonos.com"
    private lateinit var menu: Menu
    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment is started. It serves the notification toggle; downloads use
     * requestPermissionLauncher.
     */
    private lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>
    /**
     * The download goes ahead whether or not notification permission is granted; a denial only
     * adds a toast. A fragment made again while the request was showing has no
     * pendingDownloadItem and toggles nothing. A second request before the result arrives
     * overwrites the first item.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            LogUtils.d("***PERMISSION***", "not granted")
            pendingDownloadItem?.let { toggleDownloadItem(it) }
        } else {
            Toast.makeText(
                activity,
                R.string.download_episode_notification_not_allowed,
                Toast.LENGTH_LONG
            ).show()
            pendingDownloadItem?.let { toggleDownloadItem(it) }
            LogUtils.d("***PERMISSION***", "not granted")
        }
        pendingDownloadItem = null
    }

    /**
     * Holds a download while the permission request is showing; the permission callback clears it.
     */
    private var pendingDownloadItem: MediaItemData? = null


    companion object {
        @JvmStatic
        fun newInstance(podcastId: Int) =
            EpisodesListFragment().apply {
                arguments = Bundle().apply {
                    putInt("podcastId", podcastId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // An absent key gives "", and loadOnStart then skips the podcast fetch. Without any
            // arguments, podcastId stays uninitialised and the first read throws.
            podcastId = it.getString("podcastId", "")
        }
        initDownloadTracker()
        requestNotificationPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // Notification permission is granted.
                    LogUtils.d("***NOTIFICATIONS***", "permission granted")
                    episodesListViewModel.updateIsInNotification()
                } else {
                    // Explain to the user that the feature is unavailable because the
                    // permission was denied.
                    LogUtils.d("***NOTIFICATIONS***", "permission not granted")
                    Toast.makeText(requireContext(), R.string.notification_not_granted, Toast.LENGTH_LONG).show()
                }
            }
    }

    private fun initDownloadTracker() {
        downloadTracker = DownloadUtil.getDownloadTracker(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Remote values are fetched at most once per 43200 seconds, with defaults from the XML
        // resource. The listener is bound to the activity. The URL field keeps its initial value
        // unless fetching and activation succeed.
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 43200
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        activity?.let {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(it) { task ->
                    if (task.isSuccessful) {
                        sonosURL = remoteConfig.getString("sonosURL")
                    }
                }
        }

        // Collection runs only while the view is started and restarts on each start. Each
        // IsPlayable emission calls loadAfterLegacy, which launches one more episode collector
        // alongside the one started from onStart.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainActivityViewModel.canPlayUiState.collect { subscriptionState ->
                    if (subscriptionState == SubscriptionPlayerUiState.IsPlayable) {
                        LogUtils.d("***EPISODES-LIST***", "its playable")
                        episodesListViewModel.loadAfterLegacy(false, podcastId)
                    } else {
                        LogUtils.d("***EPISODES-LIST***", "NOT APPLICABLE $subscriptionState")
                    }
                }
            }
        }

        val binding = FragmentEpisodesListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Icons are later set by menu position: item 1 for notifications and item 2 for favourite.
        // The menu's order must stay in step with setNotificationIcon and setFavoriteIcon.
        menu = binding.materialToolbar.menu
        binding.materialToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.subscribe_to_notifications -> {
                    toggleNotification()
                    return@setOnMenuItemClickListener true
                }
                R.id.add_favorite -> {
                    toggleFavorite()
                    return@setOnMenuItemClickListener true
                }
                R.id.share_podcast -> {
                    sharePodcast()
                    return@setOnMenuItemClickListener true
                }
            }
            return@setOnMenuItemClickListener false
        }

        binding.episodesRecyclerView.adapter = listAdapter
        binding.episodesRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Each new podcast item redraws the header, sends a select event and rebinds the click
        // listeners below. The favourite and notification icons follow the item's extras.
        episodesListViewModel.podcast.observe(viewLifecycleOwner) { item ->
            AnalyticsHelper.sendSelectPodcast(item)
            binding.podcastTitleTextView.text = item.mediaMetadata.title
            binding.podcastDescriptionTextView.text = item.mediaMetadata.description
            // isEllipsized reads the TextView layout, which exists only after a layout pass.
            // Before that, the check waits for the next layout, and the listener removes itself
            // after one run.
            if (binding.podcastDescriptionTextView.isLaidOut
                && !binding.podcastDescriptionTextView.isLayoutRequested) {
                if (binding.podcastDescriptionTextView.isEllipsized()) {
                    binding.seeMoreTextView.visibility = View.VISIBLE
                } else {
                    binding.seeMoreTextView.visibility = View.GONE
                }
            } else {
                binding.podcastDescriptionTextView.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Remove the listener
                        v.removeOnLayoutChangeListener(this)

                        if (binding.podcastDescriptionTextView.isEllipsized()) {
                            binding.seeMoreTextView.visibility = View.VISIBLE
                        } else {
                            binding.seeMoreTextView.visibility = View.GONE
                        }
                    }
                })
            }
            binding.podcastCategoryTextView.text = item.mediaMetadata.artist
            binding.podcastNameTextView.text = item.mediaMetadata.title
            binding.collapsingToolbar.title = item.mediaMetadata.title

            // See more episode/podcast
            binding.seeMoreTextView.setOnClickListener {
                val seeMoreBottomSheet = SeeMoreBottomSheet.newInstance(item.mediaMetadata.title.toString(), item.mediaMetadata.description.toString())
                activity?.supportFragmentManager?.let { fragmentManager -> seeMoreBottomSheet.show(fragmentManager, "SEE_MORE_DIALOG") }
            }

            // Tapping the loading card, which also carries the new-episodes banner, scrolls to the
            // first row and hides the card.
            binding.loadingCardView.setOnClickListener {
                binding.episodesRecyclerView.smoothScrollToPosition(0)
                binding.loadingCardView.visibility = View.GONE
            }

            // Loaded as a bitmap so the same image can colour the header gradient.
            Glide.with(requireContext())
                .asBitmap()
                .load(item.mediaMetadata.artworkUri)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.podcastCoverImageView.setImageBitmap(resource)
                        BackgroundUtils.setBackgroundGradient(resource, binding.headerConstraintLayout)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })

            // The banner shows only when the extras carry promoted_banner. A tap then also needs
            // promoted_link, since link!! throws when it is absent. Nothing here hides the card
            // again for a later item without a banner.
            val banner = item.mediaMetadata.extras?.getString("promoted_banner")
            val link = item.mediaMetadata.extras?.getString("promoted_link")
            LogUtils.d("***PROMO-BANNER***", "banner: $banner link: $link")
            if (banner != null) {
                binding.paidBannerCardView.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .asBitmap()
                    .load(banner)
                    .into(binding.imageVewPromotedBanner)
                binding.paidBannerCardView.setOnClickListener {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, link!!.toUri())
                    startActivity(browserIntent)
                }
            }

            // A missing extras Bundle counts as false, and Bundle.getBoolean also gives false for
            // a missing key.
            val isFavorite = item.mediaMetadata.extras?.getBoolean("is_favorite") ?: false
            val isNotificationSubscribed = item.mediaMetadata.extras?.getBoolean("notification_subscription") ?: false
            setFavoriteIcon(isFavorite)
            setNotificationIcon(isNotificationSubscribed)

        }

        // When loading ends and the view model reports new episodes after the first post, only the
        // spinner is hidden and the card stays for the banner. Otherwise the card is hidden and
        // isFirstTimePosted is cleared.
        episodesListViewModel.loadingEpisodes.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.loadingCardView.visibility = View.VISIBLE
            } else {
                if (episodesListViewModel.newEpisodesSize > 0 && !episodesListViewModel.isFirstTimePosted) {
                    binding.loadingEpisodesProgressBar.visibility = View.GONE
                } else {
                    episodesListViewModel.isFirstTimePosted = false
                    binding.loadingCardView.visibility = View.GONE
                }
            }

        }

        // Acts only on a changed value. Trace: starting from 0, a first value of 2 or more is only
        // recorded; from 0, a value of 1 clears; from 3, a value of 4 clears; a repeated value
        // does nothing.
        mainActivityViewModel.clearPlaylistAction.observe(viewLifecycleOwner) { result ->
            if (clearAllValue != result) {
                if (result > 1 && clearAllValue == 0) {
                    clearAllValue = result
                } else {
                    episodesListViewModel.clearPlaylist()
                    clearAllValue = result
                }
            }

        }

        mainActivityViewModel.removeMediaItemFromPlaylist.observe(viewLifecycleOwner) { mediaItemData ->
            episodesListViewModel.updatePlaylistState(mediaItemData)
        }

        mainActivityViewModel.removeDownloadMediaId.observe(viewLifecycleOwner) { mediaId ->
            episodesListViewModel.removeDownloadState(mediaId)
        }

        // Icons are first set from the store so the toolbar is right before the podcast item
        // arrives. The podcast observer later sets them from the item's extras.
        val podcastNotifications = store.state.podcastsState.podcastsNotifications
        setNotificationIcon(podcastNotifications.contains(podcastId))

        val podcasts = store.state.podcastsState.podcasts
        val podcast = podcasts[podcastId]
        setFavoriteIcon(podcast?.favorite ?: false)

        // The promo button appears once a promo episode is posted, and it is not hidden here
        // afterwards.
        episodesListViewModel.promoEpisode.observe(viewLifecycleOwner) { promoEpisode ->
            promoEpisode?.let {
                binding.buttonPlayPromo.visibility = View.VISIBLE
            }
        }

        episodesListViewModel.mediaPromoButtonIcon.observe(viewLifecycleOwner) { icon ->
            binding.buttonPlayPromo.setIconResource(icon)
        }

        binding.buttonPlayPromo.setOnClickListener {
            episodesListViewModel.promoEpisode.value?.let {
                mainActivityViewModel.mediaItemClicked(it,false)
            }
        }

        // The list is emptied first so the adapter shows the new group from scratch.
        // updateEpisodesGroup then posts the filtered list with the current sort.
        binding.sortEpisodesLinearLayout.setOnClickListener {
            val groupListBottomSheet = GroupListBottomSheet.newInstance(episodesListViewModel.episodeGroup.type)
            groupListBottomSheet.callback = (object : GroupListBottomSheetCallback {
                override fun onGroupSelected(convoyEpisodesGroup: ConvoyEpisodesGroup) {
                    listAdapter.submitList(listOf())
                    episodesListViewModel.updateEpisodesGroup(convoyEpisodesGroup, episodesListViewModel.episodesSort)
                }
            })
            // The sheet needs the AppCompatActivity behind the view's context. findActivity
            // unwraps context wrappers, and the cast throws for any other activity type.
            val lifecycleOwner = this.getView()?.context ?: context
            groupListBottomSheet.show(
                (FragmentComponentManager.findActivity(lifecycleOwner) as AppCompatActivity).supportFragmentManager,
                "GROUP_BOTTOM_SHEET"
            )
        }

        binding.episodesOrderButton.setOnClickListener {
            val sortListBottomSheet = SortListBottomSheet.newInstance(
                episodesListViewModel.episodesSort.type,
                isEpisodePodcastList = false,
                isOrder = true
            )
            sortListBottomSheet.callback = (object : SortListBottomSheetCallback {
                override fun onSortSelected(convoySort: ConvoySort) {
                    // Makes the submit callback scroll to the top once the reordered list is
                    // applied.
                    updateOrder = true
                    listAdapter.submitList(listOf())
                    episodesListViewModel.updateEpisodesGroup(episodesListViewModel.episodeGroup, convoySort)
                }

            })
            val lifecycleOwner = this.getView()?.context ?: context
            sortListBottomSheet.show(
                (FragmentComponentManager.findActivity(lifecycleOwner) as AppCompatActivity).supportFragmentManager,
                "SORT_BOTTOM_SHEET"
            )
        }

        // Trace: a previous size of 20 and a new list of 23 show the card with a count of 3. Empty
        // lists skip this bookkeeping but are still submitted, which clears the adapter.
        episodesListViewModel.episodesMediaItems.observe(viewLifecycleOwner) { episodes ->

            if (episodes.isNotEmpty()) {
                if (firstTimeLoaded) {
                    firstTimeLoaded = false
                    LogUtils.d("***EPISODES-LIST***", "NOT HAS TO UPDATE")
                } else {
                    if (episodes.size > episodesSize) {
                        LogUtils.d("***EPISODES-LIST***", "HAS TO UPDATE")
                        binding.loadingCardView.visibility = View.VISIBLE
                        binding.newEpisodesLinearLayout.visibility = View.VISIBLE
                        binding.newEpisodesTextView.text = resources.getString(
                            R.string.count_new_episodes,
                            episodes.size - episodesSize
                        )
                    }
                }
                episodesSize = episodes.size
                LogUtils.d("***EPISODE-LIST-F", "post list = ${episodes.last().mediaItem?.mediaMetadata?.title}")
                LogUtils.d("***EPISODE-LIST-F", "post list = ${episodes.first().mediaItem?.mediaMetadata?.title}")

            }

            // The commit callback runs after the list is applied, so the scroll targets the new
            // first row.
            listAdapter.submitList(episodes.toMutableList()) {
                if (updateOrder) {
                    binding.episodesRecyclerView.scrollToPosition(0)
                    updateOrder = false
                }
            }
        }

        return binding.root
    }

    /**
     * Data reloads on every start. The download listener added here is removed in onStop.
     */
    override fun onStart() {
        super.onStart()
        episodesListViewModel.loadOnStart(podcastId, false)
        downloadTracker.addListener(this)
    }

    override fun onStop() {
        downloadTracker.removeListener(this)
        super.onStop()
    }

    /**
     * Shares the podcast the view model currently holds, and does nothing before it arrives.
     * artworkUri!! throws inside the builder when the item has no artwork.
     */
    private fun sharePodcast() {
        episodesListViewModel.podcast.value?.let { podcastTitle ->
            Firebase.dynamicLinks.shortLinkAsync {
                link = "https://podcasts.example/home/podcast/${podcastTitle.mediaId}".toUri()
                domainUriPrefix = "https://links.example"

                // Open links with this app on Android
                androidParameters("com.caldevia.convoy") {
                    minimumVersion = 32
                }

                // Open links with this app on iOS
                iosParameters("com.convoyentertainment.Convoy") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "2.0.17"
                }

                socialMetaTagParameters {
                    title = "${podcastTitle.mediaMetadata.title}"
                    description = "${podcastTitle.mediaMetadata.description}"
                    imageUrl = podcastTitle.mediaMetadata.artworkUri!!
                }

            }.addOnSuccessListener { shortLink ->

                val dynamicLinkUri = shortLink.shortLink
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT,  requireContext().getString(
                        R.string.listen_this_podcasts) + " " + dynamicLinkUri)
                    type = "text/plain"
                }
                val startIntent: Intent = Intent.createChooser(shareIntent, null)
                requireContext().startActivity(startIntent)

            }
                .addOnFailureListener{
                    Toast.makeText(context,
                        R.string.dynamic_link_error,
                        Toast.LENGTH_LONG).show()
                }

        }
    }

    /**
     * Anonymous users get the login sheet instead of a favourite change.
     */
    private fun toggleFavorite() {
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            showPaymentOrLoginSheet()
        } else {
            episodesListViewModel.updateFavorite()
        }
    }

    private fun setFavoriteIcon(favoriteStatus: Boolean) {
        val icon = if (favoriteStatus) {
            R.drawable.ic_favorite
        } else {
            R.drawable.ic_favorite_border
        }
        // A null context leaves the item without an icon.
        menu.getItem(2).icon= context?.let { ContextCompat.getDrawable(it, icon) }
    }

    private fun toggleNotification() {
        LogUtils.d("***NOTIFICATIONS***", "toggle")

        activateNotifications()
    }

    /**
     * The toggle runs only once permission is known. It runs at once when permission is held or on
     * API levels below 33; otherwise it runs from the launcher registered in onCreate on a grant.
     * A denial shows a toast and changes nothing.
     */
    private fun activateNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if POST_NOTIFICATIONS permission is already granted
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                LogUtils.d("***NOTIFICATIONS***", "has permission")
                episodesListViewModel.updateIsInNotification()
            } else {
                // Request the permission
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            // For API levels below 33, the permission is granted at install time
            episodesListViewModel.updateIsInNotification()
        }
    }

    private fun setNotificationIcon(newNotificationStatus: Boolean) {
        val icon = if (newNotificationStatus) {
            R.drawable.ic_notifications_active
        } else {
            R.drawable.ic_notifications_off
        }
        menu.getItem(1).icon= context?.let { ContextCompat.getDrawable(it, icon) }
    }

    /**
     * toggleFavorite calls this only for anonymous users, so from there it always opens the login
     * sheet. A login that reports canShowPayment continues to the payment sheet.
     */
    private fun showPaymentOrLoginSheet() {
        if (store.state.userState.loginMethod == LoginMethod.ANONYMOUS) {
            val loginBottomSheet = LoginBottomSheet.newInstance(
                showPayment = true,
                loginTitleMessage = R.string.log_in_for_continue,
                subscribe = false
            )
            loginBottomSheet.callback = (object : LoginBottomSheetCallback {
                override fun onLoginSuccess(canShowPayment: Boolean) {
                    if (canShowPayment) {
                        showPaymentSheet()
                    }
                }

            })

            activity?.let {
                loginBottomSheet.show(it.supportFragmentManager, "LOGIN_BOTTOM_SHEET") }
        } else {
            showPaymentSheet()
        }
    }

    /**
     * No episode is attached, so the purchase and cancel callbacks have nothing to resume.
     */
    private fun showPaymentSheet() {
        val paymentBottomSheet = PaymentBottomSheet.newInstance(
            isLogin = false,
            loginTitleMessage = R.string.add_favorites_login,
            episodeToPlay = null
        )
        paymentBottomSheet.callback = (object : PaymentBottomSheetCallback {
            override fun onPurchaseSuccess(episodesToPlay: String?) {

            }
            override fun onCancelByTheUser() {

            }

        })

        activity?.let {
            paymentBottomSheet.show(it.supportFragmentManager, "PAYMENT_BOTTOM_SHEET")
        }
    }

    /**
     * Created with the fragment, before any view exists. In order, the lambdas play an item, open
     * its detail, flip its playlist state locally and in the activity model, start a download,
     * open the options sheet and play a video.
     */
    internal val listAdapter = MediaItemAdapter(
        { clickedItem ->
            mainActivityViewModel.mediaItemClicked(clickedItem, false)
        },
        { clickedItem ->
            onItemClick(clickedItem)
        },
        { playListClickedItem ->
            episodesListViewModel.updatePlaylistState(playListClickedItem)
            mainActivityViewModel.updatePlayList(playListClickedItem)
        },
        { downloadItem ->
            context?.let { Utils.getConnectionType(it) }?.let { AnalyticsHelper.sendDownloadEpisodeStart(downloadItem.mediaItem, it) }
            // The download icon flips at once, before the permission or the media URI is known.
            episodesListViewModel.updateDownloadState(downloadItem.mediaItem.mediaId)
            downloadMediaItem(downloadItem)
        },
        { optionMenuItem ->
            optionsClick(optionMenuItem)
        },
        { removeVideoItem ->
            mainActivityViewModel.playVideo(removeVideoItem)
            mainActivityViewModel.mediaItemClicked(removeVideoItem,true)
        }
    )

    private fun onItemClick(clickItemData: MediaItemData) {
        val action = EpisodesListFragmentDirections.actionEpisodesListFragmentToEpisodeDetailFragment(
            clickItemData.mediaItem.mediaId
        )
        findNavController().navigate(action)
    }

    /**
     * Does nothing when detached from an activity. On API 33 and up without notification
     * permission, the item waits in pendingDownloadItem for the permission result.
     */
    private fun downloadMediaItem(downloadItem: MediaItemData) {
        val activity = activity
        if(activity!=null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Check if POST_NOTIFICATIONS permission is already granted
                if (activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    toggleDownloadItem(downloadItem)
                } else {
                    // Request the permission
                    this.pendingDownloadItem = downloadItem
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // For API levels below 33, the permission is granted at install time
                toggleDownloadItem(downloadItem)
            }
        }
    }

    /**
     * The media URI comes from the activity model. Only on RESULT_SUCCESS is a copy of the item
     * built with that URI; its download state is then reported as the opposite of the tracker's
     * current state, and the download is toggled. Any other result changes nothing beyond the icon
     * already flipped.
     */
    private fun toggleDownloadItem(downloadItem: MediaItemData) {
        val renderersFactory = DownloadUtil.buildRenderersFactory(requireContext())
        // Covers a call made while the tracker is not yet assigned.
        if (!this::downloadTracker.isInitialized) {
            downloadTracker = DownloadUtil.getDownloadTracker(requireContext())
        }

        val id = downloadItem.mediaItem.mediaId
        mainActivityViewModel.getMediaUri(id) { errorCode, data ->
            if (errorCode == SessionResult.RESULT_SUCCESS) {
                val uri = data?.getString("media_uri")
                val m = downloadItem.mediaItem.buildUpon().setUri(uri).build()
                val isDownloaded = downloadTracker.isDownloaded(m)
                mainActivityViewModel.updateDownloadItem(m.mediaId, !isDownloaded)
                downloadTracker.toggleDownload(
                    m, renderersFactory
                )
            }
        }
    }

    /**
     * The item is looked up again in the current list because the adapter's copy may hold older
     * icons, and the flags come from the icon resource ids. The callbacks below still act on the
     * item that was passed in.
     */
    private fun optionsClick(mediaItemData: MediaItemData) {
        val newMedia = episodesListViewModel.episodesMediaItems.value?.find { it.mediaItem.mediaId == mediaItemData.mediaItem.mediaId } ?: mediaItemData
        val mediaId = newMedia.mediaItem.mediaId
        val fullyPlayed = newMedia.fullyPlayed
        val isDownloaded = newMedia.downloadRes == R.drawable.downloaded_for_offline
        val isInPlaylist = newMedia.playListRes == R.drawable.ic_on_playlist
        val episodeOptionsBottomSheet = EpisodeOptionsBottomSheet.newInstance(
            mediaId,
            fullyPlayed,
            isDownloaded,
            isInPlaylist
        )
        episodeOptionsBottomSheet.callback = (object : EpisodeOptionsBottomSheetCallback {
            override fun onDownloadEpisode(episodeId: String) {
                episodesListViewModel.updateDownloadState(mediaItemData.mediaItem.mediaId)
                downloadMediaItem(mediaItemData)
            }

            override fun onShareEpisode(episodeId: String) {
                shareEpisode(mediaItemData)
            }

            override fun onMarkEpisode(episodeId: String) {
                mainActivityViewModel.markAsPlayed(episodeId)
            }

            // addToPlaylist is ignored; the playlist state is flipped from its current icon.
            override fun onPlayList(episodeId: String, addToPlaylist: Boolean) {
                episodesListViewModel.updatePlaylistState(mediaItemData)
                mainActivityViewModel.updatePlayList(mediaItemData)
            }

        })
        val lifecycleOwner = this.getView()?.context ?: context

        episodeOptionsBottomSheet.show(
            (FragmentComponentManager.findActivity(lifecycleOwner) as AppCompatActivity).supportFragmentManager,
            "EPISODE_OPTIONS_BOTTOM_SHEET"
        )

    }

    /**
     * The share analytics event is sent only after the link is made. If the fragment has lost its
     * context by then, no chooser opens.
     */
    fun shareEpisode(mediaItemData: MediaItemData) {
        Firebase.dynamicLinks.shortLinkAsync {
            link = "https://podcasts.example/home/podcast/${mediaItemData.parentMediaId}/episode/${mediaItemData.mediaItem.mediaId}".toUri()
            domainUriPrefix = "https://links.example"

            // Open links with this app on Android
            androidParameters("com.caldevia.convoy") {
                minimumVersion = 32
            }

            // Open links with this app on iOS
            iosParameters("com.convoyentertainment.Convoy") {
                appStoreId = "YOUR_APP_STORE_ID"
                minimumVersion = "2.0.17"
            }

            socialMetaTagParameters {
                title = "${mediaItemData.mediaItem.mediaMetadata.title}"
                description = "${mediaItemData.mediaItem.mediaMetadata.description}"
                imageUrl = mediaItemData.mediaItem.mediaMetadata.artworkUri!!
            }

        }.addOnSuccessListener { shortLink ->

            val dynamicLinkUri = shortLink.shortLink
            AnalyticsHelper.sendEpisodeShare(mediaItemData.mediaItem)
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT,  context?.getString(
                    R.string.listen_this_podcasts) + " " + dynamicLinkUri)
                type = "text/plain"
            }
            val startIntent: Intent = Intent.createChooser(shareIntent, null)
            context?.startActivity(startIntent)

        }
            .addOnFailureListener{
                Toast.makeText(context,
                    R.string.dynamic_link_error,
                    Toast.LENGTH_LONG).show()
            }

    }

    override fun onDownloadsChanged(downloadListSize: Int) {
        LogUtils.d("***EPISODES-LIST***", "onDownloadsChanged $downloadListSize")
    }
}

/**
 * Returns true only when the last line has ellipsized characters, and false when there is no
 * layout yet. Example: a line limit that cuts a long description gives an ellipsis count above
 * zero on the last line.
 */
fun TextView.isEllipsized(): Boolean {
    if (layout == null) return false

    val lines: Int = layout.lineCount
    if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
        return true
    }
    return false
}
