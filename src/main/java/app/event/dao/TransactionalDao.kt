package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import kotlinx.coroutines.flow.Flow

/**
 * The event_type table. Implemented by EventTypeDaoImpl.
 */
abstract class TransactionalDao {

    abstract suspend fun deleteAll()
    abstract suspend fun deleteEventsByParentTypeId(id: Long)
    abstract suspend fun delete(eventType: EventType)
    abstract suspend fun insertBirthdayGroup(eventType: EventType)
    abstract suspend fun replaceBirthdayGroup(eventType: EventType)
    abstract fun observeAllBirthdayGroups(): Flow<List<EventType>>
    abstract suspend fun getAllBirthdayGroups(): List<EventType>
    abstract suspend fun getBirthdayGroupById(id: Long): EventType
    abstract fun insert(events: List<EventType>)

    open suspend fun upsertBirthdayGroup(eventType: EventType) {
        replaceBirthdayGroup(eventType)
    }

    open suspend fun insertAll(eventTypes: List<EventType>) {
        // Existing rows are deleted first, so the table ends up holding only eventTypes; an empty
        // list leaves it empty.
        deleteAll()

        insert(eventTypes)
    }
}
