/*
 * Holds one stored advance notification's settings; notificationId may be null.
 */
package app.model.advance

data class AdvanceNotificationDb(
    val notificationId: Long?,
    val daysInAdvance: Int,
    val time: Int,
    val contactFilter: String,
)
