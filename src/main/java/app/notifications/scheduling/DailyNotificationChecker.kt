package app.notifications.scheduling

import java.time.LocalTime
import kotlinx.coroutines.flow.first
import model.AdvanceNotification
import model.ContactsFilter
import repository.AdvanceNotificationRepository
import repository.NotificationRepository

class DailyNotificationChecker(
    private val preferences: SharedPreferencesManager,
    private val advanceNotificationRepository: AdvanceNotificationRepository,
    private val notificationRepository: NotificationRepository,
    private val alarmScheduler: AlarmScheduler,
) {
    suspend fun checkAndNotify() {
        // Runs at most once per day: the checked flag is set only at the end, so a failure partway
        // through leaves it unset and the next call retries.
        if (notificationRepository.isCheckedToday().first().not()) {
            // Stored as "HH:MM"
            val time = preferences.getReminderTime()
            val hour = time.substring(0, 2).toInt()
            // Takes everything after the colon, so "07:30" gives hour 7 and minute 30; the fixed
            // offsets need a two-digit hour.
            val minute = time.substring(3).toInt()
            val reminderTime = LocalTime.of(hour, minute)

            with(notificationRepository) {
                // The time is saved before scheduling because scheduleNotification reads it back
                // from this repository.
                updateNotificationTime(reminderTime)
                alarmScheduler.scheduleNotification()
            }
            if (preferences.isNotificationsEnabled()) {
                with(advanceNotificationRepository) {
                    insert(
                        AdvanceNotification(
                            id = null,
                            displayMode = preferences.getDisplayMode(),
                            time = reminderTime,
                            contactsFilter = ContactsFilter.ALL_CONTACTS,
                            contacts = emptyList(),
                        )
                    )
                }
                // Every stored advance notification is rescheduled, including the one inserted
                // just above.
                alarmScheduler.rescheduleAdvanceNotifications()
            }

            notificationRepository.setCheckedToday(true)
        }
    }

}
