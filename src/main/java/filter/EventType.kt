/*
 * All is a single object; two Custom values with the same id compare equal.
 */
package filter

/**
 * The event type the home list is filtered by: every type, or one type by its id.
 */
sealed class EventType {
    object All : EventType()
    data class Custom(val id: Long) : EventType()
}
