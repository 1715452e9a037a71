/*
 * Builds each message's title, text and tap intent, then sends all of them through post, which
 * checks the permission, draws the next id from NotificationScheduler and shows the notification.
 * That same id is both the notification id given to notify and the PendingIntent's request code,
 * so one post never overwrites another's tap target. clearMonthlyState resets that counter.
 */
package notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dormerio.teo.birthdayremember.R
import eventdisplay.EventAndPersonDisplay

/**
 * Posts every notification of the app: today's events, events some days ahead, a birthday shared
 * by another user (push "name") and plain push messages. All of them go to birthday_channel, the
 * channel whose sound the notification settings open. A tap opens MainActivity; on an event it
 * opens that person's data sheet.
 */
class FcmMessenger(
    private val context: Context,
    private val notificationScheduler: NotificationScheduler,
) {
    /**
     * Wrapping the context in NotificationManagerCompat lets channel creation and notify be called
     * on every supported version.
     */
    private val manager = NotificationManagerCompat.from(context)

    /** Whether the user lets the app show notifications at all. */
    val isEnabled: Boolean
        get() = manager.areNotificationsEnabled()

    /** Android 13 and higher ask for POST_NOTIFICATIONS; older versions grant it at install. */
    fun isPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    fun createNotificationChannels() {
        // Channels exist only from Android 8; before that, notifications need none, so nothing is
        // created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            BIRTHDAY_CHANNEL,
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = context.getString(R.string.notification_channel_description)
        // Creating a channel that already exists does not reset the importance the user chose, so
        // this can run on every start.
        manager.createNotificationChannel(channel)
    }

    fun clearMonthlyState() {
        notificationScheduler.clear()
    }

    fun showBirthdayNotification(display: EventAndPersonDisplay) {
        val text = context.getString(R.string.notification_event_today, eventLabel(display))
        // A person with no name gives an empty title, not a crash.
        post(display.contactName ?: "", text, personIntent(display.contactId))
    }

    fun showAdvanceNotification(display: EventAndPersonDisplay, daysBefore: Int) {
        // daysBefore both picks the plural form and fills the second format argument: 1 gives the
        // singular text, and 3 gives the plural.
        val text = context.resources.getQuantityString(
            R.plurals.notification_event_in_days, daysBefore, eventLabel(display), daysBefore
        )
        post(display.contactName ?: "", text, personIntent(display.contactId))
    }

    /** Another user shared their birthday; the user tab lists the new birthdays. */
    fun showNameNotification(name: String?) {
        val intent = mainIntent().putExtra(GO_TO_USER_KEY, true)
        post(
            context.getString(R.string.notification_new_birthday_title),
            context.getString(R.string.notification_new_birthday_text, name ?: ""),
            intent
        )
    }

    fun showNotification(title: String, body: String) {
        post(title, body, mainIntent())
    }

    /**
     * A custom event shows its own name; any other event is labelled as a birthday.
     */
    private fun eventLabel(display: EventAndPersonDisplay): String =
        display.customEventDisplay?.name ?: context.getString(R.string.notification_birthday)

    private fun mainIntent(): Intent =
        Intent().setClassName(context.packageName, MAIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

    private fun personIntent(personId: Long?): Intent {
        val intent = mainIntent()
        // A null person id leaves the extra out, so the tap only opens the main screen.
        if (personId != null) intent.putExtra(PERSON_ID_KEY, personId)
        return intent
    }

    private fun post(title: String, text: String, intent: Intent) {
        // Returning before nextNotificationId means a blocked post uses up no id.
        if (!isPermissionGranted()) return
        val id = notificationScheduler.nextNotificationId()
        // Each id gives its own request code. With a shared code, FLAG_UPDATE_CURRENT would write
        // the latest personId into the tap intent of every earlier notification too.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, BIRTHDAY_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification_birthday)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // notify with a fresh id adds a notification instead of replacing one shown before.
        manager.notify(id, notification)
    }

    companion object {
        const val BIRTHDAY_CHANNEL = "birthday_channel"
        const val PERSON_ID_KEY = "com.dormerio.teo.birthdayremember.key.personId"
        private const val GO_TO_USER_KEY = "com.dormerio.teo.birthdayremember.key.goToUser"
        private const val MAIN_ACTIVITY = "com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity"
    }
}
