/*
 * provide always returns true and reads no state; the private constructor prevents instances.
 */
package datasheet;

/**
 * Marks DataSheetViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class DataSheetViewModelKeyModule {
    private DataSheetViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
