/*
 * Fills the four public fields of NotificationInAdvanceBroadcast, one setter at a time and with no
 * checks, so a second call simply replaces a field. The receiver holds two repositories:
 * repository for EventAndPersonRepository, and advanceNotificationRepository for
 * AdvanceNotificationRepository.
 */
package notification;

import app.notifications.scheduling.AlarmScheduler;
import app.repository.AdvanceNotificationRepository;
import com.dormerio.teo.birthdayremember.receiver.NotificationInAdvanceBroadcast;
import eventdisplay.EventAndPersonRepository;

/**
 * Sets the injected fields of NotificationInAdvanceBroadcast, one method per field.
 */
public final class NotificationInAdvanceInjector {
    private NotificationInAdvanceInjector() {
    }

    public static void injectFcmMessenger(NotificationInAdvanceBroadcast instance, FcmMessenger fcmMessenger) {
        instance.notificationsHelper = fcmMessenger;
    }

    /**
     * The two repository setters are separate; calling one doesn't fill the other.
     */
    public static void injectEventsRepository(NotificationInAdvanceBroadcast instance, EventAndPersonRepository repository) {
        instance.repository = repository;
    }

    public static void injectAdvanceNotificationRepository(NotificationInAdvanceBroadcast instance,
            AdvanceNotificationRepository repository) {
        instance.advanceNotificationRepository = repository;
    }

    /**
     * alarmsUtils takes the AlarmScheduler, under a name that doesn't follow its type.
     */
    public static void injectAlarmScheduler(NotificationInAdvanceBroadcast instance, AlarmScheduler alarmScheduler) {
        instance.alarmsUtils = alarmScheduler;
    }
}
