/*
 * Stores one dated event, tied to its person by a foreign key and to its type by id; deleting a
 * person deletes their events, and a changed person id follows into parent_person_id.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One dated event of a person; year is null for a date stored without a year.
 */
@Entity(
    tableName = "event",
    foreignKeys = [ForeignKey(
        entity = Person::class, parentColumns = ["_id"], childColumns = ["parent_person_id"],
        onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("parent_person_id")]
)
/**
 * JvmOverloads lets Java call Event() or pass only the leading values; every field is a nullable
 * var that defaults to null.
 */
data class Event @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "event_id") var eventId: Long? = null,
    @ColumnInfo(name = "event_day") var day: Int? = null,
    @ColumnInfo(name = "event_month") var month: Int? = null,
    @ColumnInfo(name = "event_year") var year: Int? = null,
    @ColumnInfo(name = "parent_person_id") var personId: Long? = null,
    @ColumnInfo(name = "parent_event_type_id") var eventTypeId: Long? = null
)
