/*
 * Use case that loads a PersonAndEvents by id, delegating straight to PersonRepository.getById
 * with no added logic.
 */
package app.usecase

import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import repository.PersonRepository

class PersonUseCase(private val repository: PersonRepository) {
    suspend fun getById(id: Long): PersonAndEvents = repository.getById(id)
}
