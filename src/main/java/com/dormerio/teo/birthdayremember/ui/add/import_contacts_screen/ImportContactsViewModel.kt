/*
 * Exposes the contacts offered for import as a flow, and saves the chosen people with their events
 * through a repository in the ViewModel's coroutine scope.
 */
package com.dormerio.teo.birthdayremember.ui.add.import_contacts_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contacts.ImportContactsRepository
import contacts.PersonAndEventsRepository
import kotlinx.coroutines.launch

class ImportContactsViewModel(
    importContactsRepository: ImportContactsRepository,
    private val personAndEventsRepository: PersonAndEventsRepository
    ) : ViewModel() {

    val importContactsFlow = importContactsRepository.importContactsFlow

    /**
     * Returns the launched Job; the save is cancelled if the ViewModel is cleared first.
     */
    fun savePersonsAndEvents(personAndEventsList: List<PersonAndEvents>) =
        viewModelScope.launch {
            personAndEventsRepository.savePersonsAndEvents(personsAndEvents = personAndEventsList)
        }

}
