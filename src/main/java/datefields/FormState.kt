package datefields

import app.datefields.DateItem

/**
 * What the add form shows: the name, the photo (an avatar name or a picture URI) and one date
 * item per event.
 */
data class FormState(
    val name: String = "",
    val photo: String = "",
    val dateItems: List<DateItem> = emptyList(),
)
