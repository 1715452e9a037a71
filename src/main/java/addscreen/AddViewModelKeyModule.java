/*
 * provide always returns true, entering the view model in the key set; no instance can be made.
 */
package addscreen;

/**
 * Marks AddPersonViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class AddViewModelKeyModule {
    private AddViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
