/*
 * provide always returns true and reads no state; the private constructor prevents any instance.
 */
package exportselector;

/**
 * Marks ExportEventSelectorViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class ExportEventSelectorViewModelKeyModule {
    private ExportEventSelectorViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
