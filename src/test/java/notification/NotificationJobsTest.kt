/*
 * Checks that the daily notification checker carries the old reminder settings over into one
 * notification rule and its alarms, and does so only once. It runs under NotifyTestApp, whose
 * Graph holds the database and repositories, and it reads scheduled alarms from Robolectric's
 * shadow AlarmManager. The old time, enabled flag and display mode are written to the default
 * shared preferences before the first check.
 */
package notification

import android.app.AlarmManager
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.notification.ContactsFilter
import app.notifications.scheduling.DailyNotificationChecker
import app.notifications.scheduling.PreferenceStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(AndroidJUnit4::class)
@Config(application = NotifyTestApp::class)
class NotificationJobsTest {
    private val app = ApplicationProvider.getApplicationContext<NotifyTestApp>()
    private val graph get() = app.graph
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @After
    fun close() {
        graph.db.close()
        app.deleteDatabase(PERSON_DATABASE_NAME)
    }

    /**
     * Matches an alarm by the request code of its PendingIntent; returns null when none has it.
     */
    private fun alarm(requestCode: Int): ShadowAlarmManager.ScheduledAlarm? =
        alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).requestCode == requestCode }

    /**
     * Converts the epoch-millisecond trigger into clock time in the system zone, so it compares
     * with 07:30 as local time.
     */
    private fun localTime(alarm: ShadowAlarmManager.ScheduledAlarm) =
        Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime()

    @Test
    fun theOldSettingsAreCarriedOverOnce() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.sharedPrsReminderTime), "07:30")
            .putBoolean(app.getString(R.string.sharedPrsIsNotificationsEnabled), true)
            .putInt(app.getString(R.string.sharedPrsDisplayMode), 2)
            .commit()
        val checker = DailyNotificationChecker(
            PreferenceStore(app), graph.advanceRepository, graph.timeRepository, graph.alarmScheduler()
        )
        runBlocking { checker.checkAndNotify() }

        // single() also asserts that exactly one rule was created.
        val rule = runBlocking { graph.advanceRepository.observeAllNotifications().first() }.single()
        // The alarm with request code 853 fires at the old reminder time.
        assertEquals(LocalTime.of(7, 30), localTime(alarm(853)!!))
        // The old display mode 2 becomes 2 days in advance.
        assertEquals(2, rule.daysInAdvance)
        assertEquals(ContactsFilter.ALL_CONTACTS, rule.contactFilter)
        // The rule's own alarm is looked up at 953 plus the rule id, so a rule with id 1 is found
        // at request code 954.
        assertEquals(LocalTime.of(7, 30), localTime(alarm(953 + rule.notificationId!!.toInt())!!))

        // A second check must not add a rule, so the carry-over happens only once.
        runBlocking { checker.checkAndNotify() }
        assertEquals(1, runBlocking { graph.advanceRepository.observeAllNotifications().first() }.size)
    }
}
