/*
 * Fetches one custom event by id from the repository and returns the repository's result.
 */
package usecases

import repository.CustomEventRepository

class GetCustomEventByIdUseCase(private val repository: CustomEventRepository) {
    suspend fun execute(id: Long) = repository.getById(id)
}
