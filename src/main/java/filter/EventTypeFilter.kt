/*
 * AllEventTypes is a single object; EventIdFilter values with equal ids compare equal.
 */
package filter

/**
 * The event type rule EventFilter applies: every type, or only events of one type id.
 */
sealed class EventTypeFilter {
    object AllEventTypes : EventTypeFilter()
    data class EventIdFilter(val eventTypeId: Long) : EventTypeFilter()
}
