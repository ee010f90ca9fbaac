/*
 * Shows one section of the user's saved episodes (downloads, history or playlist) in a list and
 * lets the user play, download, reorder and edit them. onCreate picks the section from the
 * navigation argument, and onCreateView decides which LiveData from FavoritesListViewModel or the
 * activity-scoped MainActivityViewModel feeds the one shared adapter. Play and playlist actions go
 * to the activity view model. Downloads go through downloadMediaItem, which may first ask for the
 * notification permission and hold the item in pendingDownloadItem until the answer arrives.
 * toggleDownloadItem then resolves the media URI asynchronously before flipping the item's state
 * in DownloadTracker.
 */
package com.caldevia.convoy.v3.ui.favorites

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.caldevia.convoy.R
import com.caldevia.convoy.common.media.downloads.DownloadTracker
import com.caldevia.convoy.common.media.downloads.DownloadUtil
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.FragmentFavoritesListBinding
import com.caldevia.convoy.v3.ui.favorites.adapter.FavoritesListAdapter
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.sortLists.ConvoySort
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheet
import com.caldevia.convoy.v3.ui.sortLists.SortListBottomSheetCallback
import com.caldevia.convoy.v3.utils.models.MediaItemData
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager

@AndroidEntryPoint
class FavoritesListFragment : Hilt_FavoritesListFragment() {

    /**
     * Set in onCreate and read in onCreateView, so it is only usable once onCreate has run.
     */
    lateinit var pageType : FavoritesType

    /**
     * Fragment-scoped, so each section keeps its own list state, while mainActivityViewModel is
     * shared with the hosting activity.
     */
    internal val favoritesListViewModel: FavoritesListViewModel by viewModels()
    private val mainActivityViewModel : MainActivityViewModel by activityViewModels()

    private lateinit var downloadTracker: DownloadTracker

    private var favoriteFragmentCallBack: FavoriteFragmentCallBack? = null

    private val args: FavoritesListFragmentArgs by navArgs()

    /**
     * Built once per fragment instance, so it survives view recreation. The download callback
     * drops the item from the view model's download list before toggling it. The playlist callback
     * updates both view models.
     */
    internal val episodesListAdapter =
        FavoritesListAdapter(
            { _ ->
            },
            { mediaItemData ->
                mainActivityViewModel.playMedia(mediaItemData.mediaItem,false)
            },
            { mediaItemData ->
                favoritesListViewModel.removeDownloadItem(mediaItemData.mediaItem)
                downloadMediaItem(mediaItemData)
            },
            { mediaItemData ->
                favoritesListViewModel.updatePlaylistState(
                    mediaItemData
                )
                mainActivityViewModel.updatePlayList(mediaItemData)
            }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The section argument must equal some entry's title exactly; otherwise find returns null
        // and the !! throws.
        pageType = FavoritesType.entries.find { it.title  == args.section }!!

        val preferences = activity?.getSharedPreferences("Theme", Context.MODE_PRIVATE)
        preferences?.getString("ThemeName", "Convoy")

        // The tracker is fetched here, and toggleDownloadItem fetches it again if it is somehow
        // still uninitialized.
        initDownloadTracker()
    }

