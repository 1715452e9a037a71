package app.groups

import android.content.Context
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import model.BirthdayItem

object GroupItemFactory {
    /**
     * Built-in groups store the name of a string resource ("group_friends"), so their label follows
     * the app's language; a group the user named keeps its name.
     */
    fun create(group: BirthdayGroup, context: Context): BirthdayItem {
        val name = group.groupName ?: ""
        val resId = if (group.groupDefault) {
            context.resources.getIdentifier(name, "string", context.packageName)
        } else 0
        return BirthdayItem(
            id = group.groupId ?: 0L,
            name = if (resId != 0) context.getString(resId) else name
        )
    }
}
