package notification

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import adapters.AppPreferences
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alarm.settings.AlarmTimeViewModel
import app.groups.BirthdayGroupRepository
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import app.notifications.scheduling.DailyNotificationChecker
import app.notifications.scheduling.PreferenceStore
import app.taldenex.TaldeNexViewModel
import app.widget.birthday.BirthdayWidgetFactory
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.dormerio.teo.birthdayremember.receiver.FbNotificationService
import com.dormerio.teo.birthdayremember.receiver.RebootReceiver
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import di.provider.ProvideGiftDao
import di.provider.ProvideSettingsDao
import evvato.BirthdaySaver
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(AndroidJUnit4::class)
@Config(application = NotifyTestApp::class)
class NotificationJobsTest {
    private val app = ApplicationProvider.getApplicationContext<NotifyTestApp>()
    private val graph get() = app.graph
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val posted: List<Notification>
        get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun start() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun close() {
        graph.db.close()
        app.deleteDatabase(PERSON_DATABASE_NAME)
    }

    private fun save(name: String, date: LocalDate, groupId: Long? = null): Long = runBlocking {
        BirthdaySaver(ProvideSettingsDao.provideSettingsDao(graph.db), graph.scope).savePersonWithEvents(
            PersonAndEvents(
                Person(contactName = name, groupId = groupId),
                listOf(Event(day = date.dayOfMonth, month = date.monthValue, year = 1990, eventTypeId = 1))
            )
        )
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun alarm(requestCode: Int): ShadowAlarmManager.ScheduledAlarm? =
        alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).requestCode == requestCode }

    private fun fire(requestCode: Int) {
        val scheduled = alarm(requestCode)!!
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(scheduled.operation)
        scheduled.operation!!.send()
    }

    private fun Notification.title() = extras.getString(Notification.EXTRA_TITLE)

    private fun Notification.personId() =
        shadowOf(contentIntent).savedIntent.getLongExtra("com.dormerio.teo.birthdayremember.key.personId", -1)

    private fun localTime(alarm: ShadowAlarmManager.ScheduledAlarm) =
        Instant.ofEpochMilli(alarm.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime()

    @Test
    fun choosingATimeSchedulesTheDailyAlarmAtThatTime() {
        AlarmTimeViewModel(graph.timeRepository, graph.alarmScheduler()).updateTime(LocalTime.of(7, 45))
        waitUntil { alarm(853) != null }
        val daily = alarm(853)!!
        assertEquals(LocalTime.of(7, 45), localTime(daily))
        assertTrue(daily.triggerAtTime - System.currentTimeMillis() in 0..86_400_000)
        assertEquals(LocalTime.of(7, 45), runBlocking { graph.timeRepository.observeEventTime().first() })
    }

    @Test
    fun theDailyAlarmPostsTodaysBirthdaysOneEachAndSchedulesTheNextDay() {
        val today = LocalDate.now()
        val ana = save("Ana", today)
        save("Ben", today)
        save("Cy", today.plusDays(1))
        runBlocking { graph.alarmScheduler().scheduleNotification() }

        fire(853)
        waitUntil { posted.size == 2 && alarm(853) != null }
        assertEquals(setOf("Ana", "Ben"), posted.map { it.title() }.toSet())
        assertEquals(ana, posted.first { it.title() == "Ana" }.personId())
        assertEquals("birthday_channel", posted.first().channelId)
    }

    @Test
    fun withoutThePermissionNothingIsPostedAndTheChainStops() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        save("Ana", LocalDate.now())
        runBlocking { graph.alarmScheduler().scheduleNotification() }

        fire(853)
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(0, posted.size)
        assertEquals(null, alarm(853))
    }

    @Test
    fun anAdvanceRuleIsSavedFiresForItsGroupsOnlyAndATapDeletesIt() {
        val inThreeDays = LocalDate.now().plusDays(3)
        val ana = save("Ana", inThreeDays, groupId = 1)
        save("Ben", inThreeDays, groupId = 2)
        save("Cy", LocalDate.now().plusDays(2), groupId = 1)
        val groups = BirthdayGroupRepository(ProvideGiftDao.provideGiftDao(graph.db), app)
        val friends = runBlocking { groups.observeGroups().first() }.first { it.id == 1L }
        val viewModel = TaldeNexViewModel(graph.advanceRepository, groups, graph.alarmScheduler())
        viewModel.setAdvanceMinutes(3)
        viewModel.setTime(LocalTime.of(9, 0))
        viewModel.setContactFilter(ContactsFilter.SELECTED_GROUPS)
        viewModel.toggleGroup(friends)
        viewModel.saveAdvanceNotification()

        var rule: AdvanceNotification? = null
        waitUntil {
            rule = runBlocking { graph.advanceRepository.observeAllNotifications().first() }.singleOrNull()
            rule != null && alarm(953 + rule!!.notificationId!!.toInt()) != null
        }
        val code = 953 + rule!!.notificationId!!.toInt()
        assertEquals(3, rule!!.daysInAdvance)
        assertEquals(listOf(1L), rule!!.enabledGroups.map { it.id })
        assertEquals(LocalTime.of(9, 0), localTime(alarm(code)!!))

        fire(code)
        waitUntil { posted.isNotEmpty() && alarm(code) != null }
        assertEquals(listOf("Ana"), posted.map { it.title() })
        assertEquals(ana, posted.single().personId())

        viewModel.scheduleAlarm(rule!!.notificationId!!)
        waitUntil { alarm(code) == null }
        assertEquals(0, runBlocking { graph.advanceRepository.observeAllNotifications().first() }.size)
    }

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

        val rule = runBlocking { graph.advanceRepository.observeAllNotifications().first() }.single()
        assertEquals(LocalTime.of(7, 30), localTime(alarm(853)!!))
        assertEquals(2, rule.daysInAdvance)
        assertEquals(ContactsFilter.ALL_CONTACTS, rule.contactFilter)
        assertEquals(LocalTime.of(7, 30), localTime(alarm(953 + rule.notificationId!!.toInt())!!))

        runBlocking { checker.checkAndNotify() }
        assertEquals(1, runBlocking { graph.advanceRepository.observeAllNotifications().first() }.size)
    }

    @Test
    fun rebootReschedulesTheDailyAndTheAdvanceAlarms() {
        val id = runBlocking {
            graph.advanceRepository.saveNotification(
                AdvanceNotification(null, 1, LocalTime.of(8, 0), ContactsFilter.ALL_CONTACTS, emptyList())
            )
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, RebootReceiver::class.java))
        waitUntil { alarm(853) != null && alarm(953 + id.toInt()) != null }
        assertEquals(LocalTime.of(8, 0), localTime(alarm(953 + id.toInt())!!))
    }

    @Test
    fun aPushMessageIsPosted() {
        val service = Robolectric.buildService(FbNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "New cards")
                .addData("gcm.n.body", "Have a look")
                .build()
        )
        assertEquals("New cards", posted.single().title())

        // A shared birthday ("name") is announced and the user's new birthdays are fetched again.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("name", "Ana").build())
        val shared = posted.first { it.title() == app.getString(R.string.notification_new_birthday_title) }
        assertTrue(shadowOf(shared.contentIntent).savedIntent.hasExtra("com.dormerio.teo.birthdayremember.key.goToUser"))
        waitUntil { runBlocking { AppPreferences(app).needRefreshBirthdaysFlow.first() } }
    }

    @Test
    fun theWidgetShowsTheNextBirthdayAndATapOpensThePerson() {
        val ana = save("Ana", LocalDate.now().plusDays(5))
        save("Ben", LocalDate.now().plusDays(20))
        val factory = BirthdayWidgetFactory(app, Intent())
        factory.onCreate()
        // The host asks for the rows on a binder thread, off the main thread.
        Thread { factory.onDataSetChanged() }.apply { start(); join() }

        assertEquals(1, factory.count)
        // The widget's list marks its rows as collection items, which keeps their fill-in intents.
        val rowViews = factory.getViewAt(0)!!
        val collectionChild = RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
        RemoteViews::class.java.getMethod("addFlags", Int::class.java).invoke(rowViews, collectionChild)
        val row = rowViews.apply(app, FrameLayout(app))
        assertEquals("Ana", row.findViewById<TextView>(R.id.peopleName).text.toString())
        val fillInTag = Class.forName("com.android.internal.R\$id").getField("fillInIntent").getInt(null)
        val response = row.findViewById<View>(R.id.severalEventConstraintLayout).getTag(fillInTag)
        val fillIn = response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }.get(response) as Intent
        assertEquals(ana, fillIn.getLongExtra("com.dormerio.teo.birthdayremember.key.personId", -1))
    }
}
