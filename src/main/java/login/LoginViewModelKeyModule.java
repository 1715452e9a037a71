/*
 * provide always returns true; that constant is the entry the key set holds for this view model.
 */
package login;

/**
 * Marks AuthViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class LoginViewModelKeyModule {
    private LoginViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
