/*
 * provide always returns true; the private constructor blocks instances from outside.
 */
package settings;

/**
 * Marks SettingsViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class SettingsViewModelKeyModule {
    private SettingsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
