/*
 * Shows a bottom sheet for choosing an ordering: oldest first, recent first, or by podcast.
 * newInstance packs a sort code and two flags into the arguments, and onCreate decodes them into
 * sortType, isEpisodesPodcastsList and isOrder. onCreateView then adjusts the title and the
 * podcasts row from the flags, wires the three rows, and checkmarks the starting choice. A tap
 * marks the row, reports the choice through callback and closes the sheet. When isOrder is false
 * the title switches to the play_as string and no row starts checked.
 */
package com.caldevia.convoy.v3.ui.sortLists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.BottomSheetSortListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private const val SORT_TYPE = "sort_type"
private const val EPISODES_PODCASTS_LIST = "episodes_podcasts_list"
private const val IS_ORDER = "is_order"

class SortListBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: BottomSheetSortListBinding
    /**
     * Not kept in the arguments, so it is null after the system re-creates the fragment unless the
     * host sets it again.
     */
    var callback: SortListBottomSheetCallback? = null

    private var sortType = ConvoySort.RECENT
    /**
     * Stays true only without arguments; with arguments, a missing key reads as false through
     * getBoolean.
     */
    private var isOrder = true // True for Order False is for sort
    private var isEpisodesPodcastsList = true // True if they are episodes list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // In the non-order case the stored sort code is ignored, so newInstance(1, true,
            // false) gives NONE and no checkmark.
            if (!it.getBoolean(IS_ORDER))
                sortType = ConvoySort.NONE
            else {
                // A missing key defaults to 2 (OLDEST), unlike the field default; unhandled codes
                // keep RECENT, so newInstance(4, true, true) opens with recent-first checked.
                when(it.getInt(SORT_TYPE, 2)) {
                    1 -> sortType = ConvoySort.RECENT
                    2 -> sortType = ConvoySort.OLDEST
                    3 -> sortType = ConvoySort.PODCASTS
                }
            }
            // Read after sortType, but these two flags do not affect the decoding above.
            isEpisodesPodcastsList = it.getBoolean(EPISODES_PODCASTS_LIST)
            isOrder = it.getBoolean(IS_ORDER)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSortListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        if (!isOrder)
            binding.titleTextView.setText(R.string.play_as)

        // INVISIBLE hides the podcasts choice but keeps its space in the layout.
        if (!isEpisodesPodcastsList)
            binding.linearPodcasts.visibility = View.INVISIBLE

        // No row produces NONE, so a tap always reports one of the three real orderings.
        binding.linearOlderFirst.setOnClickListener {
            activeCurrentSortSelection(ConvoySort.OLDEST)
            callback?.onSortSelected(ConvoySort.OLDEST)
            dismiss()
        }
        binding.linearRecentFirst.setOnClickListener {
            activeCurrentSortSelection(ConvoySort.RECENT)
            callback?.onSortSelected(ConvoySort.RECENT)
            dismiss()
        }

        binding.linearPodcasts.setOnClickListener {
            activeCurrentSortSelection(ConvoySort.PODCASTS)
            callback?.onSortSelected(ConvoySort.PODCASTS)
            dismiss()
        }
        // Marks the decoded starting choice once all listeners are attached.
        activeCurrentSortSelection(sortType)

        return binding.root
    }
    /**
     * Shows at most one of the three checkmarks; NONE hides all of them.
     */
    private fun activeCurrentSortSelection(convoySort: ConvoySort) {
        when (convoySort) {
            ConvoySort.RECENT -> {
                binding.checkRecentFirst.visibility = View.VISIBLE
                binding.checkOldestFirst.visibility = View.INVISIBLE
                binding.checkByPodcasts.visibility = View.INVISIBLE

            }
            ConvoySort.OLDEST -> {
                binding.checkRecentFirst.visibility = View.INVISIBLE
                binding.checkOldestFirst.visibility = View.VISIBLE
                binding.checkByPodcasts.visibility = View.INVISIBLE
            }
            ConvoySort.PODCASTS -> {
                binding.checkRecentFirst.visibility = View.INVISIBLE
                binding.checkOldestFirst.visibility = View.INVISIBLE
                binding.checkByPodcasts.visibility = View.VISIBLE
            }
            ConvoySort.NONE -> {
                binding.checkRecentFirst.visibility = View.INVISIBLE
                binding.checkOldestFirst.visibility = View.INVISIBLE
                binding.checkByPodcasts.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * sortType is expected to be a ConvoySort.type code, and isOrder decides whether that code is
     * used at all.
     */
    companion object {
        @JvmStatic
        fun newInstance(sortType: Int, isEpisodePodcastList: Boolean, isOrder: Boolean) =
            SortListBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(SORT_TYPE, sortType)
                    putBoolean(EPISODES_PODCASTS_LIST, isEpisodePodcastList)
                    putBoolean(IS_ORDER, isOrder)
                }
            }
    }
}
