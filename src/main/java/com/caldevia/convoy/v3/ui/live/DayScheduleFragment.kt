/*
 * Shows one weekday's schedule inside the live screen's pager. The day travels in the fragment
 * arguments, is read back in onCreate and passed to the activity-scoped LiveViewModel, and the
 * inflated layout binds to that same model. Every day page calls loadDaySchedule on that one
 * shared model.
 */
package com.caldevia.convoy.v3.ui.live

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.caldevia.convoy.databinding.FragmentDayScheduleBinding

import dagger.hilt.android.AndroidEntryPoint

/**
 * Argument key; newInstance writes it and onCreate reads it.
 */
private const val DAY_SELECTED = "day_selected"

// Returns the following constant, wrapping around to the first one after the last.
inline fun <reified T : Enum<T>> T.next(): T {
    // Example: in a seven-constant enum, the last constant at ordinal 6 gives (6 + 1) % 7 = 0, the
    // first constant, so SUNDAY.next() is MONDAY.
    val values = enumValues<T>()
    val nextOrdinal = (ordinal + 1) % values.size
    return values[nextOrdinal]
}

@AndroidEntryPoint
class DayScheduleFragment : Hilt_DayScheduleFragment() {

    /**
     * Stays null when the fragment was created without arguments, and then no schedule is loaded.
     */
    private var daySelected: DaysEnum? = null
    private val viewModel: LiveViewModel by activityViewModels()
    private lateinit var binding: FragmentDayScheduleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable is used; older versions use the untyped call
            // and a cast.
            daySelected = if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getSerializable(
                    DAY_SELECTED,
                    DaysEnum::class.java
                )
            } else {
                arguments?.getSerializable(DAY_SELECTED) as DaysEnum?
            }
        }

        daySelected?.let {
            viewModel.loadDaySchedule(
                daySelected = it
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the shared model and the view lifecycle owner, so LiveData in the
        // layout updates only while the view exists.
        val binding = FragmentDayScheduleBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding

        return binding.root
    }

    /**
     * The day is stored as a Serializable argument so it is restored when the system recreates the
     * fragment.
     */
    companion object {
        @JvmStatic
        fun newInstance(daySelected: DaysEnum) =
            DayScheduleFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DAY_SELECTED, daySelected)
                }
            }
    }
}
