/*
 * Gives a data sheet screen a person's details, the billing state and the language preference, and
 * turns its events into deleting that person or updating their notes. The person id is read once
 * from saved state under "personId". The details query and both events use that id.
 */
package com.dormerio.teo.birthdayremember.ui.data_sheet.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.scheduling.PreferenceStore
import app.premium.BillingManager
import app.persons.PersonRepository
import app.usecases.DeletePersonUseCase
import app.usecases.UpdateNotesUseCase
import kotlinx.coroutines.launch

class DataSheetViewModel(
    billingRepository: BillingManager,
    sharedPreferencesManager: PreferenceStore,
    saveSavedStateHandle: SavedStateHandle,
    personWithGroupAndEventsAndCustomEventDisplaysRepository: PersonRepository,
    private val deletePerson: DeletePersonUseCase,
    private val updateNotes: UpdateNotesUseCase
) : ViewModel() {

    val billingState = billingRepository.versionState

    val preferenceValue = sharedPreferencesManager.getLanguage()

    /**
     * When the argument is missing, -1 is used as is, both for the details query and for the
     * delete and notes use cases.
     */
    val personId: Long = saveSavedStateHandle["personId"] ?: -1L

    val personDetails =
        personWithGroupAndEventsAndCustomEventDisplaysRepository.observePersonDetails(personId)

    /**
     * Each event launches its own coroutine in viewModelScope, so this returns before the work
     * finishes. That work is cancelled when the ViewModel is cleared, and two quick events can run
     * at the same time.
     */
    fun handleEvent(event: DataSheetEvent) {
        when (event) {
            is DataSheetEvent.DeletePerson -> {
                viewModelScope.launch {
                    deletePerson.execute(personId)
                }
            }
            is DataSheetEvent.UpdateNotes -> {
                viewModelScope.launch {
                    updateNotes.execute(personId, event.notes)
                }
            }
        }
    }
}
