package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.DatabaseView
import androidx.room.Embedded

/**
 * A row of the EventAndEventType view: an event joined with its type.
 */
@DatabaseView("SELECT * FROM event INNER JOIN event_type ON parent_event_type_id = event_type_id")
data class EventAndEventType(
    @Embedded val event: Event,
    @Embedded val type: EventType
)
