/*
 * Data-binding adapters that let layouts bind a drawable resource id, such as the player's
 * play/pause icon, to an ImageView's android:src or a FloatingActionButton's iconSrc attribute.
 */
@file:JvmName("PlayerViewModelOldKt")

package com.caldevia.convoy.v3.ui.player

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton

private const val POSITION_UPDATE_INTERVAL_MILLIS = 100L

@BindingAdapter("android:src")
fun setImageViewResource(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

@BindingAdapter("iconSrc")
fun setFabViewResource(fab: FloatingActionButton, resource: Int) {
    fab.setImageResource(resource)
}
