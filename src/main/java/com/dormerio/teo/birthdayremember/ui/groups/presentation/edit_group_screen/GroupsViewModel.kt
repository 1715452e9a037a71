package com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import groupmodel.Group
import groupsettings.GroupsDataStore
import grouprepository.GroupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class GroupsViewModel(
    private val groupRepository: GroupRepository,
    private val groupsDataStore: GroupsDataStore
) : ViewModel() {
    val groups: Flow<List<Group>> = groupRepository.groups()

    /**
     * Returns the launched Job so callers can wait for or cancel the write.
     */
    fun setDataStoreFlag(value: Boolean) = viewModelScope.launch {
        groupsDataStore.setFlag(value)
    }

    val dataStoreFlow = groupsDataStore.dataStoreFlow()

    fun onEvent(event: GroupsEvent) {
        when (event) {
            is GroupsEvent.SaveGroups -> {
                // Each event starts its own coroutine, so two quickly sent events are not
                // guaranteed to finish in the order they were sent.
                viewModelScope.launch {
                    groupRepository.saveGroups(event.groups)
                }
            }
            is GroupsEvent.DeleteGroup -> {
                viewModelScope.launch {
                    groupRepository.deleteGroup(event.name)
                }
            }
            is GroupsEvent.DeleteGroupById -> {
                viewModelScope.launch {
                    // Throws if the group has no id; only send this event for groups that already
                    // carry one.
                    groupRepository.deleteGroupById(event.group.id!!)
                }
            }
            is GroupsEvent.RenameGroup -> {
                viewModelScope.launch {
                    groupRepository.renameGroup(event.id, event.name)
                }
            }
        }
    }
}
