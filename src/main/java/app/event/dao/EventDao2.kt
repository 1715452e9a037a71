/*
 * One suspend read returning the person for userId with its events and their types, as a single
 * non-null value.
 */
package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEventsWithType

/**
 * A person with its events and their types. Implemented by PersonWithEventsDao.
 */
abstract class EventDao2 {
    abstract suspend fun getPersonWithEvents(userId: Long): PersonAndEventsWithType
}
