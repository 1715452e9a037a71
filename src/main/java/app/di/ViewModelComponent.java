package app.di;

import notifications.BootReceiverInjector;

import notifications.AlarmReceiverInjector;

import notifications.NotificationActionReceiverInjector;

/**
 * Combines the BirthdayReminder injector with the boot, alarm and notification-action receiver
 * injectors in a single component.
 */
public abstract class ViewModelComponent implements
        BirthdayReminderInjector,
        BootReceiverInjector,
        AlarmReceiverInjector,
        NotificationActionReceiverInjector,
        A5.b_2,
        Z9.a_2.a_3,
        da.b_2.b_3,
        da.i_2.a_2,
        fa.a_2 {
}
