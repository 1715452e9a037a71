/*
 * provide always returns true; the entry's presence, not its value, marks the view model.
 */
package customevents;

/**
 * Marks CustomEventsViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class CustomEventsViewModelKeyModule {
    private CustomEventsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
