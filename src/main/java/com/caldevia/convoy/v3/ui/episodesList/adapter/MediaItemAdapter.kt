/*
 * Renders a list of episodes in a RecyclerView, diffing items with MediaItemData.diffCallback.
 * Each row's holder gets the six click callbacks when it is created, and clicks report whichever
 * item the row last bound. A bind either refreshes only the playback views, when the sole payload
 * is PLAYBACK_RES_CHANGED, or rebuilds the whole row: texts first, then the played marker,
 * remaining time and button label from playbackRes, then the icons. A top-level Long extension
 * turns milliseconds into clock text.
 */
package com.caldevia.convoy.v3.ui.episodesList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.ItemMediaEpisodeBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MediaItemAdapter(
    private val playPauseClickedListener: (MediaItemData) -> Unit,
    private val itemClickListener: (MediaItemData) -> Unit,
    private val playListClickListener: (MediaItemData) -> Unit,
    private val downloadClickListener: (MediaItemData) -> Unit,
    private val optionMenuClickListener: (MediaItemData) -> Unit,
    private val videoClickedListener: (MediaItemData) -> Unit,
) :
    ListAdapter<MediaItemData, MediaViewHolder>(MediaItemData.diffCallback) {

    /**
     * Passes the adapter's callbacks to each new holder, so rows never hold callbacks of their
     * own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMediaEpisodeBinding.inflate(inflater, parent, false)
        return MediaViewHolder(
            binding,
            playPauseClickedListener,
            itemClickListener,
            playListClickListener,
            downloadClickListener,
            optionMenuClickListener,
            videoClickedListener,
        )
    }

    /**
     * An empty payload list counts as a full bind in the overload below.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: MediaViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        // Set on full and payload-only binds alike, so the click callbacks get the item shown now.
        holder.item = item
        // A full bind runs when there are no payloads or any payload besides PLAYBACK_RES_CHANGED.
        // With [PLAYBACK_RES_CHANGED] only the refresh block runs. With [PLAYBACK_RES_CHANGED, X]
        // both blocks run, and the full bind's values win.
        val fullBind = payloads.isEmpty() || payloads.any { it != MediaItemData.PLAYBACK_RES_CHANGED }

        // Payload 1 only refreshes the playback related views
        if (payloads.isNotEmpty() && payloads.any { it == MediaItemData.PLAYBACK_RES_CHANGED }) {

            // A null resource sets nothing, so the view keeps the icon it had before.
            item.playbackRes?.let { holder.playPauseButton.setIconResource(it) }
            item.playListRes?.let { holder.playListButton.setImageResource(it) }
            item.downloadRes?.let { holder.downloadButton.setImageResource(it) }

            // While playing, all played markers are hidden. Otherwise the row shows either the
            // played marker or the remaining time.
            when (item.playbackRes) {
                R.drawable.ic_pause -> {
                    holder.isPlayed().visibility = View.GONE
                    holder.remainingTime.visibility = View.GONE
                    holder.leftTextView.visibility = View.GONE
                    holder.playPauseButton.setText(R.string.pause)

                }

                else -> {
                    holder.playPauseButton.setText(R.string.play)
                    if (item.fullyPlayed) {
                        holder.isPlayed().visibility = View.VISIBLE
                        holder.remainingTime.visibility = View.GONE
                        holder.leftTextView.visibility = View.GONE

                    } else {
                        holder.isPlayed().visibility = View.GONE
                        // With no playedTime, the two time views keep whatever visibility they
                        // had.
                        item.playedTime?.let {
                            holder.leftTextView.visibility = View.VISIBLE
                            holder.remainingTime.visibility = View.VISIBLE
                            holder.remainingTime.text = it
                        }

                    }
                }
            }

        }

        if (fullBind) {
            // Missing extras or a missing "can_play" key count as playable. Only an explicit false
            // shows the subscription notice.
            val canPlay = item.mediaItem.mediaMetadata.extras?.getBoolean("can_play") ?: true
            holder.titleTextView.text = item.title
            holder.descriptionTextView.text = item.mediaItem.mediaMetadata.description

            holder.canPlayTextView.setText(
                when (canPlay) {
                    true -> R.string.empty
                    false -> R.string.subscription_required
                }
            )
            // Numbers are joined day/month/year with no zero padding.
            val releaseDate =
                "${item.mediaItem.mediaMetadata.releaseDay}/${item.mediaItem.mediaMetadata.releaseMonth}/${item.mediaItem.mediaMetadata.releaseYear}"

            holder.dateTextView.text = releaseDate

            // Clears all three played views first, because the holder is recycled and may still
            // show another item's state.
            holder.isPlayed().visibility = View.GONE
            holder.remainingTime.visibility = View.GONE
            holder.leftTextView.visibility = View.GONE


            // A blank or null videoId hides the video button. The label set here can be replaced
            // by the playback branch below.
            if (item.videoId.isNullOrBlank()) {
                holder.playPauseButton.setText(R.string.play)
                holder.playVideoButton.visibility = View.GONE
            } else {
                holder.playPauseButton.setText(R.string.play_audio)
                holder.playVideoButton.visibility = View.VISIBLE
            }

            // Runs after the video check, so its label overrides the one above. Only ic_play with
            // fullyPlayed keeps the earlier label.
            when (item.playbackRes) {
                R.drawable.ic_play -> {
                    if (item.fullyPlayed) {
                        holder.isPlayed().visibility = View.VISIBLE
                        holder.remainingTime.visibility = View.GONE
                        holder.leftTextView.visibility = View.GONE

                    } else {
                        holder.isPlayed().visibility = View.GONE
                        item.playedTime?.let {
                            holder.leftTextView.visibility = View.VISIBLE
                            holder.remainingTime.visibility = View.VISIBLE
                            holder.remainingTime.text = it
                        }
                        holder.playPauseButton.setText(R.string.play)
                    }
                }

                R.drawable.ic_pause -> {
                    holder.isPlayed().visibility = View.GONE
                    holder.remainingTime.visibility = View.GONE
                    holder.leftTextView.visibility = View.GONE
                    holder.playPauseButton.setText(R.string.pause)

                }

                else -> holder.playPauseButton.setText(R.string.play)
            }

            // Icons are applied last and only when non-null, as in the payload path.
            item.playbackRes?.let { holder.playPauseButton.setIconResource(it) }
            item.playListRes?.let { holder.playListButton.setImageResource(it) }
            item.downloadRes?.let { holder.downloadButton.setImageResource(it) }
        }
    }

    private fun timestampToMSS(position: Long): String {
        var playSeconds: String = ""
        val sec: Int = Math.floor(position / 1000.0).toInt()
        val minutes = sec / 60
        val seconds = sec - minutes * 60
        if (position >= 0) {
            playSeconds = String.format("%d:%02d", minutes, seconds) + " "
        }
        return playSeconds
    }
}

/**
 * Floors milliseconds to whole seconds and formats them in the default locale. Example: 3723000
 * gives 3723 s, shown as 1:02:03. 65000 gives 00:05 minutes-and-seconds form 01:05. Any negative
 * value returns a single space.
 */
fun Long.timestampToMSS(): String {
    val sec: Int = Math.floor(this / 1000.0).toInt()
    if (this < 0L) {
        return " "
    }
    return sec.toDuration(DurationUnit.SECONDS).toComponents { hours, minutes, seconds, _ ->
        if (hours > 0L) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }
}
