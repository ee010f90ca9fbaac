/*
 * Declares the hook through which a DayScheduleFragment receives its injected members.
 */
package com.caldevia.convoy.v3.ui.live;

public interface DayScheduleFragment_GeneratedInjector {
  void injectDayScheduleFragment(DayScheduleFragment dayScheduleFragment);
}
