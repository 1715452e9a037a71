package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import entities.GroupRename
import kotlinx.coroutines.flow.Flow

abstract class BirthdayGroupDao {
    abstract fun observeAllBirthdayGroups(): Flow<List<BirthdayGroup>>

    abstract suspend fun getAllBirthdayGroups(): List<BirthdayGroup>

    abstract suspend fun upsertBirthdayGroup(eventType: BirthdayGroup)

    abstract suspend fun insertAllBirthdayGroups(eventTypes: List<BirthdayGroup>)

    abstract suspend fun deleteAllBirthdayGroups(eventTypes: List<BirthdayGroup>)

    abstract suspend fun deleteBirthdayGroup(groupRename: GroupRename)

    abstract suspend fun deleteAll()

    abstract suspend fun getAllBirthdayGroupsList(): List<BirthdayGroup>

    abstract suspend fun deleteEventTypeById(id: Long)

    abstract suspend fun deleteEventsByParentTypeId(id: Long)

    /**
     * Two separate statements with no shared transaction here, so if the second fails the parent
     * type is already gone while its events remain.
     */
    open suspend fun deleteWithChildren(id: Long) {
        deleteEventTypeById(id)
        deleteEventsByParentTypeId(id)
    }

    /**
     * The old rows are deleted before the new ones go in; an empty list leaves the table empty,
     * and this method does not make the swap atomic.
     */
    open suspend fun replaceAllWithChildren(eventTypes: List<BirthdayGroup>) {
        deleteAll()
        insertAllBirthdayGroups(eventTypes)
    }
}
