/*
 * Exposes the repository's wish list as a StateFlow and turns UI actions into repository calls.
 * Each call is launched in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package elbenia

import app.notifications.scheduling.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.WishEntry
import wishesdomain.ElbeNiaRepository
import kotlin.time.Duration.Companion.seconds

class WishViewModel(private val elbeNiaRepository: ElbeNiaRepository) : ViewModel() {

    /**
     * The upstream stays collected for five seconds after the last subscriber leaves, so a brief
     * gap keeps it running. Until the first emission, the list is empty.
     */
    val uiState: StateFlow<List<WishEntry>> = elbeNiaRepository.getAll().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = emptyList()
    )

    fun saveElbeNia(elbeNia: WishEntry) {
        viewModelScope.launch {
            // Only the entry's id is passed on; its text is not used.
            elbeNiaRepository.saveElbeNia(elbeNia.id)
        }
    }

    fun updateWish(id: Long, text: String) {
        viewModelScope.launch {
            // The text is trimmed here, whereas addWish passes it unchanged.
            elbeNiaRepository.updateWish(WishEntry(id = id, text = text.trim()))
        }
    }

    fun addWish(text: String) {
        viewModelScope.launch {
            // A null id marks a new entry. The analytics event is logged only after addWish
            // returns, so an exception there skips it.
            elbeNiaRepository.addWish(WishEntry(id = null, text = text))
            AnalyticsEvents.logAddElbeNia()
        }
    }
}
