/*
 * Runs a podcast search screen that shows a category grid first and, once the search card is
 * tapped, a podcast list filtered by the typed query. onCreateView inflates the binding, feeds
 * LiveData from SearchViewModel into two adapters, and sets click listeners that swap which
 * RecyclerView is visible while sliding the title card over 300 ms. Each query change goes to
 * filterPodcastList and is also kept in searchText, so a later result click is logged with the
 * query that produced it. Category and result clicks hide the keyboard and then navigate, passing
 * an id string. onDestroyView detaches both adapters from the view's binding.
 */
package com.caldevia.convoy.v3.ui.search

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.FragmentSearchHomeBinding
import com.caldevia.convoy.v3.ui.search.adapter.CategoryAdapter
import com.caldevia.convoy.v3.ui.search.adapter.FilteredPodcastAdapter
import com.caldevia.convoy.v3.ui.utils.PlayerViewAdapter
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.ViewOpened
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchHomeFragment : Hilt_SearchHomeFragment() {
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * A category click passes the item's title as the argument for the grid screen.
     */
    private val categoryAdapter = CategoryAdapter {
        openCategoryGridFragment(it.title)
    }

    /**
     * Written on every query change and read only when a result is clicked. Closing the search
     * resets it to "" because setQuery("", true) fires onQueryTextChange.
     */
    var searchText = ""

    /**
     * The click sends analytics with the position, item and current searchText before navigating,
     * so the event reflects the screen being left.
     */
    private val filteredPodcastAdapter = FilteredPodcastAdapter { itemClick, position ->
        AnalyticsHelper.sendSearchResultClick(
            position.toInt(),
            itemClick.mediaItem,
            searchText
        )
        openEpisodesListFragment(itemClick.mediaItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        AnalyticsHelper.sendOpenViewEvent(ViewOpened.SEARCH_HOME)

        val playerAdapter = PlayerViewAdapter
        playerAdapter.releaseAllPlayers()

        val binding: FragmentSearchHomeBinding =
            FragmentSearchHomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed.
        // The fragment-level adapters therefore get no updates while no view exists, and a
        // recreated view does not receive duplicate observers.
        searchViewModel.categoriesMediaItems.observe(viewLifecycleOwner) { categories ->
            categoryAdapter.addData(categories)
        }
        searchViewModel.filteredPodcastMediaItems.observe(viewLifecycleOwner) { podcasts ->
            filteredPodcastAdapter.addData(podcasts)
        }

        val sharedPreferences = activity?.getSharedPreferences("Theme", Context.MODE_PRIVATE)
        val style = sharedPreferences?.getString("ThemeName", "Convoy")
        setupNavigation()

        val layoutManager = binding.categoriesRecyclerView.layoutManager as GridLayoutManager

        binding.searchCard.setOnClickListener {
            binding.categoriesRecyclerView.visibility = View.GONE
            binding.searchRecyclerView.visibility = View.VISIBLE
            // The title card slides up by search_hide_height. The search layout is shown and the
            // SearchView expanded only in onAnimationEnd, so the input appears after the card has
            // moved out of the way.
            val height = resources.getDimensionPixelSize(R.dimen.search_hide_height).toFloat()
            binding.cardTitleSearchHome.animate()
                .translationY(-height)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.searchLayout.visibility = View.VISIBLE
                        binding.searchCard.visibility = View.GONE
                        binding.searchPodcast.onActionViewExpanded()
                    }
                }).start()
        }

        binding.hideSearchView.setOnClickListener {
            binding.searchCard.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.GONE
            // Submitting "" fires onQueryTextChange, which resets the view model filter and clears
            // searchText.
            binding.searchPodcast.setQuery("", true)
            binding.categoriesRecyclerView.visibility = View.VISIBLE
            binding.searchRecyclerView.visibility = View.GONE
            binding.cardTitleSearchHome.animate()
                .translationY(0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    // searchLayout was already hidden above, so this end callback repeats that
                    // state after the slide back to 0.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.searchLayout.visibility = View.GONE
                    }
                }).start()
        }

        binding.searchPodcast.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true consumes the submit without further action, because filtering
                // already happens on every text change.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query is treated as "" for both filtering and analytics.
                searchViewModel.filterPodcastList(newText ?: "")
                searchText = newText ?: ""
                return true
            }
        })

        binding.categoriesRecyclerView.adapter = categoryAdapter
        binding.searchRecyclerView.adapter = filteredPodcastAdapter
        return binding.root
    }


    override fun onDestroyView() {
        // The binding is only a local in onCreateView, so it is looked up again from the root
        // view. The adapters are fields that outlive the view, and clearing them stops them from
        // holding the destroyed RecyclerViews.
        view?.let { DataBindingUtil.getBinding<FragmentSearchHomeBinding>(it) }?.apply {
            categoriesRecyclerView.adapter = null
            searchRecyclerView.adapter = null
        }
        super.onDestroyView()
    }

    private fun setupNavigation() {
    }

    private fun openEpisodesListFragment(podcastId: MediaItem) {
        hideKeyboard()
        val action = SearchHomeFragmentDirections
            .actionSearchHomeToEpisodesListFragment(podcastId.mediaId)
        findNavController().navigate(action)
    }

    private fun openCategoryGridFragment(categoryId: String) {
        hideKeyboard()
        val action = SearchHomeFragmentDirections.actionSearchHomeToPodcastGridFragment(categoryId)
        findNavController().navigate(action)
    }
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    view?.let { activity?.hideKeyboard(it) }
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view's window token picks the window whose keyboard is hidden, and flag 0 requests no
    // special hide behaviour.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
