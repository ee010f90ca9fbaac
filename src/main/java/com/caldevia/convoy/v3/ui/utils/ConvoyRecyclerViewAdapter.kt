/*
 * Feeds data-bound rows into RecyclerViews and supplies the binding adapters their layouts use.
 * ConvoyRecyclerViewAdapter inflates each RecyclerItem's layoutId as its view type, lets the item
 * bind itself, and releases a row's video player when the row is recycled. Cover images are loaded
 * with Glide into a bitmap that is both shown and averaged into a header gradient. Other adapters
 * swap icons and tints from booleans, turn lists into snapping pagers that play the first visible
 * banner's video, and add drag-to-reorder and swipe-to-delete for the playlist, which dispatch
 * actions to the global store rather than editing the adapter's list.
 */
@file:JvmName("ConvoyRecyclerViewAdapterKt")

package com.caldevia.convoy.v3.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.caldevia.convoy.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.flux.actions.EpisodesActions
import com.caldevia.convoy.v3.ui.live.LinearHorizontalSpacingDecoration
import com.google.android.material.button.MaterialButton
import java.util.WeakHashMap
import kotlin.math.round

/**
 * Rows come from a submitted list of RecyclerItem, and DiffCallback tells DiffUtil which rows to
 * move or rebind when a new list arrives.
 */
class ConvoyRecyclerViewAdapter :
    ListAdapter<RecyclerItem, BindingViewHolder>(DiffCallback()) {
    var needCheckItems: Boolean = true

    class DiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
        /**
         * A new item with sizeChange but not needCheck is still compared by identity, so a row
         * whose size changed can be matched or replaced instead of assumed unchanged.
         */
        override fun areItemsTheSame(
            oldItem: RecyclerItem,
            newItem: RecyclerItem,
        ): Boolean {
            // Items that need no check and did not change size are treated as the same
            if (newItem.needCheck || newItem.sizeChange) {
                val oldData = oldItem.data
                val newData = newItem.data
                // Identity comes from RecyclerItemComparator only when both data objects implement
                // it; a mix of one implementer and one plain object falls back to comparing id
                // strings.
                return if (oldData is RecyclerItemComparator && newData is RecyclerItemComparator) {
                    oldData.isSameItem(newData)
                } else {
                    oldItem.id == newItem.id
                }
            }

            return true
        }

        override fun areContentsTheSame(
            oldItem: RecyclerItem,
            newItem: RecyclerItem,
        ): Boolean {
            // Only needCheck matters here: without it the old and new rows count as identical
            // content, so DiffUtil skips rebinding even if the data changed.
            if (newItem.needCheck) {
                val oldData = oldItem.data
                val newData = newItem.data
                return if (oldData is RecyclerItemComparator && newData is RecyclerItemComparator) {
                    oldData.isSameContent(newData)
                } else {
                    oldItem.id == newItem.id
                }
            }

            return true
        }
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly and rows with different layouts never share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    fun getRealItemId(position: Int): String = getItem(position).id

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
    ) {
        // The tag lets code that only holds the row view, such as the pager scroll listener in
        // setAsPager, get back to the holder and its binding.
        holder.binding.root.tag = holder
        getItem(position).bind(holder.binding)
        // Running pending bindings now makes the row's views show the new item before RecyclerView
        // measures it, instead of on the next frame.
        if (holder.binding.hasPendingBindings()) {
            holder.binding.executePendingBindings()
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        val mediaFrameLayout =
            holder.binding.root.findViewById<MediaFrameLayout>(R.id.media_container)
        // Only a visible media container is taken to own a player, and its videoUrl is the key
        // PlayerViewAdapter uses to find the one to release.
        if (mediaFrameLayout?.isVisible == true) {
            PlayerViewAdapter.releaseRecycledPlayers(mediaFrameLayout.videoUrl)
        }
        super.onViewRecycled(holder)
    }
}


@BindingAdapter(
    requireAll = false,
    value = ["banner_url", "cover_url", "banner_image_view", "cover_card_view", "cover_image_view", "title_text_view"]
)
/**
 * With requireAll false the adapter runs when any listed attribute is set; only cover_url starts a
 * load, and the banner image is hidden on every call.
 */
fun ConstraintLayout.podcastHeader(
    banner_url: String?,
    cover_url: String?,
    banner_image_view: ImageView,
    cover_card_view: CardView,
    cover_image_view: ImageView,
    title_text_view: TextView
) {
    cover_url?.let { loadImageAndBackground(this, cover_image_view, it) }
    banner_image_view.visibility = View.GONE
}

