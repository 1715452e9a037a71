/*
 * Carries an event type for display. icon turns iconId into a drawable through the view's own
 * context, so that view's theme applies to it.
 */
package model

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/**
 * An event type as the screens show it: its id (null until saved), its display name, its icon as a
 * drawable id, its colour as a colour string ("#RRGGBB") and whether it is one of the built-in types.
 */
data class DateOption(
    val id: Long?,
    val name: String,
    val iconId: Int,
    val color: String,
    val isDefault: Boolean,
) {
    fun icon(view: View): Drawable? = ContextCompat.getDrawable(view.context, iconId)
}
