/*
 * Builds the podcast home screen as a vertical list of category rows. The list is rebuilt each
 * time the view model publishes podcast items: an optional banner row, then a featured or free
 * row, then one row per artist value. Taps either open an external URL, navigate to a category
 * grid, or navigate to an episode list through the navigation graph's generated directions. A
 * Firebase Remote Config flag decides whether the theme-switch button stays, and the "ThemeName"
 * entry in the "Theme" preferences selects between two themes by recreating the activity. Shared
 * player playback follows the fragment lifecycle.
 */
package com.caldevia.convoy.v3.ui.podcast

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldevia.convoy.R
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.FragmentPodcastHomeBinding
import com.caldevia.convoy.v2.backend.ApiTokenManager
import com.caldevia.convoy.v3.episodesActions
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.podcast.adapter.CategoriesAdapter
import com.caldevia.convoy.v3.ui.settings.ConfigSheetDialog
import com.caldevia.convoy.v3.ui.utils.PlayerViewAdapter
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.Utils
import com.caldevia.convoy.v3.utils.ViewOpened
import com.caldevia.convoy.v3.utils.models.CategoryData
import com.caldevia.convoy.v3.utils.models.HomeViewType
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import org.reduxkotlin.selectors

@AndroidEntryPoint
class PodcastHomeFragment : Hilt_PodcastHomeFragment() {

