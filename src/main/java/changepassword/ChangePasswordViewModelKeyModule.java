/*
 * Only provide, which returns true, and a private constructor that rules out instances.
 */
package changepassword;

/**
 * Marks ChangePasswordViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class ChangePasswordViewModelKeyModule {
    private ChangePasswordViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
