/*
 * Use case that hands a PersonAndEvents to BirthdaySaver.savePersonWithEvents and returns that
 * call's result unchanged.
 */
package app.usecase

import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import evvato.BirthdaySaver

class EventUseCase(private val repository: BirthdaySaver) {
    suspend fun saveEvents(events: PersonAndEvents) = repository.savePersonWithEvents(events)
}
