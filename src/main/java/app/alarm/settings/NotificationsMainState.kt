/*
 * Holds the chosen notification time, default 11:00, and picker visibility.
 */
package app.alarm.settings

import java.time.LocalTime

data class NotificationsMainState(
    val notificationTime: LocalTime = LocalTime.of(11, 0),
    val showTimePicker: Boolean = false
)