@BindingAdapter(
    requireAll = false,
    value = ["episode_cover_url", "episode_cover_image_view"]
)
fun ConstraintLayout.episodeDetailHeader(
    episode_cover_url: String?,
    episode_cover_image_view: ImageView
) {
    episode_cover_url?.let { loadImageAndBackground(this, episode_cover_image_view, it) }
}

/**
 * Loads the cover as a Bitmap rather than a Drawable so the same pixels can be both shown and
 * averaged for the layout's gradient.
 */
fun loadImageAndBackground(
    constraintLayout: ConstraintLayout,
    coverImageView: ImageView,
    coverUrl: String,
) {
    Glide.with(coverImageView.context)
        .asBitmap()
        .load(coverUrl)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {

                coverImageView.setImageBitmap(resource)
                // Resolves to the top-level setBackgroundGradient in this file, which paints the
                // gradient behind the whole header layout.
                setBackgroundGradient(resource, constraintLayout)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

fun setBackgroundGradient(
    resource: Bitmap,
    constraintLayout: ConstraintLayout,
) {
    // Sampling every sixth pixel cuts the averaging work to about a sixth of the pixel count; the
    // 0.5 factor then darkens the average for the top of the gradient.
    val averageColor = calculateAverageColor(resource, 6)
    val endColor = manipulateColor(averageColor, 0.5f) // Darker shade of the average color
    val typed = TypedValue()
    val theme = constraintLayout.context.theme
    theme.resolveAttribute(R.attr.background_color, typed, true)
    val bkg = typed.data // Theme background color
    val gradient = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(endColor, bkg)
    )

    constraintLayout.background = gradient
}

/**
 * Averages red, green and blue over every pixelSpacing-th entry of the row-major pixel array,
 * ignoring alpha. Example: a 4×3 bitmap has 12 pixels; spacing 6 samples indices 0 and 6 (row 0
 * column 0, row 1 column 2), so count is 2. The bitmap must hold at least one pixel, since with
 * none count stays 0 and the integer division throws, and pixelSpacing must be positive for the
 * step.
 */
fun calculateAverageColor(
    bitmap: Bitmap,
    pixelSpacing: Int,
): Int {
    var r = 0
    var g = 0
    var b = 0
    var count = 0
    val height = bitmap.height
    val width = bitmap.width
    val n = height * width
    val pixels = IntArray(n)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    for (i in 0 until n step pixelSpacing) {
        val color = pixels[i]
        r += Color.red(color)
        g += Color.green(color)
        b += Color.blue(color)
        count++
    }
    return Color.rgb(r / count, g / count, b / count)
}

/**
 * Scales each colour channel by factor and keeps alpha as given. kotlin.math.round rounds ties to
 * even: with factor 0.5, a channel of 255 gives 127.5 and becomes 128, while 201 gives 100.5 and
 * becomes 100. The cap at 255 only matters for factors above 1.
 */
fun manipulateColor(
    color: Int,
    factor: Float,
): Int {
    val a = Color.alpha(color)
    val r = round(Color.red(color) * factor).toInt()
    val g = round(Color.green(color) * factor).toInt()
    val b = round(Color.blue(color) * factor).toInt()
    return Color.argb(
        a,
        Math.min(r, 255),
        Math.min(g, 255),
        Math.min(b, 255)
    )
}

/**
 * Shows the image at imgUrl, then fills the view's background behind it with the bitmap's dark
 * vibrant colour.
 */
@BindingAdapter("imageUrl")
fun ImageView.setProfilePicture(imgUrl: String?) {
    Glide.with(context)
        .asBitmap()
        .load(imgUrl)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                setImageBitmap(resource)
                // Palette runs its analysis asynchronously and calls back later, so the background
                // changes after the image appears; when no dark vibrant swatch is found, the
                // transparent colour resource is used.
                Palette.from(resource).generate { palette ->
                    val backgroundColor =
                        palette?.darkVibrantSwatch?.rgb
                            ?: ContextCompat.getColor(
                                context, R.color.transparent
                            ) // Default color
                    setBackgroundColor(backgroundColor)
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}


@BindingAdapter("imageDownloadComplete")
fun AppCompatImageButton.setImageViewResource(change: Boolean) {
    // The theme name is read from shared preferences on every binding. Only the exact name Convoy
    // Deportes switches the tint to the sports colour, and a missing entry defaults to Convoy.
    val theme =
        context.getSharedPreferences(
            "Theme",
            Context.MODE_PRIVATE
        ).getString("ThemeName", "Convoy")
    val colorId = if (theme == "Convoy Deportes") R.color.convoy_sports_main else R.color.accent
    // A completed download shows its own icon with the transparent colour as filter, while the
    // pending icon is tinted with the theme colour.
    if (change) {
        this.setImageResource(R.drawable.ic_download_compleate_n)
        this.setColorFilter(ContextCompat.getColor(context, R.color.transparent))
    } else {
        this.setColorFilter(ContextCompat.getColor(context, colorId))
        this.setImageResource(R.drawable.ic_download_n)
    }
}


/**
 * Both this and the AppCompatImageButton version below use the episodePlaying attribute; data
 * binding picks the one that matches the view's type.
 */
@BindingAdapter("episodePlaying")
fun MaterialButton.setPlayingButton(change: Boolean) {
    if (change) {
        this.setIconResource(R.drawable.ic_pause)
    } else {
        this.setIconResource(R.drawable.ic_play)
    }
}

@BindingAdapter("episodePlaying")
fun AppCompatImageButton.setPlayingButton(change: Boolean) {
    if (change) {
        this.setImageResource(R.drawable.ic_pause_circle)
    } else {
        this.setImageResource(R.drawable.ic_play_circle)
    }
}

@BindingAdapter("isLiveShowSubscribed")
fun AppCompatImageButton.setLiveShowSubscription(subscribe: Boolean) {
    // Both states use the accent tint; only the bell icon changes.
    if (subscribe) {
        this.setImageResource(R.drawable.ic_notifications_active)
        this.setColorFilter(ContextCompat.getColor(context, R.color.accent))
    } else {
        this.setImageResource(R.drawable.ic_notifications_off)
        this.setColorFilter(ContextCompat.getColor(context, R.color.accent))
    }
}

@BindingAdapter("episodePlayingFull")
fun AppCompatImageButton.setPlayingButtonFull(change: Boolean) {
    if (change) {
        this.setImageResource(R.drawable.ic_pause_circle_filled)
    } else {
        this.setImageResource(R.drawable.ic_play_circle_filled)
    }
}

@BindingAdapter("livePlaying")
fun ImageView.setLivePlayingButton(change: Boolean) {
    if (change) {
        this.setImageResource(R.drawable.ic_pause)
    } else {
        this.setImageResource(R.drawable.ic_play)
    }
}

@BindingAdapter("stateButton")
fun AppCompatImageButton.setStateButton(active: Boolean) {
    // Only the disabled state sets a tint: enabling changes isEnabled and leaves the current
    // colour filter as it was.
    this.isEnabled = active
    if (!active) {
        this.setColorFilter(ContextCompat.getColor(this.context, R.color.gray))
    }
}

@BindingAdapter("isPager")
fun RecyclerView.setAsPager(isPager: Boolean) {
    if (isPager) {
        // PagerSnapHelper installs itself as the fling listener when attached. A non-null
        // onFlingListener therefore marks the list as already set up, so repeated bindings never
        // add the decorations and snap helper twice.
        if (onFlingListener == null) {
            val snapHelper = PagerSnapHelper()
            val spacing =
                resources.getDimensionPixelSize(R.dimen.carousel_banner_spacing)
            val horizontalSpacingItemDecoration
                    = LinearHorizontalSpacingDecoration(spacing)
            // The spacing decoration separates banners, and BoundsOffsetDecorationBanner adds the
            // same spacing at the outer ends of the first and last banner.
            addItemDecoration(
                horizontalSpacingItemDecoration
            )
            addItemDecoration(BoundsOffsetDecorationBanner())

            snapHelper.attachToRecyclerView(this)
        }
        addOnScrollListener(object : RecyclerViewScrollListener() {
            override fun onItemIsFirstVisibleItem(
                recyclerView: RecyclerView,
                index: Int
            ) {
                if (index != -1) {
                    recyclerView.getChildAt(0)?.let {
                        // getChildAt(0) is the first child currently laid out, and its tag is the
                        // holder stored in onBindViewHolder; the cast expects this list to be fed
                        // by ConvoyRecyclerViewAdapter.
                        val mediaCover = (it.tag as BindingViewHolder).binding.root
                            .findViewById<MediaFrameLayout>(R.id.media_container)
                        // A visible media container means the banner is a video, so its player
                        // starts and the previous one pauses; otherwise whatever is playing is
                        // paused.
                        if (mediaCover != null && mediaCover.visibility == View.VISIBLE) {
                            PlayerViewAdapter.playIndexThenPausePreviousPlayer(mediaCover.videoUrl)
                        } else {
                            PlayerViewAdapter.pauseCurrentPlayingVideo()
                        }
                    }
                }
            }
        })
    }
}


/**
 * Remembers the helper attached to each list so a later binding can detach it; weak keys let a
 * destroyed RecyclerView be collected along with its entry.
 */
private val dragDropHelpers = WeakHashMap<RecyclerView, ItemTouchHelper>()

@BindingAdapter("dragDrop")
fun RecyclerView.setAsDragDrop(dragDrop: Boolean) {

    // Rows can be dragged up or down to reorder and swiped left to delete.
    val itemTouchHelper by lazy {
        val simpleItemTouchCallback =
            object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT
            ) {

                private val deleteIcon =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_delete_download
                    )
                private val intrinsicWidth = deleteIcon?.intrinsicWidth
                private val intrinsicHeight = deleteIcon?.intrinsicHeight
                private val background = ColorDrawable()
                private val backgroundColor = Color.parseColor("#f44336")
                private val clearPaint =
                    Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
                // originalFrom holds the row where a drag started and to holds the row it last
                // moved over, across the several onMove calls of one drag; -1 in either means no
                // reorder is pending.
                var originalFrom = -1
                var to = -1
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val adapter = recyclerView.adapter as ConvoyRecyclerViewAdapter
                    val from = viewHolder.absoluteAdapterPosition
                    if (originalFrom == -1) {
                        originalFrom = from
                    }
                    to = target.absoluteAdapterPosition
                    // Only the displayed rows move; the list itself waits for the store to receive
                    // ChangePlayListPosition. Example: dragging row 2 down two places calls onMove
                    // for 2→3 and 3→4, leaving originalFrom 2 and to 4.
                    adapter.notifyItemMoved(
                        from,
                        to
                    )
                    return true // true if moved, false otherwise
                }

                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int
                ) {
                    // The swiped row's position is turned into the item's id and a removal is
                    // dispatched to the store; the adapter is not changed here.
                    val adapter = this@setAsDragDrop.adapter as ConvoyRecyclerViewAdapter
                    val toBeRemove =
                        adapter.getRealItemId(viewHolder.absoluteAdapterPosition)
                    store.dispatch(EpisodesActions.RemoveEpisodeFromPlayList(toBeRemove))
                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    // Only a leftward swipe draws the delete background; a vertical drag has dX 0
                    // and goes straight to the reorder check below.
                    if (dX < 0) {
                        val itemView = viewHolder.itemView
                        val itemHeight = itemView.bottom - itemView.top

                        when {
                            dX == 0f && !isCurrentlyActive -> {
                                clearCanvas(
                                    c,
                                    itemView.right + dX,
                                    itemView.top.toFloat(),
                                    itemView.right.toFloat(),
                                    itemView.bottom.toFloat()
                                )
                                super.onChildDraw(
                                    c,
                                    recyclerView,
                                    viewHolder,
                                    dX,
                                    dY,
                                    actionState,
                                    isCurrentlyActive
                                )
                                return
                            }

                            else -> {
                                // Draw the red delete background
                                background.color = backgroundColor
                                // The red area runs from the item's right edge back to where the
                                // swipe has reached, so it grows with the swipe: right 1080 and dX
                                // -200 give a left edge of 880.
                                background.setBounds(
                                    itemView.right + dX.toInt(),
                                    itemView.top,
                                    itemView.right,
                                    itemView.bottom
                                )
                                background.draw(c)

                                // Calculate position of delete icon
                                val deleteIconTop =
                                    itemView.top + (itemHeight - intrinsicHeight!!) / 2
                                // The icon is centred vertically and inset from the right by a
                                // quarter of the leftover height. Item height 200 and icon height
                                // 48 put its top 76 below the item top and its right edge 38 short
                                // of the item's right. The !! need the delete drawable to have
                                // loaded.
                                val deleteIconMargin =
                                    (itemHeight - intrinsicHeight) / 4
                                val deleteIconLeft =
                                    itemView.right - deleteIconMargin - intrinsicWidth!!
                                val deleteIconRight =
                                    itemView.right - deleteIconMargin
                                val deleteIconBottom =
                                    deleteIconTop + intrinsicHeight

                                // Draw the delete icon
                                deleteIcon?.setBounds(
                                    deleteIconLeft,
                                    deleteIconTop,
                                    deleteIconRight,
                                    deleteIconBottom
                                )

                                // The icon appears only once the swipe passes 70 pixels to the
                                // left, so a slight swipe shows just the red strip.
                                if (dX < -70) {
                                    deleteIcon?.draw(c)
                                }

                            }
                        }
                    }
                    // When the dragged row is drawn with no vertical offset after a recorded move,
                    // the drag has settled. The whole move is then sent once as start and end
                    // positions with the item count, and the markers reset so it is not sent
                    // again.
                    if (dY == 0f && originalFrom != -1 && to != -1) {
                        LogUtils.d(
                            "****PLAYLIST****",
                            "FROM $originalFrom TO $to"
                        )
                        store.dispatch(EpisodesActions.ChangePlayListPosition(originalFrom, to,
                            recyclerView.adapter?.itemCount ?: 0))
                        originalFrom = -1
                        to = -1
                    }
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }

                // The CLEAR transfer mode turns the rectangle's pixels fully transparent instead
                // of painting a colour over them.
                private fun clearCanvas(
                    c: Canvas?,
                    left: Float,
                    top: Float,
                    right: Float,
                    bottom: Float
                ) {
                    c?.drawRect(left, top, right, bottom, clearPaint)
                }
            }

        ItemTouchHelper(simpleItemTouchCallback)
    }
    // The lazy block runs here, so each enabling call builds a new helper and callback.
    dragDropHelpers.remove(this)?.attachToRecyclerView(null)
    // Disabling only detaches the previous helper; enabling attaches the new one and records it so
    // the next call can detach it.
    if (dragDrop) {
        itemTouchHelper.attachToRecyclerView(this)
        dragDropHelpers[this] = itemTouchHelper
    }
}

