/*
 * Loads a person with all their events, each with its type, matching an event's parent_person_id
 * to the person's _id.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.Embedded
import androidx.room.Relation

data class PersonAndEventsWithType(
    @Embedded val person: Person,
    @Relation(entity = Event::class, parentColumn = "_id", entityColumn = "parent_person_id")
    val events: List<EventAndType>
)
