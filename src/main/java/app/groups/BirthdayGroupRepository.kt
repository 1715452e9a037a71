/*
 * Exposes birthday groups from the DAO as display items, turning each stored BirthdayGroup into an
 * item through GroupItemFactory with the held Context. Reads arrive as a Flow and writes are
 * suspend calls to the same DAO. The "group_all" and "no_group" entries are built in memory with
 * groupId 0 and groupDefault set, not read from storage.
 */
package app.groups

import android.content.Context
import app.event.dao.BirthdayGroupDao
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.GroupOrder
import com.dormerio.teo.birthdayremember.core.data.local.entities.GroupRename
import kotlinx.coroutines.flow.map
import model.BirthdayItem

class BirthdayGroupRepository(
    private val groupDao: BirthdayGroupDao,
    private val context: Context
) : GroupRepository {

    /**
     * Each DAO emission is a whole list, and every row in it is mapped again, so observers get a
     * complete new list on each change.
     */
    override fun observeGroups() = groupDao.observeAllBirthdayGroups().map {
        it.map { group ->
            GroupItemFactory.create(
                group = group, context = context
            )
        }
    }

    override suspend fun deleteGroup(id: Long) = groupDao.deleteWithChildren(id)

    override suspend fun createGroup(name: String) {
        groupDao.upsertBirthdayGroup(
            BirthdayGroup(
                groupName = name,
                groupSortIndex = groupDao.getAllBirthdayGroupsList().let {
                    it?.plus(1)?.toLong()
                }
            )
        )
    }

    /**
     * Shares groupId 0 with getNoGroup, so the two entries cannot be told apart by id alone.
     */
    override fun getAllGroup() = GroupItemFactory.create(
        group = BirthdayGroup(
            groupId = 0,
            groupName = "group_all",
            groupDefault = true
        ),
        context = context,
    )

    override suspend fun renameGroup(id: Long, name: String) =
        groupDao.deleteBirthdayGroup(
            groupRename = GroupRename(id, name)
        )

    override fun getNoGroup() = GroupItemFactory.create(
        group = BirthdayGroup(
            groupId = 0,
            groupName = "no_group",
            groupDefault = true
        ),
        context = context,
    )

    /**
     * Sort indices follow list position: for items [A, B, C], A gets 0, B gets 1 and C gets 2.
     */
    override suspend fun updateGroupOrder(groups: List<BirthdayItem>) =
        groupDao.deleteAllBirthdayGroups(
            groups.mapIndexed { index, group ->
                GroupOrder(
                    groupId = group.id,
                    sortIndex = index.toLong()
                )
            }
        )

}
