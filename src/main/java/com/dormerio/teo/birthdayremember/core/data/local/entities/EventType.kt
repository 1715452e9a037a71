package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A kind of event; name, color and icon are resource names for the default types.
 */
@Entity(tableName = "event_type")
data class EventType(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "event_type_id") val id: Long? = null,
    @ColumnInfo(name = "event_type_name") val name: String? = null,
    @ColumnInfo(name = "event_type_color") val color: String? = null,
    @ColumnInfo(name = "event_type_icon") val icon: String? = null,
    @ColumnInfo(name = "event_type_default") val isDefault: Boolean = false
)
