/*
 * Passes a person's id straight to the repository's delete, adding no checks of its own.
 */
package app.usecases

import app.persons.PersonRepository

class DeletePersonUseCase(private val repository: PersonRepository) {
    /**
     * Removes the person; their events go with them (the event rows cascade).
     */
    suspend fun execute(id: Long) = repository.deletePerson(id)
}
