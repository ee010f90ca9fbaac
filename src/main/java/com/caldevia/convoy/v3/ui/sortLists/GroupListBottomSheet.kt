/*
 * Shows a bottom sheet where the user picks one episode group from five rows. newInstance stores
 * an integer group code in the fragment arguments, and onCreate turns that code back into a
 * ConvoyEpisodesGroup. onCreateView inflates the layout and wires each row, then checkmarks the
 * group passed in. A tap checkmarks the row, reports the group through callback and closes the
 * sheet. The host must assign callback before a tap, because a null callback silently drops the
 * choice.
 */
package com.caldevia.convoy.v3.ui.sortLists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldevia.convoy.databinding.BottomSheetGroupListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bundle key written by newInstance and read back in onCreate.
 */
private const val GROUP_LIST_TYPE = "group_list_type"

class GroupListBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, so activeCurrentSortSelection must not run before the view is
     * inflated.
     */
    lateinit var binding: BottomSheetGroupListBinding
    /**
     * A plain field, not stored in the arguments, so a fragment the system re-creates starts with
     * null until the host sets it again.
     */
    var callback: GroupListBottomSheetCallback? = null

    /**
     * Stays ALL when there are no arguments or the stored code is not handled below.
     */
    private var groupListType = ConvoyEpisodesGroup.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key reads as 1 (ALL), and a code outside 1–5 matches no branch and keeps
            // ALL; for example, newInstance(4) gives DOWNLOADED, while newInstance(9) gives ALL.
            when(it.getInt(GROUP_LIST_TYPE, 1)) {
                1 -> groupListType = ConvoyEpisodesGroup.ALL
                2 -> groupListType = ConvoyEpisodesGroup.UNPLAYED
                3 -> groupListType = ConvoyEpisodesGroup.PLAYED
                4 -> groupListType = ConvoyEpisodesGroup.DOWNLOADED
                5 -> groupListType = ConvoyEpisodesGroup.LISTENING
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetGroupListBinding.inflate(inflater, container, false)
        // Ties the binding to the view's lifecycle rather than the fragment's, which outlives its
        // view.
        binding.lifecycleOwner = viewLifecycleOwner

        // Every row does the same three steps: mark its own checkmark, notify callback with its
        // group, then dismiss the sheet.
        binding.linearAllEpisodes.setOnClickListener {
            activeCurrentSortSelection(ConvoyEpisodesGroup.ALL)
            callback?.onGroupSelected(ConvoyEpisodesGroup.ALL)
            dismiss()
        }
        binding.linearUnplayed.setOnClickListener {
            activeCurrentSortSelection(ConvoyEpisodesGroup.UNPLAYED)
            callback?.onGroupSelected(ConvoyEpisodesGroup.UNPLAYED)
            dismiss()
        }
        binding.linearPlayed.setOnClickListener {
            activeCurrentSortSelection(ConvoyEpisodesGroup.PLAYED)
            callback?.onGroupSelected(ConvoyEpisodesGroup.PLAYED)
            dismiss()
        }
        binding.linearDownloaded.setOnClickListener {
            activeCurrentSortSelection(ConvoyEpisodesGroup.DOWNLOADED)
            callback?.onGroupSelected(ConvoyEpisodesGroup.DOWNLOADED)
            dismiss()
        }
        binding.linearListening.setOnClickListener {
            activeCurrentSortSelection(ConvoyEpisodesGroup.LISTENING)
            callback?.onGroupSelected(ConvoyEpisodesGroup.LISTENING)
            dismiss()
        }
        // Runs after inflation so the sheet opens with the group from the arguments checked.
        activeCurrentSortSelection(groupListType)

        return binding.root
    }
    /**
     * Leaves exactly one of the five checkmarks visible; INVISIBLE rather than GONE keeps each
     * checkmark's space, so the rows do not shift.
     */
    private fun activeCurrentSortSelection(episodesGroup: ConvoyEpisodesGroup) {
        when (episodesGroup) {
            ConvoyEpisodesGroup.ALL -> {
                binding.checkByAllEpisodes.visibility = View.VISIBLE
                binding.checkByUnplayed.visibility = View.INVISIBLE
                binding.checkByPlayed.visibility = View.INVISIBLE
                binding.checkByDownloaded.visibility = View.INVISIBLE
                binding.checkByListening.visibility = View.INVISIBLE
            }
            ConvoyEpisodesGroup.UNPLAYED -> {
                binding.checkByAllEpisodes.visibility = View.INVISIBLE
                binding.checkByUnplayed.visibility = View.VISIBLE
                binding.checkByPlayed.visibility = View.INVISIBLE
                binding.checkByDownloaded.visibility = View.INVISIBLE
                binding.checkByListening.visibility = View.INVISIBLE
            }
            ConvoyEpisodesGroup.PLAYED -> {
                binding.checkByAllEpisodes.visibility = View.INVISIBLE
                binding.checkByUnplayed.visibility = View.INVISIBLE
                binding.checkByPlayed.visibility = View.VISIBLE
                binding.checkByDownloaded.visibility = View.INVISIBLE
                binding.checkByListening.visibility = View.INVISIBLE
            }
            ConvoyEpisodesGroup.DOWNLOADED -> {
                binding.checkByAllEpisodes.visibility = View.INVISIBLE
                binding.checkByUnplayed.visibility = View.INVISIBLE
                binding.checkByPlayed.visibility = View.INVISIBLE
                binding.checkByDownloaded.visibility = View.VISIBLE
                binding.checkByListening.visibility = View.INVISIBLE
            }
            ConvoyEpisodesGroup.LISTENING -> {
                binding.checkByAllEpisodes.visibility = View.INVISIBLE
                binding.checkByUnplayed.visibility = View.INVISIBLE
                binding.checkByPlayed.visibility = View.INVISIBLE
                binding.checkByDownloaded.visibility = View.INVISIBLE
                binding.checkByListening.visibility = View.VISIBLE
            }
        }
    }

    /**
     * newInstance takes the raw Int code, which the caller is expected to take from
     * ConvoyEpisodesGroup.type.
     */
    companion object {
        @JvmStatic
        fun newInstance(groupListType: Int) =
            GroupListBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(GROUP_LIST_TYPE, groupListType)
                }
            }
    }
}
