/*
 * Combines an observed group list with suspend calls that create, rename, delete and reorder
 * groups; getAllGroup and getNoGroup each return one item without suspending.
 */
package app.groups

import kotlinx.coroutines.flow.Flow
import model.BirthdayItem

interface GroupRepository {
    fun observeGroups(): Flow<List<BirthdayItem>>

    suspend fun deleteGroup(id: Long)

    suspend fun createGroup(name: String)

    fun getAllGroup(): BirthdayItem

    suspend fun renameGroup(id: Long, name: String)

    fun getNoGroup(): BirthdayItem

    suspend fun updateGroupOrder(groups: List<BirthdayItem>)
}
