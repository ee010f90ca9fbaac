/*
 * Builds thunk-style actions that load the live stream entries and the weekly live schedule from
 * Firebase and pass them to `dispatch` as `SetLiveItems` and `SetLiveShows`. `fetchLiveItems`
 * reads two stream URLs from remote config and adds the authorization token to each, or uses fixed
 * endpoints if the fetch fails. `fetchLiveSchedule` listens to the `liveSchedule` database node
 * and groups shows by day. Each show's times are shifted from GMT-6 to the device zone, and a show
 * moves to the next day when its shifted start hour reaches 24. The other nested classes carry no
 * logic and are only action messages.
 */
package com.caldevia.convoy.v3.flux.actions

import android.app.Activity
import android.os.Build
import com.caldevia.convoy.R
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.v3.flux.models.LiveDaySchedule
import com.caldevia.convoy.v3.flux.models.LiveItem
import com.caldevia.convoy.v3.flux.models.LiveShow
import com.caldevia.convoy.v3.flux.states.AppState
import com.caldevia.convoy.v3.ui.live.DaysEnum
import com.caldevia.convoy.v3.utils.LiveStreamQuality
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.time.LocalTime
import java.util.TimeZone

class LiveActions {

    /**
     * Assigned only inside the function returned by `fetchLiveSchedule`, so reading it before that
     * function runs throws `UninitializedPropertyAccessException`.
     */
    private lateinit var databaseReference: DatabaseReference

    data class PlayLive(
        var liveId: String,
    )

    data class TogglePayPauseLive(var newValue: Boolean)

    data class DataSaveModeChange(var newValue: Boolean)

    class RestoreForNewLivePlaying()

    class SaveStateDone()

    data class SetLiveItems(val response: List<LiveItem>)

    /**
     * Keys are `DaysEnum` titles, and each value holds that day's shows after the time-zone shift.
     */
    data class SetLiveShows(val response: Map<String, LiveDaySchedule>)

    data class SubscribeToShowNotifications(val showId: String)

    data class RemoveNotification(val showId: String)

    fun fetchLiveItems(
        context: Activity,
        authorization: String,
    ): (dispatch: (Any) -> Any, getState: () -> AppState, action: Any?) -> Any = { dispatch, _, _ ->
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Set to 12 hours, so `fetchAndActivate` reuses cached values until that much time has
            // passed since the last successful fetch.
            minimumFetchIntervalInSeconds = 43200L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(context) { task ->
                if (task.isSuccessful) {
                    val url = remoteConfig.getString("LiveStreamingUrl")
                    val authedUrl = "$url?authorization=$authorization"

                    val urlHD = remoteConfig.getString("LiveStreamingUrlHD")
                    val authedUrlHD = "$urlHD?authorization=$authorization"

                    // The standard stream is always listed first with id "1" and the HD stream
                    // second with id "2", and neither starts as playing.
                    dispatch(
                        SetLiveItems(
                            listOf(
                                LiveItem(
                                    id = "1",
                                    description = "Live",
                                    title = "Live Stream",
                                    audio_url = authedUrl,
                                    cover_url = "https://site.example/static/media/radio_cover.6edcb7eeaf4ad4e2dd8e.png",
                                    isPlaying = false,
                                    streamQuality = LiveStreamQuality.LIVE_STANDARD,
                                ),
                                LiveItem(
                                    id = "2",
                                    description = "Live",
                                    title = "Live Stream",
                                    audio_url = authedUrlHD,
                                    cover_url = "https://site.example/static/media/radio_cover.6edcb7eeaf4ad4e2dd8e.png",
                                    isPlaying = false,
                                    streamQuality = LiveStreamQuality.LIVE_HD_STREAM,
                                ),
                            ),
                        ),
                    )
                } else {
                    // Fall back to the fixed stream endpoints when remote config is unavailable
                    dispatch(
                        SetLiveItems(
                            listOf(
                                LiveItem(
                                    id = "1",
                                    description = "Live",
                                    title = "Live Stream",
                                    audio_url = "https://live.example/stream?authorization=$authorization",
                                    cover_url = "https://site.example/static/media/radio_cover.6edcb7ee.png",
                                    isPlaying = false,
                                ),
                                LiveItem(
                                    id = "2",
                                    description = "Live",
                                    title = "Live Stream",
                                    audio_url = "https://live.example/stream_aac?authorization=$authorization",
                                    cover_url = "https://site.example/static/media/radio_cover.6edcb7ee.png",
                                    isPlaying = false,
                                ),
                            ),
                        ),
                    )
                }
            }
    }

