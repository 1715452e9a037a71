/*
 * Schedules the notification, then reschedules advance notifications through the activity's alarm
 * utilities.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

class TwoStepLoader2(
    private val activity: MainActivity,
) {
    suspend fun runSuspend() {
        activity.alarmsUtils.scheduleNotification()

        activity.alarmsUtils.rescheduleAdvanceNotifications()
    }
}
