/*
 * Passes an edited custom event to the repository to update it.
 */
package usecases

import model.DateOption
import repository.CustomEventRepository

class EditCustomEventUseCase(private val repository: CustomEventRepository) {

    suspend fun execute(dateInfo: DateOption) {
        repository.edit(dateInfo)
    }
}
