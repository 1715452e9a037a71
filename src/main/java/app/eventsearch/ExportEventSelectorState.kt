/*
 * Holds the selector's immutable state: all events, the selected ones, the select-all flag and the
 * query.
 */
package app.eventsearch

import eventdisplay.EventAndPersonDisplay

data class ExportEventSelectorState(
    val eventList: List<EventAndPersonDisplay> = emptyList(),
    val selectedEventList: List<EventAndPersonDisplay> = emptyList(),
    val isAllSelected: Boolean = false,
    val searchQuery: String = ""
)
