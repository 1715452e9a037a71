/*
 * Pairs a stored advance notification with the birthday groups it allows.
 */
package app.model.advance

import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup

data class AdvanceNotificationWithAllowedGroupsDb(
    val advanceNotification: AdvanceNotificationDb,
    val allowedGroups: List<BirthdayGroup>,
)
