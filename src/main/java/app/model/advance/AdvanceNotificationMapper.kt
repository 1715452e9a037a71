package app.model.advance

import android.content.Context
import app.groups.GroupItemFactory
import app.notification.AdvanceNotification
import app.notification.ContactsFilter
import java.time.LocalTime

/**
 * Converts between the stored advance notification rows and the domain model. The time is kept
 * as seconds of the day, the contact filter by its name.
 */
object AdvanceNotificationMapper {
    fun toDomain(db: AdvanceNotificationWithAllowedGroupsDb, context: Context): AdvanceNotification {
        val row = db.advanceNotification
        // e.g. a stored time of 30600 seconds becomes 08:30; ofSecondOfDay throws for a value
        // outside 0..86399, and valueOf throws for a filter name that no ContactsFilter constant
        // has.
        return AdvanceNotification(
            notificationId = row.notificationId,
            daysInAdvance = row.daysInAdvance,
            time = LocalTime.ofSecondOfDay(row.time.toLong()),
            contactFilter = ContactsFilter.valueOf(row.contactFilter),
            enabledGroups = db.allowedGroups.map { GroupItemFactory.create(it, context) },
        )
    }

    /**
     * toSecondOfDay drops any fraction of a second, so 08:30:15.5 is stored as 30615.
     */
    fun toDb(notification: AdvanceNotification): AdvanceNotificationDb =
        AdvanceNotificationDb(
            notificationId = notification.notificationId,
            daysInAdvance = notification.daysInAdvance,
            time = notification.time.toSecondOfDay(),
            contactFilter = notification.contactFilter.name,
        )
}
