/*
 * Shows a grid of podcasts for one category, taken from the fragment arguments. That category is
 * read in onCreate. It then builds the view model lazily, in onCreateView. LiveData emissions from
 * the view model are passed to the adapter. A click navigates to the episode list, using the
 * item's mediaId.
 */
package com.caldevia.convoy.v3.ui.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.FragmentPodcastGridBinding
import com.caldevia.convoy.v3.ui.podcast.adapter.PodcastGridAdapter
import com.caldevia.convoy.v3.utils.InjectorUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PodcastGridFragment : Hilt_PodcastGridFragment() {
    /**
     * This is set only when arguments exist. Without them, the first read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var category: String

    /**
     * The factory runs on first access, in onCreateView, so the category must be assigned by then.
     */
    private val podcastGridViewModel:PodcastGridViewModel by viewModels(
        factoryProducer = {
            InjectorUtils.providePodcastGridViewModel(
                requireContext(),
                category)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to "NONE".
            category = it.getString(CATEGORY) ?: "NONE"
        }
    }

    /**
     * The adapter lives as long as the fragment, not just the view, so the same instance is
     * reattached each time the view is recreated.
     */
    private val podcastAdapter = PodcastGridAdapter {
        LogUtils.d("***PODCAST-GRID-F***", "CLICK MEDIA ITEM $it")
        val mediaId = it.mediaItem.mediaId
        openEpisodesListFragment(mediaId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emission is handed to addData.
        podcastGridViewModel.podcastsMediaItems.observe(viewLifecycleOwner, Observer {
            podcastAdapter.addData(it)
        })

        val binding = FragmentPodcastGridBinding.inflate(inflater, container, false)
        binding.categoryTextView.text = category
        binding.podcastRecyclerView.adapter = podcastAdapter
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // This detaches the fragment-lived adapter from the destroyed RecyclerView, so the adapter
        // does not keep the old view referenced.
        view?.let { DataBindingUtil.getBinding<FragmentPodcastGridBinding>(it)?.podcastRecyclerView?.adapter = null }
        super.onDestroyView()
    }

    private fun openEpisodesListFragment(podcastId: String) {
        val action = PodcastGridFragmentDirections.actionPodcastGridFragmentToEpisodesListFragment(podcastId)
        findNavController().navigate(action)
    }

    companion object {
        @JvmStatic
        fun newInstance(category: String): PodcastGridFragment {
            val fragment = PodcastGridFragment()
            val args = Bundle()
            args.putString(CATEGORY, category)
            fragment.arguments = args
            return fragment
        }
    }
}

private const val CATEGORY_ID = "category_id"

private const val CATEGORY = "category"
