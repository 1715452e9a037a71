/*
 * provide always returns true; the private constructor allows no outside instances.
 */
package signup;

/**
 * Marks SignUpViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class SignUpViewModelKeyModule {
    private SignUpViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
