package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An event with its type; type is null when the event's type id has no row.
 */
data class EventAndType(
    @Embedded val event: Event,
    @Relation(parentColumn = "parent_event_type_id", entityColumn = "event_type_id")
    val type: EventType?
)
