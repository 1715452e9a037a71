/*
 * provide always returns true, which marks the view model as present in the key set.
 */
package wishes;

/**
 * Marks WishViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class WishTextViewModelKeyModule {
    private WishTextViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
