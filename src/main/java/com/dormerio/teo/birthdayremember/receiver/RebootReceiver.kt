package com.dormerio.teo.birthdayremember.receiver

import android.content.Context
import android.content.Intent
import notification.FcmMessenger
import helpers.ReceiverBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications.scheduling.AlarmScheduler
import app.notifications.scheduling.isAndroid13OrHigher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Broadcast receiver that re-schedules the notification alarms
 * after the device boots or the app is updated.
 */
@AndroidEntryPoint
class RebootReceiver : ReceiverBase() {

    /**
     * Injected when super.onReceive runs; reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var alarmsUtils: AlarmScheduler

    @Inject
    lateinit var notificationsHelper: FcmMessenger

    override fun onReceive(context: Context, intent: Intent) {
        // Called first so the base class runs its own setup before the fields are used.
        super.onReceive(context, intent)

        when (intent.action) {
            // Boot and package replacement both clear scheduled alarms, so each trigger leads to
            // the same re-scheduling.
            Intent.ACTION_BOOT_COMPLETED,
            "android.intent.action.QUICKBOOT_POWERON",
            "android.intent.action.MY_PACKAGE_REPLACED",
            -> {
                // Re-schedule notification
                CoroutineScope(Dispatchers.IO).launch {
                    // On Android 13+ nothing is scheduled while notifications are not enabled
                    if (isAndroid13OrHigher() && !notificationsHelper.isEnabled) return@launch
                    // Schedule the notification, then re-schedule the advance notifications
                    alarmsUtils.scheduleNotification()
                    // Runs only after the main notification is scheduled, inside the same
                    // coroutine.
                    alarmsUtils.rescheduleAdvanceNotifications()
                }
            }
        }
    }
}
