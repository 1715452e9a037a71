/*
 * provide always returns true; no instance can be made outside the class.
 */
package settings;

/**
 * Marks DangerAreaViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class DangerAreaViewModelKeyModule {
    private DangerAreaViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
