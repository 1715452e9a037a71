package app.event.dao

import Ua.d_2
import app.event.model.EventType
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event

abstract class TransactionalDao {

    abstract fun getDispatcher(): d_2<*>

    abstract suspend fun execute(eventType: EventType)
    abstract fun insert(eventList: List<Event>)
    abstract suspend fun getById(id: Long): Any
    abstract suspend fun getAllEvents(): Any
    abstract suspend fun deleteAll()
    abstract suspend fun delay(delay: Long)
    abstract suspend fun update(eventType: EventType)
    abstract suspend fun delete(eventType: EventType)

    open suspend fun runWithDelay(eventType: EventType) {
        // The event type must supply a delay; a null delay throws here before execute runs.
        delay(eventType.delay()!!)
        execute(eventType)
    }

    open suspend fun insertAll(eventList: List<Event>) {
        // Existing rows are deleted first, so the table ends up holding only eventList; an empty
        // list leaves it empty.
        deleteAll()

        insert(eventList)
    }
}