/**
 * Snaps pages like setAsPager but without spacing decorations or video autoplay; the same
 * fling-listener check keeps it from attaching twice.
 */
@BindingAdapter("isLive")
fun RecyclerView.setLive(isPager: Boolean) {
    if (isPager) {
        if (onFlingListener == null) {
            val snapHelper = PagerSnapHelper()

            snapHelper.attachToRecyclerView(this)
        }
    }
}

@BindingAdapter("favoriteButton")
fun AppCompatImageButton.setFavorite(isFavorite: Boolean) {
    val theme =
        context.getSharedPreferences(
            "Theme",
            Context.MODE_PRIVATE
        ).getString("ThemeName", "Convoy")
    // Both favourite states use the theme's tint, chosen from the stored theme name as in
    // setImageViewResource; only the filled or outlined heart differs.
    val colorId = if (theme == "Convoy Deportes") R.color.convoy_sports_main else R.color.accent
    if (isFavorite) {
        setColorFilter(ContextCompat.getColor(context, colorId))
        setImageResource(R.drawable.ic_favorite)
    } else {
        setColorFilter(ContextCompat.getColor(context, colorId))
        setImageResource(R.drawable.ic_favorite_border)
    }
}

@BindingAdapter("showPlayList")
fun AppCompatImageButton.setShowPlayList(isPlayListActive: Boolean) {
    if (isPlayListActive) {
        setImageResource(R.drawable.ic_play_list_fill)
    } else {
        setImageResource(R.drawable.ic_play_list)
    }
}

@BindingAdapter("showDescription")
fun AppCompatImageButton.setShowDescription(isPlayListActive: Boolean) {
    if (isPlayListActive) {
        setImageResource(R.drawable.ic_description_fill)
    } else {
        setImageResource(R.drawable.ic_description)
    }
}

/**
 * res is a resource id handed straight to setBackgroundResource, so either a drawable or a colour
 * resource works.
 */
@BindingAdapter("setBackgroundRes")
fun CardView.setBackgroundRes(res: Int) {
    setBackgroundResource(res)
}

@BindingAdapter("removeItemAnimator")
fun RecyclerView.removeItemAnimator(removeItemAnimator: Boolean) {
    // A null animator turns off RecyclerView's add, remove, move and change animations; false
    // leaves the current animator in place.
    if (removeItemAnimator)
        itemAnimator = null
}
