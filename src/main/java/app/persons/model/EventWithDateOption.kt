package app.persons.model

import dateinfo.DateInfo
import model.DateOption

/**
 * One event of a person ready to show: its dates worked out, and its event type.
 */
data class EventWithDateOption(
    val event: DateInfo,
    val option: DateOption,
)
