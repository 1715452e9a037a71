package app.persons.model

import com.dormerio.teo.birthdayremember.core.data.local.entities.Person

/**
 * A person with each of their events shown with its event type, as the edit form loads them.
 */
data class PersonWithEvents(
    val person: Person,
    val events: List<EventWithDateOption>,
)
