package persons

import android.content.Context
import app.event.dao.EventDao2
import eventdisplay.EventDisplayMapper
import app.event.display.EventTypeDisplayMapper
import app.persons.model.EventWithDateOption
import app.persons.model.PersonWithEvents

/**
 * Loads a person and their events from the database and maps them to a
 * list of EventWithDateOption and the related PersonWithEvents class
 */
internal class PersonEventsRepository constructor(
    private val context: Context,
    private val personAndEventsWithTypeDao: EventDao2,
    private val eventMapper: EventDisplayMapper
) : PersonRepository {


    override suspend fun loadPersonWithEvents(id: Long): PersonWithEvents {
        val personAndList = personAndEventsWithTypeDao.getPersonWithEvents(id)
        val person = personAndList.person
        // Keeps the order the DAO returns; an empty event list yields a person with no events.
        val list = personAndList.events.map {
            EventWithDateOption(
                eventMapper.toDisplay(it.event),
                EventTypeDisplayMapper.map(it.type!!, context)
            )
        }
        return PersonWithEvents(person, list)
    }

}
