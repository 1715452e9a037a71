/*
 * Declares reads and writes for a reminder LocalTime and a notifications-enabled flag, where each
 * write takes a continuation argument.
 */
package app.data.source;

import Ua.d_2;

import j$.time.LocalTime;

import ua.e_2;

public interface NotificationRepository {
    Object saveReminderTime(LocalTime localTime, e_2 continuation);
    d_2 observeReminderTime();
    d_2 observeNotificationsEnabled();
    Object setNotificationsEnabled(boolean enabled, e_2 continuation);
}
