/*
 * provide always returns true; the private constructor keeps the class from being instantiated.
 */
package backup;

/**
 * Marks BackupViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class BackupViewModelKeyModule {
    private BackupViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
