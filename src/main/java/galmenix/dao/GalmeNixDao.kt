/*
 * Defines Room access to advance notifications and their allowed groups, stored as one
 * notification row plus link rows that share the notification's _id. The open transactional
 * methods combine the single-table calls so a notification and its links are written or removed
 * together. The observe methods emit each notification with its group list.
 */
package galmenix.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.model.advance.AdvanceNotificationDb
import app.model.advance.AdvanceNotificationWithAllowedGroupsDb
import app.model.advance.GroupCrossRef
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import kotlinx.coroutines.flow.Flow

@Dao
abstract class GalmeNixDao {
    @Insert
    abstract suspend fun insertNotificationRow(not: AdvanceNotificationDb): Long

    @Insert
    abstract suspend fun insertGroupRefs(items: List<GroupCrossRef>)

    @Transaction
    open suspend fun insertNotificationWithGroups(
            notification: AdvanceNotificationDb,
            updatedAllowedGroupList: List<BirthdayGroup>
    ): Long {
        // The links must be keyed by the generated id rather than the notification's own id field,
        // so they can only be built after this insert returns.
        val generatedNotificationId = insertNotificationRow(notification)
        // Groups without an id are skipped
        (updatedAllowedGroupList
                .asSequence()
                .map { it.groupId }
                .filterNotNull()
                .map { GroupCrossRef(generatedNotificationId, it) }
                .toList()
                ).let {
            insertGroupRefs(it)
        }

        return generatedNotificationId
    }

    @Query("DELETE FROM notifications_in_advance WHERE _id = :id")
    abstract suspend fun deleteNotificationRow(id: Long)

    @Query("DELETE FROM notifications_in_advance_groups_cross_ref WHERE _id = :id")
    abstract suspend fun deleteGroupRefs(id: Long)

    @Transaction
    @Query("SELECT * FROM notifications_in_advance")
    abstract fun observeAllNotifications(): Flow<List<AdvanceNotificationWithAllowedGroupsDb>>

    @Transaction
    @Query("SELECT * FROM notifications_in_advance WHERE _id = :id")
    abstract fun observeNotification(id: Long): Flow<AdvanceNotificationWithAllowedGroupsDb?>

    @Transaction
    open suspend fun deleteNotificationWithRefs(id: Long) {
        // In both tables _id holds the notification id, so one id removes the row and every link
        // to it.
        deleteNotificationRow(id)
        deleteGroupRefs(id)
    }

}
