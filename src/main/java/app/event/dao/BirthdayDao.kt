/*
 * Declares one observation: a Flow of the person for personId with group and events, typed
 * nullable so an absent person can be emitted as null.
 */
package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonWithGroupAndEvents
import kotlinx.coroutines.flow.Flow

/**
 * A person with its group and its events with their types. Implemented by PersonDaoImpl.
 */
abstract class BirthdayDao {
    abstract fun observePersonWithEvents(personId: Long?): Flow<PersonWithGroupAndEvents?>
}
