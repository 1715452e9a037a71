package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A greeting card image; event is the event type the card belongs to (0 for birthday cards).
 */
@Entity(tableName = "card", indices = [Index("event")])
data class Card(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "card_id") val cardId: Long?,
    @ColumnInfo(name = "file_name") val fileName: String,
    val drawable: String,
    @ColumnInfo(name = "is_allowed") val isAllowed: Boolean,
    val event: Long
)
