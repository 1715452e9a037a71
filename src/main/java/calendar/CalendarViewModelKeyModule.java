/*
 * A holder that cannot be instantiated, whose provide method returns true on every call.
 */
package calendar;

/**
 * Marks CalendarViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class CalendarViewModelKeyModule {
    private CalendarViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
