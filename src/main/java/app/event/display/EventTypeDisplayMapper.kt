/*
 * map resolves a row's stored names to resource ids at runtime through getIdentifier, and
 * toEventType turns the icon id back into its entry name for saving. An icon name that no drawable
 * has falls back to the custom event circle, and a colour name that no colour has is passed
 * through as stored.
 */
package app.event.display

import android.content.Context
import androidx.core.content.ContextCompat
import app.notifications.scheduling.builtInText
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import model.DateOption

/**
 * Turns an event_type row into what the screens show, and back. A row keeps resource names, not
 * ids (ids change between builds): the icon is a drawable name; a built-in type's name is a string
 * name and its colour a colour name, while a type the user made keeps its own name and a
 * "#RRGGBB" colour.
 */
object EventTypeDisplayMapper {

    fun map(type: EventType, context: Context): DateOption {
        val res = context.resources
        val name = type.name ?: ""
        // getIdentifier returns 0 when no resource has that name; the icon and colour fallbacks
        // below test for 0.
        val iconId = res.getIdentifier(type.icon ?: "", "drawable", context.packageName)
        val color = type.color ?: ""
        // A colour starting with # is already a value, so it skips the lookup.
        val colorId = if (color.startsWith("#")) 0 else res.getIdentifier(color, "color", context.packageName)
        // A colour resource is written out as #AARRGGBB, e.g. an opaque 0xFF2196F3 becomes
        // "#FF2196F3".
        return DateOption(
            id = type.id,
            name = if (type.isDefault) context.builtInText(name) else name,
            iconId = if (iconId != 0) iconId else R.drawable.ic_custom_event_circle,
            color = if (colorId != 0) String.format("#%08X", ContextCompat.getColor(context, colorId)) else color,
            isDefault = type.isDefault
        )
    }

    /**
     * The row for a type the user made or edited: its icon stored by the drawable's name.
     */
    fun toEventType(option: DateOption, context: Context) = EventType(
        id = option.id,
        name = option.name,
        color = option.color,
        icon = context.resources.getResourceEntryName(option.iconId),
        isDefault = option.isDefault
    )
}
