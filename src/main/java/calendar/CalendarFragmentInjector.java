/*
 * Static setters, one per injected field of CalendarFragment, that the component calls once the
 * dependencies exist; each writes the field directly, so the fields must stay visible from this
 * package.
 */
package calendar;

import app.home.events.HomeEventAdapter;
import app.notifications.scheduling.DateUtils;
import com.dormerio.teo.birthdayremember.ui.calendar.ui.CalendarFragment;

/**
 * Sets CalendarFragment's injected fields, one method a field, as the component calls them.
 */
public final class CalendarFragmentInjector {
  /**
   * Private, so the class serves only its static methods.
   */
  private CalendarFragmentInjector() {
  }

  public static void injectCalendarAdapter(CalendarFragment instance, CalendarAdapter calendarAdapter) {
    instance.calendarAdapter = calendarAdapter;
  }

  public static void injectPersonListAdapter(CalendarFragment instance, HomeEventAdapter personListAdapter) {
    instance.personListAdapter = personListAdapter;
  }

  public static void injectDisplayHelper(CalendarFragment instance, DateUtils displayHelper) {
    instance.displayHelper = displayHelper;
  }
}
