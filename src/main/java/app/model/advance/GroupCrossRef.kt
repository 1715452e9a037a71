package app.model.advance

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Links an advance notification (_id) to a group it is allowed for.
 */
@Entity(tableName = "notifications_in_advance_groups_cross_ref", primaryKeys = ["_id", "group_id"])
data class GroupCrossRef(
    @ColumnInfo(name = "_id") val notificationId: Long,
    @ColumnInfo(name = "group_id") val groupId: Long
)