    /**
     * `addValueEventListener` fires once with the current data and again on every later change,
     * and each run of the returned function registers one more listener.
     */
    fun fetchLiveSchedule(): (dispatch: (Any) -> Any, getState: () -> AppState, action: Any?) -> Any =
        { dispatch, _, _ ->
            LogUtils.d("****LIVE-SCHEDULE****", "FETCH")
            databaseReference = Firebase.database.reference
            val liveSchedule =
                databaseReference.child("liveSchedule")

            liveSchedule.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Every `DaysEnum` title is added up front with an empty list, so days without
                    // shows still appear in the dispatched map.
                    val daySchedule: MutableMap<String, LiveDaySchedule> = mutableMapOf()
                    DaysEnum.values().map {
                        daySchedule[it.title] = LiveDaySchedule(shows = mutableListOf())
                    }
                    // The children of the snapshot are day nodes, and each day node's children are
                    // the shows for that day.
                    for (dates in snapshot.children) {
                        LogUtils.d(
                            "****LIVE-SCHEDULE****",
                            "id: ${dates.key}",
                        )
                        for (show in dates.children) {
                            // A missing time becomes "na", which fails `parseInt` in both helpers.
                            // The show then stays on its day and keeps "na" as its time.
                            val startTime = show.child("startTime").getValue<String>() ?: "na"
                            val endTime = show.child("endTime").getValue<String>() ?: "na"

                            // The day move is decided from the raw GMT-6 start hour, not from the
                            // converted string.
                            val shouldChange = theShowHaveToChangeTime(startTime)

                            val showItem = LiveShow(
                                id = show.key ?: "na",
                                name = show.child("name").getValue<String>() ?: "na",
                                convoyBDId = show.child("convoyDbId").getValue<String>()
                                    ?: "naaaaa",
                                startTime = transformHourToLocalTime(startTime),
                                endTime = transformHourToLocalTime(endTime),
                                showId = show.child("showId").getValue<String>() ?: "na",
                                active = show.child("active").getValue<Boolean>() ?: false,
                            )
                            if (!shouldChange) {
                                // The raw database key is used as the map key here, so a key that
                                // matches no `DaysEnum` title makes this call do nothing and the
                                // show is not added.
                                daySchedule[dates.key]?.shows?.add(showItem)
                            } else {
                                // Shows that pass midnight in local time belong to the following day
                                val day = dates.key?.uppercase()?.let { day ->
                                    DaysEnum.valueOf(day)
                                }
                                // The modulo wraps the last enum entry around to ordinal 0, so the
                                // week is treated as cyclic.
                                val nextDay = day?.let {
                                    DaysEnum.values()[(it.ordinal + 1) % DaysEnum.values().size]
                                }

                                // Looked up by the enum's title, which is the same kind of key
                                // that was seeded above.
                                daySchedule[nextDay?.title]?.shows?.add(showItem)
                            }
                        }
                    }
                    LogUtils.d("****LIVE-SCHEDULE****", daySchedule)
                    // A new map is built and dispatched on every data change, so it replaces the
                    // whole previous schedule.
                    dispatch(SetLiveShows(daySchedule))
                }

                // A cancelled listen dispatches nothing, so the state keeps the last schedule it
                // received.
                override fun onCancelled(error: DatabaseError) {
                }
            })
        }

    /**
     * Returns the device zone's offset minus the fixed GMT-6 offset, in whole hours. For a device
     * at UTC+1 this is (3600000 + 21600000) / 3600000 = 7. Integer division truncates, so UTC+5:30
     * gives 41400000 / 3600000 = 11.
     */
    private fun hoursDifference(): Int {
        val tz = TimeZone.getDefault()
        // The custom "GMT-6" ID has no daylight saving, while the device zone's offset at `now`
        // includes it, so the result can change by one hour across the year.
        val gmtTimeZone = TimeZone.getTimeZone("GMT-6")
        val now = System.currentTimeMillis()
        val offsetFromUtc = tz.getOffset(now) - gmtTimeZone.getOffset(now)
        return offsetFromUtc / 3600000
    }

    internal fun theShowHaveToChangeTime(time: String): Boolean {
        return try {
            val hourDif = hoursDifference()
            // Only the first two characters are read as the hour, so the input must start with a
            // zero-padded hour, such as "09:00".
            val originalHour = Integer.parseInt(time.substring(0, 2))

            // With a difference of 7, a 16:xx start gives 23 and stays on its day, while a 17:xx
            // start gives 24 and moves. A negative difference never
            // moves a show to the previous day.
            return (originalHour + hourDif) >= 24
        } catch (e: NumberFormatException) {
            LogUtils.d(
                "****LIVE-SCHEDULE****",
                "SHOW OUR ERRORRRRR",
                e.message,
            )
            false
        }
    }

    /**
     * Expects "HH:mm", with the hour at positions 0–1 and the minutes at positions 3–4.
     * `plusHours` wraps past midnight, so "17:30" with a difference of 7 gives "00:30".
     */
    internal fun transformHourToLocalTime(time: String): String {
        return try {
            val hour = Integer.parseInt(time.substring(0, 2))
            val minute = Integer.parseInt(time.substring(3, 5))

            // Below API 26 the time is returned unshifted, but `theShowHaveToChangeTime` still
            // applies the offset when it picks the day.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val date: LocalTime = LocalTime.of(hour, minute)

                val dateInZone = date.plusHours(hoursDifference().toLong())

                LogUtils.d(
                    "****LIVE-SCHEDULE****",
                    "TIME:",
                    date,
                    "LOCAL TIME: ",
                    dateInZone,
                )

                // `LocalTime.toString` leaves out zero seconds, so the result keeps the "HH:mm"
                // form.
                dateInZone.toString()
            } else time
        } catch (e: NumberFormatException) {
            LogUtils.d(
                "****LIVE-SCHEDULE****",
                "SHOW OUR ERRORRRRR",
                e.message,
            )
            // If parsing fails, the input string is returned as is, for example "na".
            time
        }
    }

}
