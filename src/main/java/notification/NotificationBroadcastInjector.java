/*
 * Writes each dependency straight into a public field of NotificationBroadcast. The field names
 * differ from the types: repository takes the EventAndPersonRepository, and alarmsUtils takes the
 * AlarmScheduler.
 */
package notification;

import app.notifications.scheduling.AlarmScheduler;
import com.dormerio.teo.birthdayremember.receiver.NotificationBroadcast;
import eventdisplay.EventAndPersonRepository;

/**
 * Sets the injected fields of NotificationBroadcast, one method per field.
 */
public final class NotificationBroadcastInjector {
    private NotificationBroadcastInjector() {
    }

    /**
     * Nothing is checked: null is stored as given, and a later call replaces the field.
     */
    public static void injectFcmMessenger(NotificationBroadcast instance, FcmMessenger fcmMessenger) {
        instance.notificationsHelper = fcmMessenger;
    }

    public static void injectEventsRepository(NotificationBroadcast instance, EventAndPersonRepository repository) {
        instance.repository = repository;
    }

    public static void injectAlarmScheduler(NotificationBroadcast instance, AlarmScheduler alarmScheduler) {
        instance.alarmsUtils = alarmScheduler;
    }
}
