/*
 * AsyncBroadcastReceiver casts the application component to this interface and calls it on the
 * first onReceive.
 */
package notifications;

import com.dormerio.teo.birthdayremember.receiver.NotificationBroadcast;

/**
 * Injects NotificationBroadcast, the daily alarm. The application component implements it.
 */
public interface AlarmReceiverInjector {
    void injectNotificationBroadcast(NotificationBroadcast receiver);
}
