/*
 * Maps the sheet's two choices onto EventFilter's inputs and leaves all filtering and ordering to
 * filterAndSort; groupId passes through unchanged. Both when expressions cover every case of a
 * sealed class or enum, so a new case will not compile until it is mapped.
 */
package filter

import app.calendar.events.EventFilter
import eventdisplay.EventAndPersonDisplay

/**
 * Turns the filter sheet's choices into EventFilter's rules and runs it. The group id 0 means
 * every group.
 */
class EventFilterManager(private val eventFilter: EventFilter) {

    fun filter(
        events: List<EventAndPersonDisplay>,
        groupId: Long,
        eventType: EventType,
        sortType: SortType
    ): List<EventAndPersonDisplay> {
        val typeFilter = when (eventType) {
            EventType.All -> EventTypeFilter.AllEventTypes
            is EventType.Custom -> EventTypeFilter.EventIdFilter(eventType.id)
        }
        // Each sheet choice takes one of EventFilter's four orders. Custom is the western-sign
        // grouping, which keeps birthdays (type 1) only, as the sheet does for it.
        val order = when (sortType) {
            SortType.Default -> SortOrder.SortByDate
            SortType.Ascending -> SortOrder.SortByTitle
            SortType.Descending -> SortOrder.SortByCategory
            SortType.Custom -> SortOrder.SortByGroup
        }
        // Example: All with Ascending reaches filterAndSort as AllEventTypes and SortByTitle.
        return eventFilter.filterAndSort(events, groupId, typeFilter, order)
    }
}
