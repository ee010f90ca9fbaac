/*
 * Shows the action rows for one episode. newInstance packs the id and the played, downloaded and
 * in-playlist flags into arguments, and onCreate reads them back. onCreateView uses the flags to
 * hide the mark row or relabel the download and playlist rows. Each tap calls the callback and
 * dismisses. callback is a plain field, not part of the arguments, so a sheet the system recreates
 * dismisses on tap without reporting anything.
 */
package com.caldevia.convoy.v3.ui.episodesList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.BottomSheetEpisodeOptionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

private const val DOWNLOADED_EPISODE = "downloaded_episode"
private const val EPISODE_ID = "episode_id"
private const val IS_IN_PLAYLIST = "is_in_playlist"
private const val PLAYED_EPISODE = "played_episode"

class EpisodeOptionsBottomSheet : BottomSheetDialogFragment() {
    var callback: EpisodeOptionsBottomSheetCallback? = null
    lateinit var binding: BottomSheetEpisodeOptionsBinding

    private var episodeId: String? = null
    private var playedEpisode: Boolean? = null
    private var downloadedEpisode: Boolean? = null
    private var isInPlaylist: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            episodeId = it.getString(EPISODE_ID)
            // getBoolean returns false for a missing key, so these flags are null only when there
            // are no arguments at all.
            playedEpisode = it.getBoolean(PLAYED_EPISODE)
            downloadedEpisode = it.getBoolean(DOWNLOADED_EPISODE)
            isInPlaylist = it.getBoolean(IS_IN_PLAYLIST)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetEpisodeOptionsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // An episode already played has no mark-as-played row.
        if (playedEpisode == true)
            binding.linearMarkAsPlayed.visibility = View.GONE
        if (downloadedEpisode == true)
            binding.textViewDownloadEpisode.setText(resources.getString(R.string.delete_download))
        if (isInPlaylist == true)
            binding.textPlayList.setText(resources.getString(R.string.remove_from_playlist))

        binding.linearDownloadEpisode.setOnClickListener {
            // The !! requires the sheet to have been built by newInstance. Without arguments the
            // id is null and the tap throws.
            callback?.onDownloadEpisode(episodeId!!)
            dismiss()
        }

        binding.linearShareEpisode.setOnClickListener {
            callback?.onShareEpisode(episodeId!!)
            dismiss()
        }

        binding.linearPlayList.setOnClickListener {
            // Always reports false for addToPlayList, whatever isInPlaylist was. The caller
            // decides what a tap means.
            callback?.onPlayList(episodeId!!, false)
            dismiss()
        }

        binding.linearMarkAsPlayed.setOnClickListener {
            // Unlike the other rows, a missing id is skipped here and the sheet just dismisses.
            if (episodeId != null) {
                callback?.onMarkEpisode(episodeId!!)
            }
            dismiss()
        }

        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(episodeId: String, playedEpisode: Boolean, downloadedEpisode: Boolean, isInPlaylist: Boolean) =
            EpisodeOptionsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EPISODE_ID, episodeId)
                    putBoolean(PLAYED_EPISODE, playedEpisode)
                    putBoolean(DOWNLOADED_EPISODE, downloadedEpisode)
                    putBoolean(IS_IN_PLAYLIST, isInPlaylist)
                }
            }
    }
}
