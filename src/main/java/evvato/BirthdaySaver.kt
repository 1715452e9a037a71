/*
 * Saves persons with their events through EventPersonSaver. The two list methods convert
 * NewBirthday input as needed, then run the save on Dispatchers.IO inside externalScope.
 * savePersonWithEvents runs in the caller's context and returns the saved person's id.
 */
package evvato

import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.dormerio.teo.birthdayremember.ui.user.api.responses.NewBirthday
import app.event.dao.EventPersonSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BirthdaySaver(private val personAndEventsDAO: EventPersonSaver, private val externalScope: CoroutineScope) {
    suspend fun saveBirthdays(persons: List<PersonAndEvents>){
        withContext(Dispatchers.IO) {
            // The job belongs to externalScope rather than to the caller, and join suspends until
            // that save finishes.
            externalScope.launch{
                personAndEventsDAO.assignPersonIdsToEvents(persons)
            }.join()
        }
    }
    suspend fun saveNewBirthdays(persons: List<NewBirthday>) {
        withContext(Dispatchers.IO) {
            externalScope.launch {
                personAndEventsDAO.assignPersonIdsToEvents(persons.map { it.toPersonAndEvent() })
            }.join()
        }
    }
    suspend fun savePersonWithEvents(personWithEvents: PersonAndEvents): Long {
        val person = personWithEvents.person
        val events = personWithEvents.events
        val personId = personAndEventsDAO.saveGroupedPerson(person)
        // Events are saved only after the person so that each can carry its id.
        events.forEach { e ->
            e.personId = personId
        }
        personAndEventsDAO.saveAllPersons(events)
        return personId
    }
}
