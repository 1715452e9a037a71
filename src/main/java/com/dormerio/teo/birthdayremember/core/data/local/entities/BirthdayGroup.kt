/*
 * Stores a named group of persons with a default flag and a sort index; GroupOrder and GroupRename
 * carry an id and one field for updating a row.
 */
package com.dormerio.teo.birthdayremember.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "birthday_group")
data class BirthdayGroup(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "group_id") val groupId: Long? = null,
    @ColumnInfo(name = "group_name") val groupName: String? = null,
    @ColumnInfo(name = "group_default") val groupDefault: Boolean = false,
    @ColumnInfo(name = "group_sort_index") val groupSortIndex: Long? = null
)
