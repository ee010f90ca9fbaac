/*
 * Drives the live screen. It holds a snapping carousel of live items, a play button that starts a
 * live item, a row of weekday chips that load each day's schedule into the shared LiveViewModel,
 * and show notification subscriptions that ask for POST_NOTIFICATIONS on API 33 and later. When
 * the view is created, today's chip is checked from the device clock. After a short delay, so the
 * chips are laid out, it is scrolled toward view by comparing its bounds with the screen width,
 * and later chip changes repeat the scroll and the load. Playback goes through the activity-scoped
 * MainActivityViewModel, and its canPlayUiState reloads the live items when it turns IsPlayable.
 */
package com.caldevia.convoy.v3.ui.live

import android.content.res.Resources
import android.view.View
import android.widget.HorizontalScrollView
import com.caldevia.convoy.common.utils.LogUtils
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.FragmentLiveBinding
import com.caldevia.convoy.v3.EventObserver
import com.caldevia.convoy.v3.flux.actions.UserActions
import com.caldevia.convoy.v3.store
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.utils.BoundsOffsetDecoration
import com.caldevia.convoy.v3.ui.utils.UiStates.SubscriptionPlayerUiState
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import com.caldevia.convoy.v3.utils.ViewOpened
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Scrolls the row toward the tagged chip using the full screen width, not the scroll view's own
 * width. A chip whose right edge passes the screen edge scrolls the row fully right, one starting
 * in the left half scrolls it fully left, and anything else stays put. Example on a 1080-pixel
 * screen: left 900 with width 250 gives 1150 > 1080, so it scrolls right; left 300 < 540 scrolls
 * left; left 700 with width 200 matches neither. A missing tag does nothing.
 */
fun <T : View> HorizontalScrollView.scrollToPosition(tag: String) {

    val view =  findViewWithTag<T>(tag) ?: return
    LogUtils.d("*** LIVE CHIPS ****", " SCROLL TO: ${view.right} - ${Resources.getSystem().displayMetrics.widthPixels} - ${view.width}")

    if (view.left + view.width > Resources.getSystem().displayMetrics.widthPixels) {
        // Posting runs the scroll on a later pass of the UI thread's queue, after pending layout.
        post {
            this.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
        }
    } else if (view.left < Resources.getSystem().displayMetrics.widthPixels / 2) {
        post {
            this.fullScroll(HorizontalScrollView.FOCUS_LEFT)
        }
    }
}

/** The first branch of [scrollToPosition]: the chip runs past the right edge. */
fun scrollToPosition1(view: HorizontalScrollView) = Runnable {
    // The chip handlers in onViewCreated post this to the scroll view instead of calling
    // fullScroll inline.
    view.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
}

/** The second branch of [scrollToPosition]: the chip sits in the left half. */
fun scrollToPosition2(view: HorizontalScrollView) = Runnable {
    view.fullScroll(HorizontalScrollView.FOCUS_LEFT)
}


/**
 * Both view models are activity-scoped, so the same instances are shared with the day pages and
 * other screens.
 */
