/*
 * provide always returns true and reads no state; the constructor is private.
 */
package groups;

/**
 * Marks GroupsViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class GroupsViewModelKeyModule {
    private GroupsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
