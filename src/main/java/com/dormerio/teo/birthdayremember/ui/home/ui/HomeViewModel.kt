/*
 * Builds the two streams the home screen reads. One is the groups list with the repository's
 * default group put in front on each emission. The other is a filtered list of events and persons,
 * recomputed when the source data or any of the year, event-type or sort selections changes. The
 * setters write the three selections into private state flows, which the combine behind uiState
 * reads. Custom events are fetched on demand through a suspend call, not a stream.
 */
package com.dormerio.teo.birthdayremember.ui.home.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import customevent.CustomEventRepository
import eventperson.EventAndPersonRepository
import filter.EventFilterManager
import filteroption.EventTypeState
import filteroption.SortType
import groupmodel.Group
import groups.GroupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class HomeViewModel(
    private val customEventRepository: CustomEventRepository,
    eventAndPersonRepository: EventAndPersonRepository,
    private val groupRepository: GroupRepository,
    private val eventFilterManager: EventFilterManager,
) : ViewModel() {

    /**
     * Obtained once at construction, so every collector of uiState shares this one source flow.
     */
    private val eventsAndPersons = eventAndPersonRepository.getEventsAndPersons()

    /**
     * Holds 0 until setYear is called, and the filter manager receives the value unchanged.
     */
    private val _yearState: MutableStateFlow<Long> = MutableStateFlow(0L)
    val yearState: StateFlow<Long> get() = _yearState
    private val _eventTypeState: MutableStateFlow<EventTypeState> = MutableStateFlow(EventTypeState.EventTypeAll)
    val eventTypeState: StateFlow<EventTypeState> get() = _eventTypeState
    private val _sortTypeState: MutableStateFlow<SortType> = MutableStateFlow(SortType.Default)
    val sortTypeState: StateFlow<SortType> get() = _sortTypeState

    // Groups with the default group placed first
    val eventsFlow: Flow<List<Group>> = EventsFlow(groupRepository.getGroups(), this)
    /**
     * combine emits only after all four inputs have a value. The three state flows have one at
     * once, so the first filtered list waits on eventsAndPersons and subscribers see emptyList
     * until then. The upstream stays active for 5 seconds after the last subscriber leaves.
     */
    val uiState = combine(
        eventsAndPersons,
        yearState,
        eventTypeState,
        sortTypeState
    ) { eventsAndPersonList, year, eventType, sortType ->
        eventFilterManager.filter(eventsAndPersonList, year, eventType, sortType)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    /**
     * Called on each upstream emission, so the default group is read again every time and not
     * cached.
     */
    private fun loadGroups(): Group = groupRepository.getDefaultGroup()

    suspend fun loadCustomEvents() = customEventRepository.getCustomEvents()


    /**
     * StateFlow drops a value equal to its current one, so setting the same selection again does
     * not rerun the filter.
     */
    fun setEventType(eventTypeState: EventTypeState) {
        this._eventTypeState.value = eventTypeState
    }

    fun setYear(year: Long) {
        this._yearState.value = year
    }


    fun setSortType(sortType: SortType) {
        this._sortTypeState.value = sortType

    }

    /**
     * A cold flow: each collect call starts a fresh collection of the groups flow and passes every
     * list through FilteredEventsCollector.
     */
    private class EventsFlow(
        private val upstream: Flow<List<Group>>,
        private val model: HomeViewModel,
    ) : Flow<List<Group>> {
        override suspend fun collect(collector: FlowCollector<List<Group>>) =
            upstream.collect(FilteredEventsCollector(collector, model))

        private class FilteredEventsCollector(
            private val collector: FlowCollector<List<Group>>,
            private val model: HomeViewModel,
        ) : FlowCollector<List<Group>> {
            // For example, an upstream list [A, B] is emitted as [default, A, B], and an empty
            // list becomes [default].
            override suspend fun emit(value: List<Group>) {
                collector.emit(listOf(model.loadGroups()) + value)
            }
        }
    }

}
