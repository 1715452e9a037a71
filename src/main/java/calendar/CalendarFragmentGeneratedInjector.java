/*
 * Declares the one method through which Hilt_CalendarFragment has the fragment component inject a
 * CalendarFragment.
 */
package calendar;

import com.dormerio.teo.birthdayremember.ui.calendar.ui.CalendarFragment;

/**
 * What the fragment component does for Hilt_CalendarFragment: inject a CalendarFragment.
 */
public interface CalendarFragmentGeneratedInjector {
  void injectCalendarFragment(CalendarFragment calendarFragment);
}
