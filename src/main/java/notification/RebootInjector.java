/*
 * Two static setters fill RebootReceiver's public alarmsUtils and notificationsHelper fields with
 * the AlarmScheduler and the FcmMessenger. Each stores whatever it is given and replaces any
 * earlier value.
 */
package notification;

import app.notifications.scheduling.AlarmScheduler;
import com.dormerio.teo.birthdayremember.receiver.RebootReceiver;

/**
 * Sets the fields of RebootReceiver, one method per field.
 */
public final class RebootInjector {
    private RebootInjector() {
    }

    public static void injectAlarmScheduler(RebootReceiver instance, AlarmScheduler alarmScheduler) {
        instance.alarmsUtils = alarmScheduler;
    }

    public static void injectFcmMessenger(RebootReceiver instance, FcmMessenger fcmMessenger) {
        instance.notificationsHelper = fcmMessenger;
    }
}
