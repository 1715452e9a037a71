/*
 * Loads a person with their group, which is null when parent_group_id matches no group, and their
 * events, each with its type.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.Embedded
import androidx.room.Relation

data class PersonWithGroupAndEvents(
    @Embedded val person: Person,
    @Relation(parentColumn = "parent_group_id", entityColumn = "group_id")
    val group: BirthdayGroup?,
    @Relation(entity = Event::class, parentColumn = "_id", entityColumn = "parent_person_id")
    val events: List<EventAndType>
)
