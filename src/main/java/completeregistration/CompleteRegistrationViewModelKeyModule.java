/*
 * provide always returns true; only the presence of the entry matters, since its value never
 * varies.
 */
package completeregistration;

/**
 * Marks CompleteRegistrationViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class CompleteRegistrationViewModelKeyModule {
    private CompleteRegistrationViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
