/*
 * Wraps one LiveShow for binding, with observable flags for notification subscription and for
 * whether the show is on air. Both flags are computed once at construction: the subscription from
 * the store and the live flag by comparing "HH:mm" strings.
 */
package com.caldevia.convoy.v3.ui.live

import androidx.databinding.ObservableBoolean

import com.caldevia.convoy.v3.flux.models.LiveShow
import com.caldevia.convoy.v3.store

import java.util.Calendar
import java.util.Date

class LiveShowViewModel(liveShow: LiveShow, isCurrentDate: Boolean) {

    val date: Date = Date()
    private val calendar = Calendar.getInstance()
    private val hour = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY))
    private val minute= String.format("%02d", calendar.get(Calendar.MINUTE))
    /**
     * Zero-padded 24-hour time such as "09:05", so string order matches time order.
     */
    private val currentMexTime = "$hour:$minute"

    val liveShowValue: LiveShow = liveShow
    val isSubscribedToNotification = ObservableBoolean(store.state.liveState.subscribedLiveShows.contains(liveShow.showId))
    /**
     * True only on the current date and when start ≤ now ≤ end, both ends included. With start
     * "09:00" and end "11:30", now "10:05" gives true, and so does "11:30".
     */
    val isLiveNow = ObservableBoolean(isCurrentDate &&
            (liveShow.startTime.compareTo(currentMexTime) <= 0) &&
            (liveShow.endTime.compareTo(currentMexTime) >= 0))
    val id: String = liveShow.id

    fun toggleNotificationSubscription(newValue: Boolean) {
        isSubscribedToNotification.set(newValue)
    }
}
