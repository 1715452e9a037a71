/*
 * provide always answers true, and that value is the key-set entry for this view model.
 */
package notifications;

/**
 * Marks AlarmTimeViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class NotificationsViewModelKeyModule {
    private NotificationsViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
