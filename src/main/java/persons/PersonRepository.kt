/*
 * Its one call is a suspend function, so callers must run it from a coroutine.
 */
package persons

import app.persons.model.PersonWithEvents

/**
 * Reads one person with their events ready to show, for the edit form.
 */
interface PersonRepository {
    suspend fun loadPersonWithEvents(id: Long): PersonWithEvents
}
