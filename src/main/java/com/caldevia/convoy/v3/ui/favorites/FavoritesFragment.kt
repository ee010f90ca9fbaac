/*
 * Shows the favorites home screen, which has three section rows and a list of favorite podcasts
 * fed by FavoritesHomeViewModel. On each view creation it asks the view model to load items and
 * observes the resulting LiveData on the view lifecycle. Every emitted list goes into an adapter
 * that the fragment keeps as a field. Taps on sections, podcasts or episodes each become a
 * Navigation Component direction from FavoritesFragmentDirections, and the adapter is detached
 * from the RecyclerView when the view is destroyed.
 */
package com.caldevia.convoy.v3.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.caldevia.convoy.databinding.FragmentFavoritesHomeBinding
import com.caldevia.convoy.v3.ui.favorites.adapter.FavoritesAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment(), FavoriteFragmentCallBack {


    private val favoritesViewModel: FavoritesHomeViewModel by viewModels()
    /**
     * The adapter outlives each view. A tapped item's media id is taken as the podcast id, and it
     * opens that podcast's episode list, the same destination as onPodcastSelected.
     */
    private val favoritesAdapter = FavoritesAdapter { item ->
        val podcastId = item.mediaItem.mediaId
        openFavoritesListAdapter(podcastId)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This runs again each time the view is recreated, so coming back to this screen fetches
        // favorites again. The observer is bound to viewLifecycleOwner, so it stops with this view
        // and not with the fragment.
        favoritesViewModel.loadItems()
        favoritesViewModel.podcastsMediaItems.observe(viewLifecycleOwner, {
            favoritesAdapter.addData(it)
        })

        val binding = FragmentFavoritesHomeBinding.inflate(inflater, container, false)
        binding.linearDownloaded.setOnClickListener {
            onFavoriteSectionSelected(FavoritesType.DOWNLOADED)
        }
        binding.linearHistory.setOnClickListener {
            onFavoriteSectionSelected(FavoritesType.HISTORY)
        }
        binding.linearPlayList.setOnClickListener {
            onFavoriteSectionSelected(FavoritesType.PLAYLIST)
        }
        binding.favoritesRecyclerView.adapter = favoritesAdapter

        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the long-lived adapter from holding on to the destroyed
        // RecyclerView. getBinding finds the binding that inflate attached to the root view.
        view?.let { DataBindingUtil.getBinding<FragmentFavoritesHomeBinding>(it)?.favoritesRecyclerView?.adapter = null }
        super.onDestroyView()
    }

    override fun onPodcastSelected(podcastId: String) {
        val direction =
            FavoritesFragmentDirections.actionFavoritesHomeToEpisodesListFragment(
                podcastId
            )
        findNavController().navigate(direction)
    }

    override fun onEpisodeSelected(episodeId: String) {
        val direction =
            FavoritesFragmentDirections.actionFavoritesHomeToEpisodeDetailFragment(
                episodeId
            )
        findNavController().navigate(direction)
    }

    private fun onFavoriteSectionSelected(favoriteType: FavoritesType) {
        val direction =
            FavoritesFragmentDirections.actionFavoritesHomeToFavoritesListFragment(
                favoriteType.title
            )
        findNavController().navigate(direction)
    }

    private fun openFavoritesListAdapter(podcastId: String) {
        val direction =
            FavoritesFragmentDirections.actionFavoritesHomeToEpisodesListFragment(
                podcastId
            )
        findNavController().navigate(direction)
    }



}
