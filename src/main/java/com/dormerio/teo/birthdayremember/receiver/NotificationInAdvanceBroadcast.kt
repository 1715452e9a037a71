/*
 * Posts reminders a configured number of days before birthdays. The intent carries the id of an
 * advance-notification setting. onReceive runs under goAsync on an IO coroutine and loads that
 * setting. It then computes the target date as today plus daysInAdvance and gathers events for
 * that day and month. Unless the filter is ALL_CONTACTS, it keeps only events from enabled groups,
 * then shows one advance notification per event and reschedules that setting's alarm. Each of the
 * four return paths finishes the pending result on the main thread.
 */
package com.dormerio.teo.birthdayremember.receiver

import android.content.Context
import android.content.Intent
import notifications.BaseBroadcastReceiver
import notification.FcmMessenger
import app.notifications.scheduling.AlarmScheduler
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid13OrHigher
import app.repository.AdvanceNotificationRepository
import app.notification.ContactsFilter
import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationInAdvanceBroadcast : BaseBroadcastReceiver() {

    @Inject
    lateinit var notificationsHelper: FcmMessenger

    @Inject
    lateinit var repository: EventAndPersonRepository

    @Inject
    lateinit var advanceNotificationRepository: AdvanceNotificationRepository

    @Inject
    lateinit var alarmsUtils: AlarmScheduler


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {

            AnalyticsEvents.logNotificationIntentBroadcast()

            if (isAndroid13OrHigher() && !notificationsHelper.isPermissionGranted()) {
                withContext(Dispatchers.Main) {
                    pendingResult.finish()
                }
                return@launch
            }

            //Get the advance notification id
            val advanceNotificationId = intent.getLongExtra("com.dormerio.teo.birthdayremember.key.notifications_in_advance_id", -1L)

            //If -1 close the broadcast receiver
            if (advanceNotificationId == -1L) {
                withContext(Dispatchers.Main) {
                    pendingResult.finish()
                }
                return@launch
            }

            // first() reads the flow's current value once. A null result ends the work without
            // rescheduling this setting's alarm.
            val advanceNotification = advanceNotificationRepository.observeNotification(advanceNotificationId).first()

            //If the advance notification is null close the broadcast receiver
            if (advanceNotification == null) {
                withContext(Dispatchers.Main) {
                    pendingResult.finish()
                }
                return@launch
            }

            //Get current date without time
            val date = LocalDate.now()

            //Get the required date
            val daySince = advanceNotification.daysInAdvance
            // plusDays rolls over month and year ends. For example, 30 December plus 3 days gives
            // day 2 of month 1.
            val dateAdvanced = date.plusDays(daySince.toLong())
            val day = dateAdvanced.dayOfMonth
            val month = dateAdvanced.monthValue

            //Get the list of people that have birthday N day since now
            var events = repository.getDisplaysForPeriod(day = day, month = month).toMutableList()

            //Add also people born 29 feb if in the 1 march the year is not a leap year
            if (day == 1 && month == 3 && !date.isLeapYear) {
                repository.getDisplaysForPeriod(29, 2).let { event29Feb ->
                    if (event29Feb.isNotEmpty()) {
                        events.addAll(event29Feb)
                    }
                }
            }
            if (events.isNotEmpty()) {
                // Only events whose parentGroupId equals the id of an enabled group are kept. An
                // empty enabledGroups list therefore removes every event.
                if (advanceNotification.contactFilter != ContactsFilter.ALL_CONTACTS) {
                    val groupIds = advanceNotification.enabledGroups.map { contactWithGroupMember -> contactWithGroupMember.id }
                    events = events.filterTo(ArrayList<EventAndPersonDisplay>()) { eventAndPersonDisplay ->
                        groupIds.contains(eventAndPersonDisplay.parentGroupId)
                    }
                }

                events.forEach {
                    notificationsHelper.showAdvanceNotification(it, daySince)
                }
            }

            // The alarm is rescheduled only when permission was held and the setting was found,
            // even if no events matched.
            alarmsUtils.scheduleAdvanceNotification(advanceNotification)

            withContext(Dispatchers.Main) {
                pendingResult.finish()
            }

        }
    }


}