@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment() {

    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val liveViewModel: LiveViewModel by activityViewModels()
    private lateinit var binding: FragmentLiveBinding

    private var daysCollectionPagerAdapter: DaysCollectionPagerAdapter? = null

    /**
     * Show id waiting for the notification permission result. It is saved in the instance state,
     * so a recreated fragment still has it when the result arrives.
     */
    private lateinit var showIdSaved: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored only if it was saved; otherwise it stays uninitialized.
        savedInstanceState?.getString("showIdSaved")?.let { showIdSaved = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // isInitialized guards the write because reading an uninitialized lateinit throws.
        if (this::showIdSaved.isInitialized) outState.putString("showIdSaved", showIdSaved)
    }


    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * activity result API requires. If granted, the stored show is subscribed; if denied, only a
     * toast is shown.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            LogUtils.d("***NOTIFICATION***", "ON ACTIVITY RESULT $showIdSaved")
            if (isGranted) {
                liveViewModel.onSubscribeToNotificationAccepted(showIdSaved)
            } else {
                Toast.makeText(activity, R.string.download_episode_notification_not_allowed, Toast.LENGTH_LONG)
                    .show()
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sent each time the view is created, including on return from the back stack.
        AnalyticsHelper.sendOpenViewEvent(ViewOpened.LIVE_HOME)
        LogUtils.d("****FRAGMENT STARTED****", "ON ON CREATE VIEW")

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added again when it is recreated.
        liveViewModel.openPodcastFromListEvent.observe(viewLifecycleOwner, EventObserver {
            onPodcastSelected(it)
        })

        // Before API 33 notifications need no runtime permission, so the show is subscribed
        // directly. From API 33 it is subscribed directly only when POST_NOTIFICATIONS is already
        // granted; otherwise the permission is requested.
        liveViewModel.registerToNotificationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        liveViewModel.onSubscribeToNotificationAccepted(it)
                    } else {
                        // Remembered for the permission result callback
                        showIdSaved = it
                        requestPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }
                } else {
                    liveViewModel.onSubscribeToNotificationAccepted(it)
                }
                LogUtils.d("***NOTIFICATIONS***", "SUBSCRIBE TO $it")

            }
        )

        val binding = FragmentLiveBinding.inflate(inflater, container, false)
        LogUtils.d("****LIVE-SCHEDULE****", "OPEN")

        // PagerSnapHelper makes one item settle in place after each fling; it is attached after
        // the decorations are added.
        snapHelper = PagerSnapHelper()
        with(binding.liveItemsRecyclerView) {
            val spacingInPixel = resources.getDimensionPixelSize(R.dimen.carousel_spacing)
            // Spacing between cards comes from R.dimen.carousel_spacing, and
            // BoundsOffsetDecoration adds its own offsets on top.
            addItemDecoration(LinearHorizontalSpacingDecoration(spacingInPixel))
            addItemDecoration(BoundsOffsetDecoration())

            binding.viewModel?.getShowLive()
        }
        snapHelper.attachToRecyclerView(binding.liveItemsRecyclerView)

        // Hidden until liveMediaItems delivers a non-empty list.
        binding.playPauseLiveButton.visibility = View.GONE
        binding.viewModel = liveViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        this.binding = binding
        daysCollectionPagerAdapter = DaysCollectionPagerAdapter(this)

        // Loads live items on each view creation; they arrive through liveMediaItems.
        liveViewModel.loadLiveItems()

        return binding.root
    }

    /**
     * Assigned in onCreateView before its first use.
     */
    private lateinit var snapHelper: SnapHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The day name is formatted with Locale.US so it is in English whatever the device
        // language, which valueOf needs: "Tuesday" becomes "TUESDAY", giving DaysEnum.TUESDAY. The
        // device's default time zone decides the date.
        val currentDate = Date()
        val dateParser = SimpleDateFormat("EEEE", Locale.US)
        val dayNameString = dateParser.format(currentDate)

        // A name with no matching constant would make valueOf throw IllegalArgumentException.
        val day = DaysEnum.valueOf(dayNameString.uppercase(Locale.ROOT))

        // Check today's chip, scroll it into view and load its schedule
        when (day) {
            // The chip is checked before any OnCheckedChangeListener is set below, so no listener
            // fires and the schedule is loaded in the delayed block instead.
            DaysEnum.MONDAY -> {
                binding.chipMonday.isChecked = true
                // The 100 ms delay lets the chip row lay out, so left and width hold real values
                // rather than zero.
                binding.chipGroupScrollView.postDelayed({
                    // Chips are found by tag, so each chip's tag must equal its day's string
                    // resource.
                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.monday))
                        ?.let { v ->
                            val leftP = v.left
                            // Half the screen width is the limit for the left-scroll case; a
                            // 1080-pixel screen gives 540.
                            val horizontalOffset =
                                Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            // The right-edge test is checked first and wins when both hold. A chip
                            // at left 100 with width 1000 on a 1080-pixel screen gives 1100 > 1080
                            // and scrolls right, though 100 < 540.
                            when {
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    // Runs even when the chip is not found, so the schedule loads whether or not
                    // the row scrolls.
                    liveViewModel.loadDaySchedule(DaysEnum.MONDAY)
                }, 100)

            }
            // Tuesday follows the same order: check the chip, wait 100 ms, test the scroll, then
            // load.
            DaysEnum.TUESDAY -> {
                binding.chipTuesday.isChecked = true
                binding.chipGroupScrollView.postDelayed({

                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.tuesday))
                        ?.let { v ->
                            val leftP = v.left
                            val horizontalOffset =
                                Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            when {
                                // Example: on a 720-pixel screen a chip at left 600 with width 150
                                // reaches 750 > 720, so the row scrolls fully right.
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                                // Example: left 200 on a 720-pixel screen is below 360, so the row
                                // scrolls fully left.
                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    liveViewModel.loadDaySchedule(DaysEnum.TUESDAY)
                }, 100)

            }
            DaysEnum.WEDNESDAY -> {
                binding.chipWednesday.isChecked = true
                binding.chipGroupScrollView.postDelayed({
                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.wednesday))
                        ?.let { v ->
                            val leftP = v.left
                            val horizontalOffset =
                            Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            when {
                                // Example: left 500 with width 200 on a 1080-pixel screen gives
                                // 700, within the screen, and 500 < 540, so the row scrolls left.
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    liveViewModel.loadDaySchedule(DaysEnum.WEDNESDAY)
                }, 100)

            }
            DaysEnum.THURSDAY -> {
                binding.chipThursday.isChecked = true
                binding.chipGroupScrollView.postDelayed({
                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.thursday))
                        ?.let { v ->
                            val leftP = v.left
                            val horizontalOffset =
                                Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            when {
                                // Example: left 600 with width 200 on a 1080-pixel screen gives
                                // 800, within the screen, and 600 is not below 540, so the row
                                // stays put.
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    liveViewModel.loadDaySchedule(DaysEnum.THURSDAY)
                }, 100)

            }
            DaysEnum.FRIDAY -> {
                binding.chipFriday.isChecked = true
                binding.chipGroupScrollView.postDelayed({
                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.friday))
                        ?.let { v ->
                            val leftP = v.left
                            val horizontalOffset =
                                Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            when {
                                // Equality does not count as past the edge: left 880 with width
                                // 200 on a 1080-pixel screen gives exactly 1080 and falls through
                                // to the left-half test, where 880 is not below 540, so nothing
                                // scrolls.
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }

                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    liveViewModel.loadDaySchedule(DaysEnum.FRIDAY)
                }, 100)
            }

            DaysEnum.SATURDAY -> {
                binding.chipSaturday.isChecked = true
                binding.chipGroupScrollView.postDelayed({

                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.saturday))
                        ?.let { v ->
                            val leftP = v.left
                            val horizontalOffset =
                                Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            when {
                                // Example: left 1000 with width 200 on a 1080-pixel screen gives
                                // 1200 > 1080, so the row scrolls right. Resources.getSystem()
                                // reports the whole display, not this fragment's width.
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    liveViewModel.loadDaySchedule(DaysEnum.SATURDAY)
                }, 100)
            }
            DaysEnum.SUNDAY -> {
                binding.chipSunday.isChecked = true
                binding.chipGroupScrollView.postDelayed({
                    binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.sunday))
                        ?.let { v ->
                            val leftP = v.left
                            val horizontalOffset =
                                Resources.getSystem().displayMetrics.widthPixels / 2

                            LogUtils.d(
                                "*** LIVE CHIPS ****",
                                " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                            )
                            when {
                                // Example: left 1300 with width 200 on a 1440-pixel screen gives
                                // 1500 > 1440, so the row scrolls fully right.
                                leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition1(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                                leftP < horizontalOffset -> {
                                    binding.chipGroupScrollView.post(
                                        scrollToPosition2(
                                            binding.chipGroupScrollView
                                        )
                                    )
                                }
                            }
                        }
                    liveViewModel.loadDaySchedule(DaysEnum.SUNDAY)
                }, 100)
            }
        }
        // Set only after today's chip is checked, so only later changes reach it. The scroll check
        // runs on every change, checked or unchecked, and needs no delay since the chips are laid
        // out by then.
        binding.chipMonday.setOnCheckedChangeListener { _, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.monday))
                ?.let { v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition1(binding.chipGroupScrollView)
                            )
                        }

                        leftP < horizontalOffset -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition2(binding.chipGroupScrollView)
                            )
                        }
                    }
                }
            // An unchecked chip loads nothing, so losing the check does not replace the schedule.
            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.MONDAY)
            }
        }
        // Example: the Tuesday chip at left 250 on a 1080-pixel screen is below 540, so the row
        // scrolls fully left.
        binding.chipTuesday.setOnCheckedChangeListener { _, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.tuesday))
                ?.let { v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition1(binding.chipGroupScrollView)
                            )
                        }

                        leftP < horizontalOffset ->{
                            binding.chipGroupScrollView.post(
                                scrollToPosition2(binding.chipGroupScrollView)
                            )
                        }
                    }
                }

            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.TUESDAY)
            }
        }
        // Example: left 1000 with width 150 on a 1080-pixel screen gives 1150 > 1080, so the row
        // scrolls fully right.
        binding.chipWednesday.setOnCheckedChangeListener { button, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.wednesday))
                ?.let { v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                            binding.chipGroupScrollView.post(
                                scrollToPosition1(binding.chipGroupScrollView)
                            )
                        }
                        leftP < horizontalOffset -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition2(binding.chipGroupScrollView)
                            )
                        }
                    }
                }
            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.WEDNESDAY)
            }
        }
        // Example: left 560 on a 1080-pixel screen is not below 540, so with its right edge inside
        // the screen nothing scrolls.
        binding.chipThursday.setOnCheckedChangeListener { button, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.thursday))
                ?.let { v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition1(binding.chipGroupScrollView)
                            )
                        }
                        leftP < horizontalOffset -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition2(binding.chipGroupScrollView)
                            )
                        }
                    }
                }
            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.THURSDAY)
            }
        }
        // On a 1440-pixel screen the half is 720: a chip at left 700 scrolls the row left, while
        // one at left 800 with width 300 stays put.
        binding.chipFriday.setOnCheckedChangeListener { button, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.friday))
                ?.let { v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition1(binding.chipGroupScrollView)
                            )
                        }
                        leftP < horizontalOffset -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition2(binding.chipGroupScrollView)
                            )
                        }
                    }
                }
            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.FRIDAY)
            }
        }
        // Example: left 950 with width 200 on a 1080-pixel screen gives 1150 > 1080, so the row
        // scrolls right.
        binding.chipSaturday.setOnCheckedChangeListener { button, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.saturday))
                ?.let { v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition1(binding.chipGroupScrollView)
                            )
                        }
                        leftP < horizontalOffset -> {
                            binding.chipGroupScrollView.post(
                                scrollToPosition2(binding.chipGroupScrollView)
                            )
                        }
                    }
                }
            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.SATURDAY)
            }
        }
        // The scroll is only posted while loadDaySchedule is called at once, so for a checked chip
        // the load starts before the scroll runs.
        binding.chipSunday.setOnCheckedChangeListener { button, b ->
            binding.chipGroupScrollView.findViewWithTag<View>(activity?.getString(R.string.sunday))
                ?.let {v ->
                    val leftP = v.left
                    val horizontalOffset = Resources.getSystem().displayMetrics.widthPixels / 2

                    LogUtils.d(
                        "*** LIVE CHIPS ****",
                        " SCROLL TO: ${v.right} - ${Resources.getSystem().displayMetrics.widthPixels } - ${v.width}"
                    )
                    when {
                        leftP + v.width > Resources.getSystem().displayMetrics.widthPixels ->{
                            binding.chipGroupScrollView.post(scrollToPosition1(binding.chipGroupScrollView))
                        }
                        leftP < horizontalOffset -> {
                            binding.chipGroupScrollView.post(scrollToPosition2(binding.chipGroupScrollView))
                        }
                    }
                }
            if (b) {
                liveViewModel.loadDaySchedule(DaysEnum.SUNDAY)
            }
        }

        // The model supplies a drawable resource id for the button.
        liveViewModel.mediaButtonIcon.observe(viewLifecycleOwner) {
            binding.playPauseLiveButton.setImageResource(it)
        }

        // With data saving on, the first live item is played; otherwise the second, which needs at
        // least two items. comesFromVideo is false, so playMedia may start playback.
        binding.playPauseLiveButton.setOnClickListener {
            LogUtils.d("***LIVE-FRAGMENT***", "PLAY DATA SAVE")

            // Read at click time, so a change to the setting after the view was built is taken
            // into account.
            val isDataSaveActive = liveViewModel.isDataSaveActive.get()

            if (isDataSaveActive) {
                LogUtils.d("***LIVE-FRAGMENT***", "PLAY DATA SAVE")
                if (!liveViewModel.liveMediaItems.value.isNullOrEmpty()) {
                    liveViewModel.liveMediaItems.value?.get(0)?.let {

                        LogUtils.d("***LIVE-FRAGMENT***", "PLAY LIVE ID", it.mediaItem.mediaId)
                        mainActivityViewModel.playMedia(it.mediaItem, false)
                    }
                }

            } else {
                // Example: with a one-item list this branch plays nothing.
                if ((liveViewModel.liveMediaItems.value?.size ?: 0) > 1) {
                    liveViewModel.liveMediaItems.value?.get(1)?.let {

                        LogUtils.d("***LIVE-FRAGMENT***", "PLAY LIVE ID", it.mediaItem.mediaId)
                        mainActivityViewModel.playMedia(it.mediaItem, false)
                    }

                }
            }
        }

        // repeatOnLifecycle collects only while the view is at least STARTED, cancelling at stop
        // and restarting at start. StateFlow hands the current state to each new collection, so a
        // state left at IsPlayable reloads live items on every return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                mainActivityViewModel.canPlayUiState.collect {
                    if (it == SubscriptionPlayerUiState.IsPlayable) {
                        liveViewModel.loadLiveItems()
                    }
                    else{
                        LogUtils.d("***PLAYERSTATE***", "NOT APPLICABLE $it")

                    }
                }
            }
        }

        // A non-empty list sets the user's subscription status to true in the store, hides the
        // loader and shows the button. An empty list leaves all three unchanged.
        liveViewModel.liveMediaItems.observe(viewLifecycleOwner) {
            LogUtils.d("***LIVE-ITEM***", "LIVE ITEMS CHANGE $it")
            if(it.isNotEmpty()){
                store.dispatch(UserActions.SetUserSubscriptionStatus(true))
                binding.loadingLiveProgress.visibility = View.GONE
                binding.playPauseLiveButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks for the current live show on every start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        LogUtils.d("****FRAGMENT STARTED****", "ON START")
        liveViewModel.getShowLive()
    }


    private fun setupNavigation() {
        LogUtils.d("****ITEM CLICK****", "SET UP NAVIGATION")
    }

    /**
     * Navigates to the episodes list with podcastId as the action's argument, using the generated
     * directions.
     */
    private fun onPodcastSelected(podcastId: String) {
        val directions = LiveFragmentDirections.actionLiveHomeToEpisodesListFragment(podcastId)
        findNavController().navigate(directions)
    }
}
