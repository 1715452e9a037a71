/*
 * Declares the birthday-group data-access contract: observing and loading groups, single and bulk
 * writes, and deletions. It also adds two open helpers that build compound operations from the
 * abstract calls. deleteWithChildren removes a type row by id and then the events that point to
 * it. replaceAllBirthdayGroups clears the rows before inserting the given list.
 */
package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.GroupOrder
import com.dormerio.teo.birthdayremember.core.data.local.entities.GroupRename
import kotlinx.coroutines.flow.Flow

abstract class BirthdayGroupDao {
    abstract fun observeAllBirthdayGroups(): Flow<List<BirthdayGroup>>

    abstract suspend fun getAllBirthdayGroups(): List<BirthdayGroup>

    abstract suspend fun upsertBirthdayGroup(group: BirthdayGroup): Long

    abstract suspend fun insertAllBirthdayGroups(eventTypes: List<BirthdayGroup>)

    abstract suspend fun deleteAllBirthdayGroups(list: List<GroupOrder>)

    abstract suspend fun deleteBirthdayGroup(groupRename: GroupRename)

    abstract suspend fun deleteAll()

    abstract suspend fun getAllBirthdayGroupsList(): Int?

    abstract suspend fun deleteEventTypeById(id: Long)

    abstract suspend fun deleteEventsByParentTypeId(id: Long)

    open suspend fun deleteWithChildren(id: Long) {
        // The type row is deleted first, then the events whose parent id matches. The same id
        // drives both calls.
        deleteEventTypeById(id)
        deleteEventsByParentTypeId(id)
    }

    open suspend fun replaceAllBirthdayGroups(eventTypes: List<BirthdayGroup>) {
        // deleteAll runs before insertAllBirthdayGroups, so an empty list only performs the
        // deletion.
        deleteAll()
        insertAllBirthdayGroups(eventTypes)
    }
}
