/*
 * provide always returns true; the private constructor allows no instance outside the class.
 */
package selectevent;

/**
 * Marks SelectEventViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class SelectEventViewModelKeyModule {
    private SelectEventViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
