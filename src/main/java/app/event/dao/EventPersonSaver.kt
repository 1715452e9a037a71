/*
 * Declares abstract suspend persistence calls and builds one concrete routine on them, which saves
 * each person before their events so that the returned id can link them.
 */
package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents

abstract class EventPersonSaver {

    abstract suspend fun savePerson(person: Person): Long
    abstract suspend fun saveEvents(events: List<Event>)
    abstract suspend fun saveAllPersons(events: List<Event>)
    abstract suspend fun saveGroupedPerson(person: Person): Long

    suspend fun assignPersonIdsToEvents(personAndEvents: List<PersonAndEvents>) {
        personAndEvents.forEach {
            val person = it.person
            val events = it.events
            // The id returned here overwrites the personId of every event in this group, so it
            // must exist before saveEvents runs.
            val id = savePerson(person)
            events.forEach { event ->
                event.personId = id
            }
            saveEvents(events)
        }
    }

}
