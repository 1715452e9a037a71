/*
 * provide always returns true; the private constructor lets no instance be made elsewhere.
 */
package selectgroups;

/**
 * Marks SelectGroupViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class SelectGroupsViewModelKeyModule {
    private SelectGroupsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
