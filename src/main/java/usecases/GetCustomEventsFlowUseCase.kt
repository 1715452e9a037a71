/*
 * Gives callers the repository's stream of custom event lists unchanged.
 */
package usecases

import kotlinx.coroutines.flow.Flow
import repository.CustomEventRepository

class GetCustomEventsFlowUseCase(private val repository: CustomEventRepository) {
    fun getCustomEvents(): Flow<List<*>> {
        return repository.getCustomEvents()
    }
}
