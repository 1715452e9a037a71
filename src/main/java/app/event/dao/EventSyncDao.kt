package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.Event

/**
 * Bulk access to the event table, used by backup and restore. Implemented by EventDaoImpl.
 */
abstract class EventSyncDao {

    /** Deletes every event. */
    abstract suspend fun fetchAllEvents()

    /** Every event. */
    abstract suspend fun fetchPendingEvents(): List<Event>

    /**
     * Clears the table, then saves events; EventDaoImpl runs both in one transaction.
     */
    open suspend fun refreshEvents(events: List<Event>) {
        fetchAllEvents()
        saveEvents(events)
    }

    /**
     * This call is not suspend, so outside the transaction it blocks its caller.
     */
    abstract fun saveEvents(events: List<Event>)

}
