/*
 * BaseMessagingService casts its generated service component to this type and calls it from
 * onCreate.
 */
package notifications;

import com.dormerio.teo.birthdayremember.receiver.FbNotificationService;

/**
 * Injects FbNotificationService, the push message service. The service component implements it.
 */
public interface NotificationServiceInjector {
    void injectFbNotificationService(FbNotificationService service);
}
