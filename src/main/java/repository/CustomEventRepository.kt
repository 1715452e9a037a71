/*
 * Converts between TransactionalDao's event-type rows and the DateOption values the screens use,
 * with EventTypeDisplayMapper doing each conversion given the context. The list is a flow that
 * re-maps every row on each emission, and each write converts the option back to an event type
 * before handing it to the DAO.
 */
package repository

import android.content.Context
import app.event.dao.TransactionalDao
import app.event.display.EventTypeDisplayMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.DateOption

/**
 * The event types (built-in and the user's own) over the event_type table.
 */
class CustomEventRepository(
    private val context: Context,
    private val eventTypeDao: TransactionalDao
) {
    fun getCustomEvents(): Flow<List<DateOption>> =
        eventTypeDao.observeAllBirthdayGroups().map { types ->
            types.map { EventTypeDisplayMapper.map(it, context) }
        }

    suspend fun getById(id: Long): DateOption =
        EventTypeDisplayMapper.map(eventTypeDao.getBirthdayGroupById(id), context)

    suspend fun save(option: DateOption) =
        eventTypeDao.insertBirthdayGroup(EventTypeDisplayMapper.toEventType(option, context))

    suspend fun edit(option: DateOption) =
        eventTypeDao.replaceBirthdayGroup(EventTypeDisplayMapper.toEventType(option, context))

    /**
     * Removes the type and the events of that type.
     */
    suspend fun delete(option: DateOption) {
        eventTypeDao.delete(EventTypeDisplayMapper.toEventType(option, context))
        // Skipped when option.id is null; the type row goes to delete first, and its events are
        // removed after.
        option.id?.let { eventTypeDao.deleteEventsByParentTypeId(it) }
    }
}
