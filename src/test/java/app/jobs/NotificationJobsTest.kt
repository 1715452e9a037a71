/*
 * Robolectric tests for reminders: the notification time setting, the daily and advance alarms,
 * their rescheduling at boot, push messages and the home-screen widget. Alarms are read from the
 * shadow AlarmManager, keyed by request code, and fired by hand. The daily alarm uses code 853,
 * and an advance rule uses 953 plus the rule's id. Notifications are read from the shadow
 * NotificationManager. Work runs partly off the main thread, so tests poll with waitUntil, and
 * FixedToday pins the date where the day matters.
 */
package app.jobs

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.appwidget.AppWidgetManager
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import adapters.AppPreferences
import app.DeviceStart
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import app.repository.advance.AdvanceNotificationRepository
import app.widget.birthday.BirthdayWidgetProvider
import app.widget.birthday.BirthdayWidgetService
import com.dormerio.teo.birthdayremember.receiver.FbNotificationService
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import di.provider.ProvideCoreDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.R as MaterialR
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** Notification time, daily and advance notifications, reboot, push message and widget, run from the start. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = AppDriver()
    private val context = app.context
    private val alarmManager get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val posted: List<Notification>
        get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    @After
    fun reset() {
        // Clears any pinned date before and after each test. The first call also weaves LocalDate,
        // which then answers normally while no date is set.
        FixedToday.set(null)
        app.freshInstall()
    }

    /**
     * single() holds for one person and gives the stored id that the notification and widget
     * intents are checked against.
     */
    private fun save(name: String, date: LocalDate, groupId: Long? = null): Long = app.save(
        PersonAndEvents(Person(contactName = name, groupId = groupId), listOf(Event(day = date.dayOfMonth, month = date.monthValue, year = 1992, eventTypeId = 1)))
    ).single()

    private fun start() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.start()
    }

    private fun waitUntil(check: () -> Boolean) {
        // Up to 300 rounds of check, main-looper idle and a 10 ms sleep give work on other threads
        // about three seconds to land.
        repeat(300) { if (check()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        throw AssertionError("timed out: ${alarms().mapValues { it.value.time() }} ${posted.map { it.title() }}")
    }

    private fun alarms(): Map<Int, ScheduledAlarm> =
        shadowOf(alarmManager).scheduledAlarms.associateBy { shadowOf(it.operation).requestCode }

    private fun fire(code: Int) {
        val alarm = alarms().getValue(code)
        // Cancelled before sending, so a code seen again in alarms() afterwards was rescheduled by
        // the fired work.
        alarmManager.cancel(alarm.operation)
        alarm.operation!!.send()
    }

    /**
     * Converts the trigger millis to a local time of day in the system zone, to compare with the
     * picked times.
     */
    private fun ScheduledAlarm.time() = Instant.ofEpochMilli(triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime()

    private fun Notification.title() = extras.getString(Notification.EXTRA_TITLE)

    /**
     * Reads the person id from the intent saved in the notification's content PendingIntent, or -1
     * when it is absent.
     */
    private fun Notification.personId() = shadowOf(contentIntent).savedIntent.getLongExtra(PERSON_ID, -1)

    /** Answers the open MaterialTimePicker with [time], choosing AM or PM first as a user does (it opens at the current time). */
    private fun pickTime(time: LocalTime) {
        val picker = app.activity.supportFragmentManager.findFragmentByTag("TimePicker") as MaterialTimePicker
        val period = if (time.hour < 12) MaterialR.id.material_clock_period_am_button else MaterialR.id.material_clock_period_pm_button
        // The ?. skips the AM/PM click when the picker's view has no such button.
        picker.requireView().findViewById<View>(period)?.performClick()
        picker.hour = time.hour
        picker.minute = time.minute
        picker.requireView().findViewById<View>(MaterialR.id.material_timepicker_ok_button).performClick()
        app.idle()
    }

    private fun tap(text: String) {
        compose.onNodeWithText(text).performClick()
        // Compose settles first, then the main looper runs the work the tap queued.
        compose.waitForIdle()
        app.idle()
    }

    private fun openNotificationSettings() {
        app.pick(R.id.navViewStart, R.id.notifications_all_fragment)
        assertEquals(R.id.notifications_fragment, app.destination())
    }

    @Test
    fun choosingATimeSchedulesTheDailyAlarmAtThatTime() {
        start()
        openNotificationSettings()
        for (time in listOf(LocalTime.of(7, 45), LocalTime.of(10, 5))) {
            tap(context.getString(R.string.notification_time))
            pickTime(time)
            // The second pass shows that picking again moves the same daily alarm rather than
            // adding one.
            waitUntil { alarms()[853]?.time() == time }
        }
        compose.onNodeWithText("10:05", substring = true).assertExists()
    }

    @Test
    fun theDailyAlarmPostsTodaysBirthdaysAndOnTheFirstOfMarchThoseOf29February() {
        // 1992 is a leap year, so Ana can be born on 29 February.
        val ana = save("Ana", LocalDate.of(1992, 2, 29))
        save("Ben", LocalDate.of(1992, 3, 1))
        save("Cy", LocalDate.of(1992, 3, 2))
        start()
        // Pinned after start, at 1 March of a year without 29 February.
        FixedToday.set(LocalDate.of(2027, 3, 1))
        fire(853)
        // Also waits for 853 to return, which shows the daily alarm re-arms after posting.
        waitUntil { posted.size == 2 && 853 in alarms() }
        // Ana's 29 February birthday is posted on 1 March alongside Ben's; Cy's, on 2 March, is
        // not.
        assertEquals(setOf("Ana", "Ben"), posted.map { it.title() }.toSet())
        assertEquals(ana, posted.first { it.title() == "Ana" }.personId())
    }

    @Test
    fun withoutThePermissionNothingIsPostedAndTheChainStops() {
        save("Ana", LocalDate.now())
        save("Ben", LocalDate.now())
        start()
        // Denied after start, so only the fired alarm's work meets the missing permission.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fire(853)
        app.idle()
        assertEquals(listOf<String>(), posted.map { it.title() })
        // fire() cancelled 853, so its absence shows that nothing rescheduled it.
        assertEquals(null, alarms()[853])
    }

    @Test
    fun anAdvanceRuleIsSavedFiresForItsGroupsOnlyAndATapDeletesIt() {
        val inThreeDays = LocalDate.now().plusDays(3)
        val ana = save("Ana", inThreeDays, groupId = 1)
        save("Ben", inThreeDays, groupId = 2)
        // Cy is one day nearer and in the same group, so the rule's day count decides whether he
        // is posted.
        save("Cy", inThreeDays.minusDays(1), groupId = 1)
        start()
        openNotificationSettings()
        tap(context.getString(R.string.notify_in_advance))
        assertEquals(R.id.notify_in_advance_fragment, app.destination())
        // Codes recorded before saving, so the rule's alarm is the only new key.
        val before = alarms().keys
        tap(context.getString(R.string.advance_add))
        // The two + taps must set the rule to three days ahead, since Ana is expected and Cy, two
        // days out, is not.
        tap("+")
        tap("+")
        tap(context.getString(android.R.string.ok))
        pickTime(LocalTime.of(9, 0))
        tap(context.getString(R.string.advance_selected_groups))
        // Friends must be group 1: Ana is posted and Ben, in group 2, is not.
        tap("Friends")
        tap(context.getString(R.string.advance_save))
        waitUntil { (alarms().keys - before).size == 1 }
        val code = (alarms().keys - before).single()
        assertEquals(LocalTime.of(9, 0), alarms().getValue(code).time())

        fire(code)
        // Waits for the post and for the rule's alarm to be scheduled again.
        waitUntil { posted.isNotEmpty() && code in alarms() }
        assertEquals(listOf("Ana"), posted.map { it.title() })
        assertEquals(ana, posted.single().personId())

        // Tapping the rule's Friends entry deletes the rule, cancelling its alarm and removing it
        // from the list.
        tap("Friends")
        waitUntil { code !in alarms() }
        compose.onNodeWithText("Friends").assertDoesNotExist()
    }

    @Test
    fun rebootReschedulesTheDailyAndTheAdvanceAlarms() {
        // The rules are saved straight through the repository and the app is never started, so
        // only boot handling can schedule alarms.
        val ids = app.db { db ->
            val rules = AdvanceNotificationRepository(ProvideCoreDao.provideCoreDao(db), context)
            listOf(LocalTime.of(8, 0), LocalTime.of(18, 30)).map {
                rules.saveNotification(AdvanceNotification(null, 1, it, ContactsFilter.ALL_CONTACTS, emptyList()))
            }
        }
        DeviceStart.start()
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { alarms().size == 3 }
        // Each rule's alarm code is 953 plus its id, so a rule saved with id 1 fires under 954.
        assertEquals(listOf(LocalTime.of(8, 0), LocalTime.of(18, 30)), ids.map { alarms().getValue(953 + it.toInt()).time() })
        assertEquals(853 in alarms(), true)
    }

    @Test
    fun aPushMessageAndASharedBirthdayArePosted() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        DeviceStart.start()
        val service = Robolectric.buildService(FbNotificationService::class.java).create().get()
        // The first message carries notification keys (gcm.n.*) and posts its own title; the
        // second carries only data and posts the new-birthday notification.
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "New cards").addData("gcm.n.body", "Have a look").build()
        )
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("name", "Ana").build())
        assertEquals(listOf("New cards", context.getString(R.string.notification_new_birthday_title)), posted.map { it.title() })
        // Tapping the second notification opens a user through the goToUser extra.
        assertEquals(true, shadowOf(posted[1].contentIntent).savedIntent.hasExtra("com.dormerio.teo.birthdayremember.key.goToUser"))
        // Waits until the push work has set the refresh flag in AppPreferences.
        waitUntil { runBlocking { AppPreferences(context).needRefreshBirthdaysFlow.first() } }
    }

    @Test
    fun theWidgetShowsTheNextBirthdayAndATapOpensThePerson() {
        val ana = save("Ana", LocalDate.now().plusDays(5))
        save("Ben", LocalDate.now().plusDays(20))
        DeviceStart.start()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widget = widgets.getViewFor(widgets.createWidget(BirthdayWidgetProvider::class.java, R.layout.widget_birthday))
        // The launcher's part: it binds the service, asks for the rows off the main thread and shows them as collection items.
        val factory = Robolectric.buildService(BirthdayWidgetService::class.java).create().get().onGetViewFactory(Intent())
        factory.onCreate()
        // join() makes the data load finish before the rows are read.
        Thread { factory.onDataSetChanged() }.apply { start(); join() }
        // Hidden RemoteViews members are reached by reflection to flag each row as a collection
        // child.
        val collectionChild = RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
        val list = widget.findViewById<ListView>(R.id.widgetList)
        list.adapter = object : BaseAdapter() {
            override fun getCount() = factory.count
            override fun getItem(position: Int) = position
            override fun getItemId(position: Int) = factory.getItemId(position)
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = factory.getViewAt(position)!!.also {
                RemoteViews::class.java.getMethod("addFlags", Int::class.java).invoke(it, collectionChild)
            }.apply(parent.context, parent)
        }
        // Measuring and laying out the widget at 400×800 px makes the ListView build its rows.
        widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, 400, 800)
        // One row for two people: the widget shows only Ana, whose birthday comes next.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Ana", row.findViewById<TextView>(R.id.peopleName).text.toString())

        // Clicking the row starts an activity with Ana's id, and that intent then launches
        // MainActivity.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0))
        val open = shadowOf(context).nextStartedActivity
        assertEquals(ana, open.getLongExtra(PERSON_ID, -1))
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.activity = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        app.idle()
        assertEquals(R.id.dataSheetFragment, app.destination())
        assertEquals("Ana", app.view<TextView>(R.id.textName).text.toString())

        // once nobody is left, the widget's refresh leaves no row to tap
        app.db { it.openHelper.writableDatabase.execSQL("DELETE FROM person") }
        Thread { factory.onDataSetChanged() }.apply { start(); join() }
        assertEquals(0, factory.count)
    }

    companion object {
        /**
         * The extra key under which notifications and the widget hand over the person's id.
         */
        const val PERSON_ID = "com.dormerio.teo.birthdayremember.key.personId"
    }
}
