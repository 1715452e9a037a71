/*
 * provide always returns true; the private constructor lets no instance be made outside.
 */
package userloading;

/**
 * Marks UserLoadingViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class UserLoadingViewModelKeyModule {
    private UserLoadingViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
