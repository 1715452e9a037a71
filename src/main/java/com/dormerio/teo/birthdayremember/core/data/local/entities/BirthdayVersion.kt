package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The single row (id 1) holding which version of the app the user owns.
 */
@Entity(tableName = "birthday_version")
data class BirthdayVersion(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "version_id") val id: Long?,
    @ColumnInfo(name = "version_code") val versionCode: Int?
)
