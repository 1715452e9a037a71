/*
 * Tests the group editing screen over a SheetTestDb. The names helper waits on
 * GroupsViewModel.groups until the list of names matches, then returns the groups, so their ids
 * feed later rename and delete actions. The tests add, rename, reorder and delete groups, and
 * check the drag tutorial flag in DragAndDropTutorialStore.
 */
package com.dormerio.teo.birthdayremember.ui.groups

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.groups.BirthdayGroupRepository
import app.groups.DragAndDropTutorialStore
import com.dormerio.teo.birthdayremember.core.data.local.SheetTestDb
import com.dormerio.teo.birthdayremember.core.data.local.await
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.EditGroupAction
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.GroupsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class GroupsTest {
    private val test = SheetTestDb()
    private val repository = BirthdayGroupRepository(test.db.getBirthdayGroupDao(), test.context)
    private val viewModel = GroupsViewModel(repository, DragAndDropTutorialStore(test.context))

    @After
    fun close() = test.close()

    /**
     * The condition sees only names, while the full group list is returned.
     */
    private fun names(condition: (List<String>) -> Boolean) =
        viewModel.groups.await { list -> condition(list.map { it.name }) }

    @Test
    fun groupsAreAddedRenamedReorderedAndDeleted() {
        // the seeded groups show under their translated names
        names { it == listOf("Friends", "Family", "Work") }

        viewModel.onEvent(EditGroupAction.SaveNewGroup("Choir"))
        val added = names { it == listOf("Friends", "Family", "Work", "Choir") }

        viewModel.onEvent(EditGroupAction.UpdateGroupName(added[3].id, "Band"))
        val renamed = names { it.last() == "Band" }

        // Reversing the list and sending it as the moved order stores the new positions.
        viewModel.onEvent(EditGroupAction.OnGroupMoved(renamed.reversed()))
        val moved = names { it == listOf("Band", "Work", "Family", "Friends") }

        // a group added after a reorder goes last
        viewModel.onEvent(EditGroupAction.SaveNewGroup("Gym"))
        // The new group lands after the reordered ones, not in its original alphabetical or seed
        // place.
        names { it == listOf("Band", "Work", "Family", "Friends", "Gym") }

        // moved[1] is Work, the second entry after the reorder.
        viewModel.onEvent(EditGroupAction.DeleteGroup(moved[1]))
        names { it == listOf("Band", "Family", "Friends", "Gym") }
    }

    @Test
    fun dragTutorialShowsUntilConfirmed() {
        // The tutorial flag starts true and turns false once it is set.
        assertEquals(true, viewModel.dataStoreFlow.await { true })
        viewModel.setDataStoreFlag(false)
        viewModel.dataStoreFlow.await { it == false }
    }
}
