package com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import groupmodel.Group
import grouprepository.GroupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import billing.BillingRepository
import personrepository.PersonRepository

class SelectGroupViewModel(
    groupRepository: GroupRepository,
    private val personRepository: PersonRepository,
    billingRepository: BillingRepository
) : ViewModel() {
    val billingStatus = billingRepository.billingStateFlow()
    /**
     * Read once at construction and reused in every emitted list.
     */
    private val groupMembers = groupRepository.groupMembers()
    val selectedGroups = SelectGroupFlow(
        groupRepository.groups(),
        this
    )

    fun setPersonGroup(personId: Long, groupId: Long) = viewModelScope.launch {
        personRepository.assignGroup(personId, groupId)
    }

    /**
     * Cold flow: every collector triggers its own collection of the upstream groups, each emission
     * passing through FilteredCollector.
     */
    class SelectGroupFlow(private val upstream: Flow<List<Group>>,
                          private val model: SelectGroupViewModel)
        : Flow<List<Group>> {

        override suspend fun collect(collector: FlowCollector<List<Group>>) {
            upstream.collect(FilteredCollector(collector, model))
        }

        class FilteredCollector(private val collector: FlowCollector<List<Group>>,
                                private val model: SelectGroupViewModel
        ) : FlowCollector<List<Group>> {

            // Emits each upstream list with the extra group item placed first
            override suspend fun emit(value: List<Group>) {
                val list = mutableListOf<Group>()
                // The group item is always index 0, so positions in the emitted list are offset by
                // one from the upstream list; an empty upstream still yields a single-item list.
                list.add(model.groupMembers)
                // A new list is built on every emission rather than changing the upstream one.
                list.addAll(value)
                collector.emit(list)
            }
        }
    }
}
