/*
 * provide always returns true and reads no state; the private constructor prevents any instance.
 */
package importcontacts;

/**
 * Marks ImportContactsViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class ImportContactsViewModelKeyModule {
    private ImportContactsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
