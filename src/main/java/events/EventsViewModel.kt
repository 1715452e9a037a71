/*
 * Holds the chosen time window, event type and sort type as state flows and recombines them with
 * the repository's display stream, so the filter manager reruns whenever any of the four emits.
 * The setters only write flow values, and the UI list follows from them. A second flow puts the
 * repository's all-group item in front of every emitted group list.
 */
package events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.CustomEventRepository
import app.groups.GroupRepository
import model.BirthdayItem
import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import filter.EventType
import filter.SortType
import filter.EventFilterManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class EventsViewModel(
    private val customEventRepository: CustomEventRepository,
    eventAndPersonRepository: EventAndPersonRepository,
    private val groupRepository: GroupRepository,
    private val eventFilterManager: EventFilterManager
) : ViewModel() {

    private val timeWindowMillis = MutableStateFlow<Long>(0)
    private val eventTypeState = MutableStateFlow<EventType>(EventType.All)
    private val sortTypeState = MutableStateFlow<SortType>(SortType.Default)
    private val eventsFlow = eventAndPersonRepository.observeAllDisplays()

    /**
     * Emits an empty list until the first filtered result arrives, and keeps the upstream
     * collection running for 5000 ms after the last subscriber leaves, so a quick resubscription
     * reuses it.
     */
    val uiState: StateFlow<List<EventAndPersonDisplay>> = combine(
        eventsFlow,
        timeWindowMillis,
        eventTypeState,
        sortTypeState
    ) { events, timeWindow, eventType, sortType ->
        eventFilterManager.filter(events, timeWindow, eventType, sortType)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )
    val timeWindow: StateFlow<Long> = timeWindowMillis
    val eventType: StateFlow<EventType> = eventTypeState
    val sortType: StateFlow<SortType> = sortTypeState

    /**
     * Suspends until the repository flow emits once, then returns only that snapshot, so later
     * changes are not seen.
     */
    suspend fun loadCustomEvents() = customEventRepository.getCustomEvents().first()

    fun setEventType(eventType: EventType) { eventTypeState.value = eventType }
    fun setTimeWindow(milliseconds: Long) { timeWindowMillis.value = milliseconds }
    fun setSortType(sortType: SortType) { sortTypeState.value = sortType }

    /**
     * getGroupState runs again on each emission, so two groups from the repository yield three
     * items, with the all-group item at index 0.
     */
    val filteredEvents: Flow<List<BirthdayItem>> =
        groupRepository.observeGroups().map { list ->
            listOf(getGroupState()) + list
        }

    private fun getGroupState(): BirthdayItem {
        // 返回仓库提供的组状态
        return groupRepository.getAllGroup()
    }
}
