package app.persons.model

import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person

/**
 * What a person's data sheet shows: the person, their group (null for none) and each of their
 * events with its dates worked out and its event type.
 */
data class PersonDetails(
    val contact: Person,
    val group: BirthdayGroup?,
    val events: List<EventWithDateOption>,
)
