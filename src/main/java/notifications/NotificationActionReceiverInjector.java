/*
 * BaseBroadcastReceiver casts the application component to this type and calls it once, on the
 * receiver's first onReceive.
 */
package notifications;

import com.dormerio.teo.birthdayremember.receiver.NotificationInAdvanceBroadcast;

/**
 * Injects NotificationInAdvanceBroadcast, the notify-in-advance alarm. The application component implements it.
 */
public interface NotificationActionReceiverInjector {
    void injectNotificationInAdvanceBroadcast(NotificationInAdvanceBroadcast receiver);
}
