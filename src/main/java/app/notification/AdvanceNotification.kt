/*
 * Data class for an advance notification: days ahead, time of day, contact filter and enabled
 * groups, with a nullable notificationId.
 */
package app.notification

import model.BirthdayItem
import java.time.LocalTime

data class AdvanceNotification(
    val notificationId: Long?,
    val daysInAdvance: Int,
    val time: LocalTime,
    val contactFilter: ContactsFilter,
    val enabledGroups: List<BirthdayItem>,
)