    private var playlistLoaded = false
    /**
     * Set when a deep-linked episode is not yet in the store; the download-complete selector
     * navigates only while it is true and then clears it, so the episode opens once.
     */
    private var nedToInvoke = false
    /**
     * Holds the value returned by selectors(store) in setSelectors, tying this fragment to the two
     * store subscriptions.
     */
    private var subscriberEpisodes: (() -> Unit)? = null
    private val podcastHomeViewModel: PodcastHomeViewModel by viewModels()
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * The first callback gets a category name and opens its grid; the second gets a tapped item
     * and routes on its genre metadata, which serves as a type tag here.
     */
    private val listAdapter = CategoriesAdapter(
        {
            LogUtils.d("***BANNERS***", it)
            openCategoryGridFragment(it)
        },
        { episodeItem ->
            if (episodeItem.mediaItem.mediaMetadata.genre == "TYPE_URL") {
                val mUri = Uri.parse(episodeItem.mediaItem.mediaId)
                val mIntent = Intent(Intent.ACTION_VIEW, mUri)
                startActivity(mIntent)
            } else if (episodeItem.mediaItem.mediaMetadata.genre == "TYPE_CATEGORY") {
                LogUtils.d("***BANNERS***", episodeItem.mediaItem.mediaId)
                // Category ids use hyphens where the grid takes spaces, e.g. "true-crime" becomes
                // "true crime".
                openCategoryGridFragment(episodeItem.mediaItem.mediaId.replace("-", " "))
            } else {
                // Any other genre is treated as a podcast id.
                openEpisodesListFragment(episodeItem.mediaItem.mediaId)
            }
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AnalyticsHelper.sendOpenViewEvent(ViewOpened.PODCAST_HOME)
        // Tied to viewLifecycleOwner so the observer ends with the view; each emission rebuilds
        // every row from scratch.
        podcastHomeViewModel.podcastsMediaItems.observe(viewLifecycleOwner) { list ->
            LogUtils.d("***PODCAST-HOME-ACTIVITY***", "ListL: $list")
            val newList = mutableListOf<CategoryData>()
            val featuredMediaItems = store.state.podcastsState.featured
            val content =
                podcastHomeViewModel.bannersCategory.value
            // The banner row is added only if the view model already holds it when items arrive; a
            // banner change alone does not trigger this observer.
            content?.let {
                newList.add(it)
            }
            val featured = mutableListOf<MediaItemData>()
            LogUtils.d("***USER***", "IS LOGIN = ${store.state.userState.loginMethod}")
            if (store.state.userState.hasValidSubscription) {
                // Subscribers get the store's featured ids in that order; ids with no matching
                // item are dropped by mapNotNull.
                featured.addAll(featuredMediaItems.mapNotNull { item ->
                    list.find {
                        it.mediaItem.mediaId == item
                    }
                })
            } else {
                // Non-subscribers get this fixed id list, kept in this order, with absent ids
                // skipped.
                val freeIds = listOf("273", "254", "253", "202", "173", "2")
                freeIds.forEach { id ->
                    list.find { it.mediaItem.mediaId == id }?.let { featured.add(it) }
                }
            }

            // No matches means no featured row, and the row title depends on subscription state.
            if (featured.isNotEmpty()) {
                val type = if (store.state.userState.hasValidSubscription) {
                    getString(R.string.featured)
                } else {
                    getString(R.string.free_podcast)
                }
                newList.add(
                    CategoryData(
                        type,
                        featured,
                        HomeViewType.PODCAST_BIG
                    )
                )
            }
            // Rows are matched by description against artist: items A(X), B(Y), C(X) give rows
            // X=[A,C] and Y=[B]. An item whose title is already in its row replaces that entry and
            // moves to the end. A null artist yields a row titled "null", which never equals null,
            // so each such item gets its own row.
            list.forEach { item ->
                val category = newList.find { it.description == item.mediaItem.mediaMetadata.artist }
                if (category == null) {
                    newList.add(
                        CategoryData(
                            item.mediaItem.mediaMetadata.artist.toString(),
                            mutableListOf(item),
                            HomeViewType.PODCAST
                        )
                    )
                } else {
                    category.podcast.removeAll { it -> it.title == item.title }
                    category.podcast.add(item)
                }
            }
            // The adapter receives the whole rebuilt list, and notifyDataSetChanged redraws every
            // row.
            listAdapter.addData(newList)
            listAdapter.notifyDataSetChanged()
        }
        // A load runs on each emission whose token is non-null; emissions with a null token are
        // ignored.
        mainActivityViewModel.userTokenAndRootMediaItem.observe(viewLifecycleOwner) { userTokenAndRootMediaItem ->
            val userToken = userTokenAndRootMediaItem.first ?: return@observe
            podcastHomeViewModel.loadItems(false, userToken)
        }

        mainActivityViewModel.rootMediaItem.observe(viewLifecycleOwner) {
            if (mainActivityViewModel.userToken.value != null) {
                LogUtils.d("***PODCAST-HOME***", "ROOT MEDIA ITEM $it")
            }
        }
        mainActivityViewModel.userToken.observe(viewLifecycleOwner) { }

        val binding = FragmentPodcastHomeBinding.inflate(inflater, container, false)
        // The settings sheet lives in the child fragment manager under the tag "CONFIG_FRAG".
        binding.settingsButton.setOnClickListener {
            ConfigSheetDialog.newInstance().show(childFragmentManager, "CONFIG_FRAG")

        }
        // Remote config
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // 43200 seconds is 12 hours; within that window fetchAndActivate reuses cached values
            // instead of fetching.
            minimumFetchIntervalInSeconds = 43200
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The XML defaults apply until a fetch has been activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // Everything in this block, including attaching the adapter, happens only while the
        // fragment has an activity.
        activity?.let { activity ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        // Passing the activity scopes the listener to it, so the callback is
                        // dropped when that activity stops.
                        val enabledSports = remoteConfig.getBoolean("EnabledConvoySports")
                        // If enabledSports is false, hide the discover button and reset to the default theme
                        if (!enabledSports) {
                            binding.changeConvoyButton.visibility = View.GONE
                            activity.run {
                                val sharedPreferences = getSharedPreferences("Theme", Context.MODE_PRIVATE)
                                val currentTheme = sharedPreferences.getString("ThemeName", "Convoy")
                                // The reset and recreate happen only when the sports theme is
                                // active, so a recreated activity with the default theme does not
                                // recreate again.
                                if (currentTheme == "Convoy Deportes") {
                                    // The outer apply is Kotlin's scope function; the inner
                                    // apply() writes the editor asynchronously.
                                    sharedPreferences.edit().apply() {
                                        putString("ThemeName", "Convoy")
                                        apply()
                                    }
                                    recreate()
                                }
                            }
                        }
                    }
                }
            // Uses the same file and key as switchConvoy; a missing entry reads as "Convoy".
            val sharedPreferences = activity.getSharedPreferences("Theme", Context.MODE_PRIVATE)
            val currentTheme = sharedPreferences.getString("ThemeName", "Convoy")
            if (currentTheme == "Convoy") {
                binding.logoImageView.setImageResource(R.drawable.ic_convoy_placa)
            } else {
                binding.logoImageView.setImageResource(R.drawable.ic_convoy_placa)
            }
            binding.changeConvoyButton.setOnClickListener {
                switchConvoy(sharedPreferences, activity)
            }
            Log.v("DESPORTES-L", "reload view")

            binding.categoriesRecyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // The adapter is attached here and detached in onDestroyView.
            binding.categoriesRecyclerView.adapter = listAdapter
        }

        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    /**
     * Toggles the stored name: "Convoy" becomes "Convoy Deportes", and any other value, including
     * a missing one read as "Convoy", follows that rule, so "Convoy Deportes" becomes "Convoy".
     */
    private fun switchConvoy(
        sharedPreferences: SharedPreferences,
        activity: FragmentActivity
    ) {
        val currentTheme = sharedPreferences.getString("ThemeName", "Convoy")
        val newTheme = if (currentTheme == "Convoy") "Convoy Deportes" else "Convoy"

        // Save the new theme in SharedPreferences
        sharedPreferences.edit().apply() {
            putString("ThemeName", newTheme)
            apply()
        }

        // Recreate the activity to apply the new theme
        activity.recreate()
    }

