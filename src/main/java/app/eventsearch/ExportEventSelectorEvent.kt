/*
 * Declares the selector's input actions: picking one event, changing the search text, or toggling
 * select-all.
 */
package app.eventsearch

import eventdisplay.EventAndPersonDisplay

sealed interface ExportEventSelectorEvent {
    data class OnEventSelected(val event: EventAndPersonDisplay) : ExportEventSelectorEvent
    data class OnSearchQueryChange(val query: String) : ExportEventSelectorEvent
    data class OnSelectAll(val isSelected: Boolean) : ExportEventSelectorEvent
}
