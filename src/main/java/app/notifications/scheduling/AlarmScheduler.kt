/*
 * Schedules one-shot wake-up alarms that fire broadcasts: a daily event alarm at the stored event
 * time, and one alarm per advance notification at its own time. Each path converts a LocalTime to
 * its next epoch-millisecond occurrence with nextTriggerMillis, builds a broadcast PendingIntent
 * and passes both to AlarmManager. Advance alarms are keyed by notification id, so scheduling an
 * id again replaces its alarm and cancelling that id finds it.
 */
package app.notifications.scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dormerio.teo.birthdayremember.receiver.NotificationBroadcast
import com.dormerio.teo.birthdayremember.receiver.NotificationInAdvanceBroadcast
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import app.notification.AdvanceNotification
import app.repository.AdvanceNotificationRepository
import app.repository.NotificationRepository

class AlarmScheduler(
    private val context: Context,
    private val advanceNotificationRepository: AdvanceNotificationRepository,
    private val notificationRepository: NotificationRepository,
) {
    private val alarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Next occurrence of the given time of day, today or tomorrow
    private fun nextTriggerMillis(time: LocalTime): Long {
        val zoneId = ZoneId.systemDefault()
        val now = LocalDateTime.now().atZone(zoneId)
        val alarmDateTime = LocalDateTime.now().with(time).atZone(zoneId)
        // The check is strictly after, so when now equals the alarm time the alarm stays today.
        // For example, at 21:00 a time of 08:00 gives tomorrow at 08:00, while 22:00 gives today
        // at 22:00.
        val millis = if (now.isAfter(alarmDateTime)) {
            Instant.from(alarmDateTime.plusDays(1)).toEpochMilli()
        } else {
            Instant.from(alarmDateTime).toEpochMilli()
        }
        return millis
    }

    fun cancelAdvanceNotification(id: Long) {
        val pendingIntent = advanceNotificationPendingIntent(id)
        // This only cancels a matching PendingIntent (same request code and receiver); an id that
        // was never scheduled changes nothing.
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleAdvanceNotification(advanceNotification: AdvanceNotification) {
        // notificationId must be non-null or this throws, so a notification is scheduled only
        // after it has an id.
        val pendingIntent = advanceNotificationPendingIntent(advanceNotification.notificationId!!)
        val triggerMillis = nextTriggerMillis(advanceNotification.time)
        // The alarm fires once, even in Doze, and nothing here repeats it, so it has to be
        // scheduled again for the next day.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerMillis,
            pendingIntent
        )
    }

    suspend fun rescheduleAdvanceNotifications() {
        // first() takes a snapshot of the stored list, so each call loops over it once.
        val advanceNotificationsList = advanceNotificationRepository
            .observeAllNotifications()
            .first()
        if (advanceNotificationsList.isEmpty()) return

        for (advanceNotification in advanceNotificationsList) {
            val pendingIntent = advanceNotificationPendingIntent(advanceNotification.notificationId!!)
            val triggerMillis = nextTriggerMillis(advanceNotification.time)
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerMillis,
                pendingIntent
            )
        }
    }

    suspend fun scheduleNotification() {
        val pendingIntent = notificationPendingIntent()
        val time = notificationRepository.observeEventTime().first()
        val triggerMillis = nextTriggerMillis(time)
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            triggerMillis,
            pendingIntent
        )
    }

    private fun advanceNotificationPendingIntent(id: Long): PendingIntent {
        val notificationInAdvanceBroadcastIntent =
            Intent(context, NotificationInAdvanceBroadcast::class.java)
        with(notificationInAdvanceBroadcastIntent) {
            putExtra(
                "com.dormerio.teo.birthdayremember.key.notifications_in_advance_id",
                id
            )
        }
        // Extras don't count when PendingIntents are matched, so the request code id.toInt() + 953
        // is what separates advance alarms. FLAG_UPDATE_CURRENT refreshes the extra on an existing
        // match.
        return PendingIntent.getBroadcast(
            context,
            id.toInt() + 953,
            notificationInAdvanceBroadcastIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun notificationPendingIntent(): PendingIntent {
        val notificationBroadcastIntent =
            Intent(context, NotificationBroadcast::class.java)

        // The request code is fixed, so there is one daily alarm, and rescheduling replaces it.
        return PendingIntent.getBroadcast(
            context,
            853,
            notificationBroadcastIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /** Sets the daily alarm, then every advance notification alarm. */
    suspend fun setAllAlarms() {
        scheduleNotification()
        rescheduleAdvanceNotifications()
    }

    companion object
}