    private fun initDownloadTracker() {
        downloadTracker = DownloadUtil.getDownloadTracker(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentFavoritesListBinding.inflate(inflater, container, false)

        binding.titleTextView.text = pageType.title

        // Only the downloaded section shows the sort button. Each load function observes with
        // viewLifecycleOwner, so observers are dropped when the view is destroyed.
        when(pageType) {
            FavoritesType.FAVORITES -> {

            }
            FavoritesType.LISTENING -> {

            }
            FavoritesType.DOWNLOADED -> {
                binding.episodesOrderButton.visibility = View.VISIBLE
                loadDownloaded()
            }
            FavoritesType.HISTORY -> {
                loadHistory()
            }
            FavoritesType.PLAYLIST -> {
                loadPlaylist()
            }
        }

        binding.favoritesRecyclerView.adapter = episodesListAdapter

        binding.episodesOrderButton.setOnClickListener {
            val bottomSheet = SortListBottomSheet.newInstance(
                favoritesListViewModel.episodesSort.type,true,true
            )
            bottomSheet.callback = object : SortListBottomSheetCallback {
                override fun onSortSelected(convoySort: ConvoySort) {
                    // Emptying the list first keeps the old order off screen while the view model
                    // regroups with the new sort.
                    episodesListAdapter.submitList(listOf())
                    favoritesListViewModel.updateEpisodesGroup(convoySort)
                }
            }
            // The view can be null when this runs, so it falls back to the fragment context.
            // findActivity unwraps Hilt's context wrapper to reach the hosting activity, whose
            // fragment manager shows the sheet.
            val viewContext = view?.context ?: this@FavoritesListFragment.context
            val activity = FragmentComponentManager.findActivity(viewContext) as AppCompatActivity
            bottomSheet.show(activity.supportFragmentManager, "SORT_BOTTOM_SHEET")
        }
        // Lets binding expressions observe LiveData only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        // Keeps this fragment's playlist state in step when the activity removes an item from the
        // playlist.
        mainActivityViewModel.removeMediaItemFromPlaylist.observe(viewLifecycleOwner)  {
            favoritesListViewModel.updatePlaylistState(it)
        }

        return binding.root
    }

    private fun loadHistory() {
        favoritesListViewModel.loadHistoryItems()
        favoritesListViewModel.historyMediaItems.observe(viewLifecycleOwner) { mediaItems ->
            episodesListAdapter.submitList(mediaItems)
        }
    }

    private fun loadDownloaded() {
        favoritesListViewModel.loadDownloadItems()
        favoritesListViewModel.downloadMediaItems.observe(viewLifecycleOwner) { mediaItems ->
            episodesListAdapter.submitList(mediaItems)
        }
    }

    /**
     * Unlike history and downloads, nothing is loaded here. The list comes from whatever the
     * activity view model already holds.
     */
    private fun loadPlaylist() {

        mainActivityViewModel.playlistMediaItems.observe(viewLifecycleOwner) { mediaItems ->
            episodesListAdapter.submitList(mediaItems)
        }
    }

    /**
     * If the fragment is detached, activity is null and nothing happens. Below Android 13, or when
     * permission is already granted, the download toggles immediately.
     */
    private fun downloadMediaItem(mediaItemData: MediaItemData) {
        activity?.let {
            // On Android 13+ ask for the notification permission before starting the download
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                it.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                pendingDownloadItem = mediaItemData
                requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                return
            }
            toggleDownloadItem(mediaItemData)
        }
    }

    /**
     * Holds a single item, so a second request made before the permission result replaces the
     * first.
     */
    private var pendingDownloadItem: MediaItemData? = null

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. Either answer still starts the download; a denial only
     * adds a toast.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                LogUtils.d("***PERMISSION***", "not granted")
                pendingDownloadItem?.let { toggleDownloadItem(it) }
            } else {
                Toast.makeText(activity, R.string.download_episode_notification_not_allowed, Toast.LENGTH_LONG).show()
                pendingDownloadItem?.let { toggleDownloadItem(it) }
                LogUtils.d("***PERMISSION***", "not granted")
            }
            pendingDownloadItem = null // Clear the pending download item after handling

        }


    private fun toggleDownloadItem(mediaItemData: MediaItemData) {
        val renderersFactory = DownloadUtil.buildRenderersFactory(requireContext())

        if (!::downloadTracker.isInitialized){
            downloadTracker = DownloadUtil.getDownloadTracker(requireContext())
        }

        // The URI lookup is asynchronous. Only result code 0 proceeds; any other code leaves the
        // download state untouched.
        mainActivityViewModel.getMediaUri(mediaItemData.mediaItem.mediaId){ resultCode, resultData ->
            if(resultCode == 0) {
                val uri = resultData?.getString("media_uri")

                // Removing the prefix maps a playlist id such as "pl-42" to "42", so both ids
                // resolve to the same download.
                val item = mediaItemData.mediaItem.buildUpon().setMediaId(
                    mediaItemData.mediaItem.mediaId.removePrefix("pl-")).setUri(uri).build()
                val isDownloaded = downloadTracker.isDownloaded(item)

                // isDownloaded is read before the toggle, so !isDownloaded is the state the item
                // is about to enter, and the view model is told first.
                mainActivityViewModel.updateDownloadItem(item.mediaId, !isDownloaded)

                downloadTracker.toggleDownload(item, renderersFactory)
            }
        }
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    fun setCallback(favoriteFragmentCallBack: FavoriteFragmentCallBack){
        this.favoriteFragmentCallBack = favoriteFragmentCallBack
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.

         * @return A new instance of fragment FavoritesListFragment.
         */

        @JvmStatic
        fun newInstance() =
            FavoritesListFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
