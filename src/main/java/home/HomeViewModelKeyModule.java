/*
 * provide always returns true and reads no state; the constructor is private.
 */
package home;

/**
 * Marks EventsViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class HomeViewModelKeyModule {
    private HomeViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