    override fun onStart() {
        super.onStart()
        // Resumes the shared player each time the fragment becomes visible.
        PlayerViewAdapter.playCurrentPlayingVideo()
    }

    override fun onPause() {
        // Playback is paused before the superclass call, while the fragment is still fully active.
        PlayerViewAdapter.pauseCurrentPlayingVideo(true)
        super.onPause()
    }

    override fun onDestroyView() {
        // listAdapter lives as long as the fragment, so clearing it from the RecyclerView drops
        // the view's reference to it when the view is destroyed.
        view?.let { DataBindingUtil.getBinding<FragmentPodcastHomeBinding>(it)?.categoriesRecyclerView?.adapter = null }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Players are released in onDestroy, not onDestroyView, so they survive a view being
        // recreated.
        PlayerViewAdapter.releaseAllPlayers()
        super.onDestroy()
    }

    /**
     * Handles a stored link containing "episode": after the prefix is removed it is split on "/",
     * e.g. "12/episode/345" gives podcast "12" and episode "345", so at least three segments are
     * needed.
     */
    private fun validatePendingIntent() {
        val pendingIntent = context?.let { Utils.getPendingIntent(it) }
        if (pendingIntent != null && pendingIntent.contains("episode")) {
            val params = pendingIntent.removePrefix("https://podcasts.example/home/podcast/").split("/")
            val episodeId = params[2]
            val podcastId = params[0]
            // An episode already in the store opens at once, and the stored link is cleared.
            if (store.state.episodesState.episodes[episodeId] != null) {
                openEpisodeDetailFragment(episodeId)
                context?.let { Utils.removePendingIntent(it) }
            } else {
                nedToInvoke = true
                store.dispatch(EpisodesActions.DownloadComplete())
                // Otherwise the episodes are fetched and the selectors wait for them; the stored
                // link is cleared in either case, so a later call will not handle it again.
                store.dispatch(episodesActions.fetchEpisodes(podcastId, ApiTokenManager.getToken(context)))
                setSelectors(podcastId, episodeId)
                context?.let { Utils.removePendingIntent(it) }
            }
        }
    }

    private fun setSelectors(
        podcastId: String,
        episodeId: String,
    ) {
        subscriberEpisodes = selectors(store) {
            select({ it.episodesState.downloadComplete }) {
                // Navigation needs both the completion flag and the episode in the store, plus
                // nedToInvoke, so repeated state changes do not open it twice.
                if (store.state.episodesState.downloadComplete && store.state.episodesState.episodes[episodeId] != null) {
                    if (nedToInvoke) {
                        openEpisodeDetailFragment(episodeId)
                        store.dispatch(EpisodesActions.DownloadComplete())
                        nedToInvoke = false
                    }
                }
            }

            // Re-dispatches the same fetch each time the error flag changes to true.
            select({ it.episodesState.errorDownloadingData }) {
                if(store.state.episodesState.errorDownloadingData){
                    store.dispatch(episodesActions.fetchEpisodes(podcastId, ApiTokenManager.getToken(context)))
                }
            }
        }
    }

    /**
     * The navigation helpers pass the id through actions generated from the navigation graph.
     */
    private fun openEpisodesListFragment(podcastId: String) {
        val directions =
            PodcastHomeFragmentDirections.actionPodcastHomeToEpisodesListFragment(
                podcastId
            )
        findNavController().navigate(directions)
    }

    private fun openCategoryGridFragment(category: String) {
        val directions =
            PodcastHomeFragmentDirections.actionPodcastHomeToPodcastGridFragment(
                category
            )
        findNavController().navigate(directions)
    }

    private fun openEpisodeDetailFragment(episodeId: String) {
        val directions =
            PodcastHomeFragmentDirections.actionPodcastHomeToEpisodeDetailFragment(
                episodeId
            )
        findNavController().navigate(directions)
    }
}
