/*
 * Wraps the id and notes in an UpdatePersonWishList and hands it to the repository, so only the
 * wish-list field changes.
 */
package app.usecases

import app.persons.PersonRepository
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonWishList

class UpdateNotesUseCase(private val repository: PersonRepository) {
    /**
     * Stores the notes of the data sheet in the person's wish list.
     */
    suspend fun execute(id: Long, notes: String) =
        repository.updatePersonWishList(UpdatePersonWishList(id, notes))
}
