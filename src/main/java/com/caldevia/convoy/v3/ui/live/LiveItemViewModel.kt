/*
 * Wraps one LiveItem for data binding with an observable playing flag that starts false;
 * togglePlayingEpisode sets it so bound views update.
 */
package com.caldevia.convoy.v3.ui.live

import androidx.databinding.ObservableBoolean

import com.caldevia.convoy.v3.flux.models.LiveItem

class LiveItemViewModel(liveItem: LiveItem) {

    val liveItemValue: LiveItem = liveItem
    val isPlaying = ObservableBoolean(false)
    val id: String = liveItem.id

    fun togglePlayingEpisode(newValue: Boolean) {
        isPlaying.set(newValue)

    }
}
