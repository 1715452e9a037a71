/*
 * Deletes the given custom event by handing it straight to the repository.
 */
package usecases

import model.DateOption
import repository.CustomEventRepository

class DeleteCustomEventUseCase(private val repository: CustomEventRepository) {
    suspend fun execute(dateInfo: DateOption) {
        repository.delete(dateInfo)
    }
}
