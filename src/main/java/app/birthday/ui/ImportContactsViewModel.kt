/*
 * Loads the contacts to import from ContactsImporter once, when the view model is built, and saves
 * a chosen list of people with events through BirthdaySaver.
 */
package app.birthday.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import evvato.BirthdaySaver
import evvato.ContactsImporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImportContactsViewModel(
    importContactsRepository: ContactsImporter,
    private val personAndEventsRepository: BirthdaySaver
) :
    ViewModel() {

    val contacts = importContactsRepository.importContacts()

    /**
     * The save runs in viewModelScope, so it is cancelled when the view model is cleared; the
     * returned Job lets the caller wait for it.
     */
    fun importContacts(personAndEventsList: List<PersonAndEvents>): Job {
        return viewModelScope.launch {
            personAndEventsRepository.saveBirthdays(personAndEventsList)
        };
    }
}
