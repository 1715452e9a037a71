/*
 * Moves the reminder settings from PreferenceStore into the notification repositories once, then
 * schedules alarms for them. The event time is saved before its alarm is scheduled. The advance
 * notification is saved before rescheduling reads every stored notification back.
 */
package app.notifications.scheduling

import java.time.LocalTime
import kotlinx.coroutines.flow.first
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import app.repository.AdvanceNotificationRepository
import app.repository.NotificationRepository

class DailyNotificationChecker(
    private val preferences: PreferenceStore,
    private val advanceNotificationRepository: AdvanceNotificationRepository,
    private val notificationRepository: NotificationRepository,
    private val alarmScheduler: AlarmScheduler,
) {
    suspend fun checkAndNotify() {
        // Runs once: the migrated flag is set only at the end, so a failure partway through leaves
        // it unset and the next call retries.
        if (notificationRepository.observeMigrated().first().not()) {
            // Stored as "HH:MM"
            val time = preferences.getReminderTime()
            // For example, "07:30" gives hour 7 and minute 30; a non-numeric value throws and the
            // migrated flag stays unset.
            val hour = time.substring(0, 2).toInt()
            val minute = time.substring(3).toInt()
            // The hour must be 0–23 and the minute 0–59, or LocalTime.of throws.
            val reminderTime = LocalTime.of(hour, minute)

            with(notificationRepository) {
                saveEventTime(reminderTime)
                alarmScheduler.scheduleNotification()
            }
            if (preferences.isNotificationsEnabled()) {
                with(advanceNotificationRepository) {
                    // This is saved with a null id, so the repository has to assign one, because
                    // rescheduling dereferences it with !!.
                    saveNotification(
                        AdvanceNotification(
                            notificationId = null,
                            daysInAdvance = preferences.getDisplayMode(),
                            time = reminderTime,
                            contactFilter = ContactsFilter.ALL_CONTACTS,
                            enabledGroups = emptyList(),
                        )
                    )
                }
                alarmScheduler.rescheduleAdvanceNotifications()
            }

            notificationRepository.markMigrated(true)
        }
    }

}
