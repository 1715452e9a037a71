/*
 * Builds the list item for a group row. A missing id becomes 0 and a missing name becomes an empty
 * label, and only a default group's name goes through builtInText.
 */
package app.groups

import android.content.Context
import app.notifications.scheduling.builtInText
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import model.BirthdayItem

object GroupItemFactory {
    /**
     * Built-in groups store the name of a string resource ("group_friends"), so their label follows
     * the app's language; a group the user named keeps its name.
     */
    fun create(group: BirthdayGroup, context: Context): BirthdayItem {
        val name = group.groupName ?: ""
        return BirthdayItem(
            id = group.groupId ?: 0L,
            name = if (group.groupDefault) context.builtInText(name) else name
        )
    }
}
