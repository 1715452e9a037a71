/*
 * provide always returns true and reads no state; the constructor is private.
 */
package forgotpassword;

/**
 * Marks AuthViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class ForgotPasswordViewModelKeyModule {
    private ForgotPasswordViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
