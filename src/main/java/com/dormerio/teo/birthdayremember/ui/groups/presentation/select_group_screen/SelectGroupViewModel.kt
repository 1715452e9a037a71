/*
 * Backs the group-picking screen by passing billing state through, exposing a flow of groups with
 * one fixed item placed first, and moving a person to a chosen group. The fixed item comes from
 * getNoGroup once, when the view model is built. The same object then heads every emitted list.
 */
package com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.groups.GroupRepository
import model.BirthdayItem as Group
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.persons.PersonRepository
import app.premium.BillingManager as BillingRepository

class SelectGroupViewModel(
    groupRepository: GroupRepository,
    private val personRepository: PersonRepository,
    billingRepository: BillingRepository
) : ViewModel() {
    val billingStatus = billingRepository.versionState
    /**
     * Read once at construction, so every list from selectedGroups starts with this same object.
     */
    private val groupMembers = groupRepository.getNoGroup()
    /**
     * Passing this lets the nested collector read the private groupMembers. Each collect call
     * starts a new collection of observeGroups.
     */
    val selectedGroups = SelectGroupFlow(
        groupRepository.observeGroups(),
        this
    )

    /**
     * Returns the launched Job, and the ids are passed to the repository unchanged.
     */
    fun setPersonGroup(personId: Long, groupId: Long) = viewModelScope.launch {
        personRepository.updatePersonGroup(personId, groupId)
    }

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
                // A new list is built for each emission. For example, upstream [A, B] goes
                // downstream as [extra, A, B], and an empty upstream list becomes just [extra].
                val list = mutableListOf<Group>()
                list.add(model.groupMembers)
                list.addAll(value)
                collector.emit(list)
            }
        }
    }
}
