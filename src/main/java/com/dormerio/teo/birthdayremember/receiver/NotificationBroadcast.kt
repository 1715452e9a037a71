/*
 * Posts today's birthday notifications each time its alarm fires. onReceive keeps the broadcast
 * alive with goAsync and does the work on an IO coroutine. It logs the broadcast and stops early
 * when notification permission is missing on Android 13 or higher. Otherwise it loads the events
 * for today's day and month, shows one notification per event, and schedules the next alarm before
 * finishing the pending result on the main thread.
 */
package com.dormerio.teo.birthdayremember.receiver

import android.content.Context
import android.content.Intent
import notifications.AsyncBroadcastReceiver
import notification.FcmMessenger
import app.notifications.scheduling.AlarmScheduler
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid13OrHigher
import eventdisplay.EventAndPersonRepository
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationBroadcast : AsyncBroadcastReceiver() {

    @Inject
    lateinit var notificationsHelper: FcmMessenger

    @Inject
    lateinit var repository: EventAndPersonRepository

    @Inject
    lateinit var alarmsUtils: AlarmScheduler


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            AnalyticsEvents.logNotificationIntentBroadcast()

            // This early return still finishes the pending result, but it skips scheduling the
            // next alarm further down.
            if (isAndroid13OrHigher() && !notificationsHelper.isPermissionGranted()) {
                withContext(Dispatchers.Main) {
                    pendingResult.finish()
                }
                return@launch
            }

            val date = LocalDate.now()
            val day = date.dayOfMonth
            val month = date.monthValue

            //Clear the state at the first day of the month
            if (day == 1) {
                // Monthly state is cleared before any of today's notifications are shown, so they
                // start from a reset state.
                notificationsHelper.clearMonthlyState()
            }

            var events = repository.getDisplaysForPeriod(day = day, month = month).toMutableList()

            // In non-leap years, 29 February birthdays are shown on 1 March. For example, on 1
            // March of a non-leap year, the events for day 1 of month 3 and day 29 of month 2 are
            // combined into one list.
            if (day == 1 && month == 3 && !date.isLeapYear) {
                repository.getDisplaysForPeriod(29, 2).let { event29Feb ->
                    if (event29Feb.isNotEmpty()) {
                        events.addAll(event29Feb)
                    }
                }
            }
            if (events.isNotEmpty()) {
                events.forEach {
                    notificationsHelper.showBirthdayNotification(it)
                }
            }

            // Scheduling after the notifications keeps the alarm chain going even on days with no
            // events.
            alarmsUtils.scheduleNotification()

            withContext(Dispatchers.Main) {
                pendingResult.finish()
            }

        }
    }


}
