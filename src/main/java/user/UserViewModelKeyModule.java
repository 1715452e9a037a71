/*
 * provide always returns true; no outside instance can be made.
 */
package user;

/**
 * Marks UserViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class UserViewModelKeyModule {
    private UserViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
