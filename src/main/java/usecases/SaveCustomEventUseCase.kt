/*
 * Saves a new custom event by passing it to the repository.
 */
package usecases

import model.DateOption
import repository.CustomEventRepository

class SaveCustomEventUseCase(private val repository: CustomEventRepository) {

    suspend fun execute(date: DateOption) {
        repository.save(date)
    }

}
