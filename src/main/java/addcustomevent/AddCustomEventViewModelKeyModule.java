/*
 * provide always returns true, the flag that enters the view model in the key set; the class
 * cannot be instantiated.
 */
package addcustomevent;

/**
 * Marks AddCustomEventViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class AddCustomEventViewModelKeyModule {
    private AddCustomEventViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
