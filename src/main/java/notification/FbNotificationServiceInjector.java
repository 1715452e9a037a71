/*
 * Each setter assigns one public field of FbNotificationService and makes no checks.
 * injectSessionManager fills userDataStore with AppPreferences, and injectFcmMessenger fills
 * notificationsHelper.
 */
package notification;

import adapters.AppPreferences;
import com.dormerio.teo.birthdayremember.receiver.FbNotificationService;

/**
 * Sets the injected fields of FbNotificationService, one method per field.
 */
public final class FbNotificationServiceInjector {
    private FbNotificationServiceInjector() {
    }

    /**
     * The method name, field name and type name all differ here; keep them paired as written.
     */
    public static void injectSessionManager(FbNotificationService instance, AppPreferences appPreferences) {
        instance.userDataStore = appPreferences;
    }

    public static void injectFcmMessenger(FbNotificationService instance, FcmMessenger fcmMessenger) {
        instance.notificationsHelper = fcmMessenger;
    }
}
