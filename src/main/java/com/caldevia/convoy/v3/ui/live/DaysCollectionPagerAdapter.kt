/*
 * Supplies seven ViewPager2 pages, one DayScheduleFragment per DaysEnum constant in declaration
 * order: position 0 is MONDAY and position 6 is SUNDAY.
 */
package com.caldevia.convoy.v3.ui.live

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DaysCollectionPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 7

    override fun createFragment(position: Int): Fragment {
        return DayScheduleFragment.newInstance(DaysEnum.entries[position])
    }

}
