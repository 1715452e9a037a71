package app.datefields

import model.DateOption

/**
 * One event row of the add form: its event type, the stored event id when editing, and the date
 * fields as typed. A null field is one not filled in yet.
 */
data class DateItem(
    val option: DateOption,
    val eventId: Long? = null,
    val year: Int? = null,
    val month: Int? = null,
    val day: Int? = null,
    val isYearVisible: Boolean = true,
)
