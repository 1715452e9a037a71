/*
 * Exposes the repository's group list and the drag-and-drop tutorial flag as flows, and turns each
 * edit-screen action into a repository call. Every write runs as a coroutine in viewModelScope and
 * is cancelled if the view model is cleared first. onEvent returns nothing, so callers get no
 * completion or error signal.
 */
package com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.DragAndDropTutorialStore
import app.groups.GroupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import model.BirthdayItem

class GroupsViewModel(
    private val groupRepository: GroupRepository,
    private val groupsDataStore: DragAndDropTutorialStore
) : ViewModel() {
    val groups: Flow<List<BirthdayItem>> = groupRepository.observeGroups()

    /**
     * The expression body makes this return the launched Job, which lets a caller wait for the
     * flag write if it needs to.
     */
    fun setDataStoreFlag(value: Boolean) = viewModelScope.launch {
        groupsDataStore.setShowDragAndDropTutorial(value)
    }

    val dataStoreFlow = groupsDataStore.showDragAndDropTutorial

    /**
     * Each branch launches its own coroutine, so this code does not force two quick events, such
     * as a move and then a rename, to finish in order.
     */
    fun onEvent(event: EditGroupAction) {
        when (event) {
            is EditGroupAction.OnGroupMoved -> {
                viewModelScope.launch {
                    groupRepository.updateGroupOrder(event.groups)
                }
            }
            is EditGroupAction.SaveNewGroup -> {
                viewModelScope.launch {
                    groupRepository.createGroup(event.groupName)
                }
            }
            is EditGroupAction.DeleteGroup -> {
                viewModelScope.launch {
                    // Only the displayed group's id reaches the repository.
                    groupRepository.deleteGroup(event.displayedGroup.id)
                }
            }
            is EditGroupAction.UpdateGroupName -> {
                viewModelScope.launch {
                    groupRepository.renameGroup(event.id, event.groupName)
                }
            }
        }
    }
}
