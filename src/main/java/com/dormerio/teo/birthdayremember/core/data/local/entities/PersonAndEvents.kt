/*
 * Pairs one person row with each Event whose personId matches its contactId, plus an optional
 * title.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.Embedded
import androidx.room.Relation

data class PersonAndEvents @JvmOverloads constructor(
    @Embedded
    val person: Person,
    @Relation(
        parentColumn = "contactId",
        entityColumn = "personId"
    )
    val events: List<Event>,
    val title: String? = null
)
