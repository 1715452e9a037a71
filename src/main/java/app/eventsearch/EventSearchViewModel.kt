/*
 * Backs an event picker: events are read once from the repository when uiState is first collected,
 * then every action only rewrites the MutableStateFlow that uiState mirrors. The property
 * eventList keeps the full loaded list, while the state's eventList holds what the current search
 * shows.
 */
package app.eventsearch

import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EventSearchViewModel(private val eventAndPersonRepository: EventAndPersonRepository) : ViewModel() {
	private val state = MutableStateFlow(ExportEventSelectorState())
	private lateinit var eventList: List<EventAndPersonDisplay>
	private var loaded = false
	/**
	 * loaded stops a second repository read when collection restarts after the five-second
	 * WhileSubscribed window lapses.
	 */
	val uiState = state.onStart {
		if (!loaded) {
			loadEvents()
			loaded = true
		}
	}.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), state.value)

	private suspend fun loadEvents() {
		// only entries whose event and display values are both present
		eventList = eventAndPersonRepository.observeAllDisplaysSorted().map { displays ->
			displays.filter { it.event?.date != null && it.customEventDisplay?.name != null }
		}.first()
		// All events start selected; isAllSelected stays false for an empty list.
		state.update {
			it.copy(
				eventList = eventList,
				selectedEventList = eventList,
				isAllSelected = eventList.isNotEmpty()
			)
		}
	}

	private fun toggleEvent(event: EventAndPersonDisplay) {
		state.update {
			val list = if (event in it.selectedEventList) {
				it.selectedEventList - event
			}
			else {
				it.selectedEventList + event
			}

			// Compared with the full loaded list, not the searched one.
			it.copy(selectedEventList = list, isAllSelected = list.size == eventList.size)
		}
	}

	private fun selectAll(selectAll: Boolean) {
		state.update {
			// Selects only what the search currently shows, which may be a subset.
			it.copy(selectedEventList = if (selectAll) it.eventList else emptyList(), isAllSelected = selectAll)
		}
	}

	private var searchJob: Job? = null
	private fun search(query: String) {
		// A new query cancels the pending filter, so only the last query within 300 ms is applied.
		searchJob?.cancel()
		searchJob = viewModelScope.launch {
			state.update { it.copy(searchQuery = query) }
			delay(300)
			state.update { state ->
				state.copy(eventList = if (query.trim().isEmpty()) {
					eventList
				}
				else {
					// Case-insensitive substring match, e.g. " ann " matches "Joanna"; a null
					// contactName never matches.
					eventList.filter { it.contactName?.lowercase()?.contains(query.trim().lowercase()) == true }
				})
			}
		}
	}

	fun onAction(action: ExportEventSelectorEvent) {
		when (action) {
			is ExportEventSelectorEvent.OnEventSelected -> toggleEvent(action.event)
			is ExportEventSelectorEvent.OnSelectAll -> selectAll(action.isSelected)
			is ExportEventSelectorEvent.OnSearchQueryChange -> search(action.query)
		}
	}
}
