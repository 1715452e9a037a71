/*
 * Backs an add/edit screen for one person and their dated events. At creation it reads "personId"
 * from the saved state. With an id it loads that person and turns each stored event into a
 * DateItem row. Without one it starts a single row with the event type fetched by id 1 and any
 * month or day passed in. Screen actions come through handleScreenEvent, and each one replaces the
 * immutable FormState in formState, which the screen observes through uiState. A save validates
 * the rows, copies a picked photo, writes the person with events and reports the outcome as
 * one-shot NavigationEvents; currentPerson, assigned only in the edit path, decides which stored
 * fields are kept and where the screen goes next.
 */
package com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import evvato.EvvaTo
import usecases.GetCustomEventByIdUseCase
import app.datefields.DateItem
import datefields.FormState
import java.io.FileNotFoundException
import java.time.DateTimeException
import java.time.temporal.ChronoField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.persons.model.PersonWithEvents
import app.premium.BillingManager
import usecases.DateValidator
import persons.PersonRepository
import evvato.BirthdaySaver
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.NavigationEvent
import app.notifications.scheduling.ProfilePictureStore
import app.notifications.scheduling.PreferenceStore
import app.notifications.scheduling.isAvatarPlaceholder

/**
 * The saved state is read under the keys "personId", "month" and "day", where -1 means not given.
 */
class AddPersonViewModel(
    saveSavedStateHandle: SavedStateHandle,
    sharedPreferencesManager: PreferenceStore,
    billingRepository: BillingManager,
    private val photoManager: ProfilePictureStore,
    private val getCustomEventById: GetCustomEventByIdUseCase,
    private val validateInsertedDate: DateValidator,
    private val savePersonAndEvents: BirthdaySaver,
    private val getPersonAndEventsWithCustomEventDisplayById: PersonRepository,
) : ViewModel() {

    /**
     * The single source of truth for the form; every change goes through update with copy, so
     * collectors always receive a new FormState value.
     */
    private val formState = MutableStateFlow(FormState())

    val uiState: StateFlow<FormState> = this.formState.asStateFlow()

    /**
     * Stays null while adding. In the edit path it is assigned once the load in init returns, and
     * savePerson reads its ids and untouched fields.
     */
    private var currentPerson: PersonWithEvents? = null

    /**
     * Default capacity is rendezvous, so send suspends until the screen collects; receiveAsFlow
     * hands each event to one collector once.
     */
    private val eventChannel = Channel<NavigationEvent>()

    val eventFlow: Flow<NavigationEvent> = eventChannel.receiveAsFlow()

    val premiumState = billingRepository.versionState

    /**
     * Read once at construction, so later preference changes are not seen by this instance.
     */
    val countryCode: String = sharedPreferencesManager.getDateFormat()

    init {
        viewModelScope.launch {
            // A missing key and the -1 sentinel both mean adding a new person.
            val personId: Long = saveSavedStateHandle.get<Long>("personId") ?: -1L
            if (personId != -1L) {
                viewModelScope.launch {
                    currentPerson = getPersonAndEventsWithCustomEventDisplayById.loadPersonWithEvents(personId)
                    // The id is expected to match a stored person; a null result throws here.
                    val person = currentPerson!!
                    val personName: String = person.person.contactName ?: ""
                    // Uses the same placeholder as the new-person path when no photo is stored.
                    val personPhoto: String = person.person.contactPhoto ?: "avatar_default"
                    val dateItems =
                        person.events.map { eventForPerson ->
                            val eventYear =
                                eventForPerson.event.date?.takeIf {
                                    // Some stored dates carry no year field, and get would throw
                                    // for them, so the year is null and the row holds only month
                                    // and day.
                                    it.isSupported(
                                        ChronoField.YEAR,
                                    )
                                }?.get(ChronoField.YEAR)
                            val eventMonth =
                                eventForPerson.event.date?.get(ChronoField.MONTH_OF_YEAR)
                            val eventDay =
                                eventForPerson.event.date?.get(ChronoField.DAY_OF_MONTH)
                            // Keeps the stored event id so savePerson passes it back into Event
                            // for this row.
                            DateItem(
                                eventForPerson.option,
                                eventForPerson.event.id,
                                eventYear,
                                eventMonth,
                                eventDay,
                            )
                        }
                    // Overwrites only name, photo and rows, and keeps the other FormState fields.
                    formState.update {
                        it.copy(
                            name = personName,
                            photo = personPhoto,
                            dateItems = dateItems,
                        )
                    }
                }
            } else {
                // A new person starts with the event type whose id is 1.
                val customEvt = getCustomEventById.execute(1L)
                // -1 means no month or day was passed
                val month =
                    if (saveSavedStateHandle.get<Int>("month") != -1) saveSavedStateHandle.get<Int>("month") else null
                // A missing key yields null, which also differs from -1 and passes through as
                // null, so both cases leave the field empty.
                val day =
                    if (saveSavedStateHandle.get<Int>("day") != -1) saveSavedStateHandle.get<Int>("day") else null
                // Appends to whatever rows the current state holds, with year left unset.
                formState.update {
                    it.copy(
                        photo = "avatar_default",
                        dateItems =
                        it.dateItems +
                            DateItem(
                                option = customEvt,
                                month = month,
                                day = day,
                            ),
                    )
                }
            }
        }
    }

    /**
     * Runs its checks in order: name, then row filtering, then per-row validation, then at least
     * one event. Any failure sends a snackbar and returns before any file or database work. The
     * returned Job is not kept by handleScreenEvent.
     */
    private fun savePerson(): Job =
        viewModelScope.launch {
            if (uiState.value.name.isBlank()) {
                eventChannel.send(NavigationEvent.ShowSnackBar(R.string.empty_name_warning))
                return@launch
            }
            // Rows with day, month and year all null are dropped without a warning, so an
            // untouched added row does not block saving.
            val itemsWithData =
                formState.value.dateItems.filter {
                    it.day != null || it.month != null || it.year != null
                }
            val events = mutableListOf<Event>()
            for (item in itemsWithData) {
                // A partly filled row blocks the whole save; for example day 12 with no month
                // shows the warning and nothing is written.
                if (item.day == null || item.month == null) {
                    eventChannel.send(NavigationEvent.ShowSnackBar(R.string.invalid_format_warning))
                    return@launch
                }
                try {
                    // Validate with year = null when the year is hidden
                    val yearForValidation = if (item.isYearVisible) item.year else null
                    // An invalid combination is reported by a DateTimeException, caught below; one
                    // bad row stops the save before anything is stored.
                    validateInsertedDate.validate(yearForValidation, item.day, item.month)
                    // Store year = null when the year is hidden
                    val yearForStorage = if (item.isYearVisible) item.year else null
                    events.add(
                        Event(
                            eventId = item.eventId,
                            month = item.month,
                            day = item.day,
                            year = yearForStorage,
                            eventTypeId = item.option.id,
                        ),
                    )
                } catch (e: DateTimeException) {
                    eventChannel.send(NavigationEvent.ShowSnackBar(R.string.invalid_format_warning))
                    return@launch
                }
            }
            // Reached when every row was empty, since at least one event is required.
            if (events.isEmpty()) {
                eventChannel.send(NavigationEvent.ShowSnackBar(R.string.invalid_format_warning))
                return@launch
            }
            val photoUri = formState.value.photo
            // Placeholder names are stored as they are. Any other value is treated as a URI and
            // copied through savePictureFromUri. If reading it fails or is denied, the original
            // URI is stored instead.
            val photoUriFinal =
                if (isAvatarPlaceholder(photoUri)) {
                    photoUri
                } else {
                    try {
                        photoManager.savePictureFromUri(photoUri)
                    } catch (_: FileNotFoundException) {
                        photoUri
                    } catch (_: SecurityException) {
                        photoUri
                    }
                }
            // The old local file is deleted only when the person had a photo, it changed, and it
            // was not a placeholder.
            val previousProfilePhoto = currentPerson?.person?.contactPhoto
            if (previousProfilePhoto != null &&
                previousProfilePhoto != photoUriFinal &&
                !isAvatarPlaceholder(previousProfilePhoto)
            ) {
                photoManager.deleteLocalFile(previousProfilePhoto)
            }
            // contactId stays null for a new person. For an edit, id, origin, wish list, original
            // id and group are carried over unchanged, and dbOrigin defaults to "personal".
            val person =
                Person(
                    contactId = currentPerson?.person?.contactId,
                    contactName = formState.value.name.trim(),
                    contactPhoto = photoUriFinal,
                    dbOrigin = currentPerson?.person?.dbOrigin ?: "personal",
                    wishList = currentPerson?.person?.wishList,
                    originalId = currentPerson?.person?.originalId,
                    groupId = currentPerson?.person?.groupId,
                )
            val personId =
                savePersonAndEvents.savePersonWithEvents(
                    PersonAndEvents(person, events),
                )
            // Editing returns to the previous screen; adding navigates to the new person by the id
            // returned from the save.
            val screenEvent =
                currentPerson?.let {
                    NavigationEvent.OnNavigateUp
                } ?: NavigationEvent.OnNavigateTo(personId)
            eventChannel.send(screenEvent)
            // Because send waits for a collector, this is logged only after the screen has
            // received the navigation event.
            withContext(Dispatchers.Main) {
                AnalyticsEvents.logAddEditBirthday()
            }
        }

    // Interleaves avatar names and photos; a custom photo takes the first photo slot
    fun getPhotoChoices(selectedPhoto: String): List<String> {
        // Builds a flat list that alternates name, photo. With names [a, b, c], photos [p1, p2,
        // p3] and custom photo x, photos become [x, p1, p2] and the result is [a, x, b, p1, c,
        // p2].
        val namesArray: List<String> = EvvaTo.avatarNames
        val photosArray: MutableList<String> = EvvaTo.avatarPhotos.toMutableList()
        val items = mutableListOf<String>()
        if (!isAvatarPlaceholder(selectedPhoto)) {
            // A custom photo is put in front and the last stock photo dropped, so the photo list
            // keeps its length and each name stays paired with the photo at the same index.
            photosArray.add(0, selectedPhoto)
            photosArray.removeAt(photosArray.size - 1)
        }
        // Indexing follows the names, so the photo list must be at least as long as the name list.
        for (i in namesArray.indices) {
            items.add(namesArray[i])
            items.add(photosArray[i])
        }
        return items
    }

    /**
     * Every row edit addresses its row by its position in dateItems.
     */
    fun handleScreenEvent(event: AddEvent) {
        when (event) {
            is AddEvent.AddPhoto -> setSelectedImage(event.photo)
            is AddEvent.AddEventType ->
                viewModelScope.launch {
                    // The new row is appended at the end with only its event type set.
                    val eventType = getCustomEventById.execute(event.eventTypeId)
                    formState.update {
                        it.copy(
                            dateItems = it.dateItems + DateItem(eventType),
                        )
                    }
                }
            is AddEvent.RemoveEventType -> {
                // minus removes the first row equal to the one at position, and an out-of-range
                // position throws.
                formState.update {
                    it.copy(
                        dateItems = it.dateItems - (it.dateItems[event.position]),
                    )
                }
            }
            is AddEvent.DayChangeEvent -> {
                // Only the row at position is replaced; a position outside the list leaves every
                // row unchanged.
                formState.update {
                    it.copy(
                        dateItems =
                        it.dateItems.mapIndexed { index, dateItem ->
                            if (index == event.position) {
                                dateItem.copy(day = event.day)
                            } else {
                                dateItem
                            }
                        },
                    )
                }
            }
            is AddEvent.MonthChangeEvent -> {
                // Same positional replacement as the day edit, for the month.
                formState.update {
                    it.copy(
                        dateItems =
                        it.dateItems.mapIndexed { index, dateItem ->
                            if (index == event.position) {
                                dateItem.copy(month = event.month)
                            } else {
                                dateItem
                            }
                        },
                    )
                }
            }
            is AddEvent.YearChangeEvent -> {
                // Same positional replacement, for the year; the value is kept even when the year
                // is hidden.
                formState.update {
                    it.copy(
                        dateItems =
                        it.dateItems.mapIndexed { index, dateItem ->
                            if (index == event.position) {
                                dateItem.copy(year = event.year)
                            } else {
                                dateItem
                            }
                        },
                    )
                }
            }
            is AddEvent.IsYearVisibleChangeEvent ->
                formState.update {
                    it.copy(
                        dateItems =
                        it.dateItems.mapIndexed { index, dateItem ->
                            if (index == event.position) {
                                // savePerson reads this flag and both validates and stores a null
                                // year while it is false.
                                dateItem.copy(isYearVisible = event.isYearVisible)
                            } else {
                                dateItem
                            }
                        },
                    )
                }
            is AddEvent.NameChangeEvent ->
                formState.update {
                    // Stored untrimmed; savePerson trims it only when building the Person.
                    it.copy(name = event.name)
                }
            is AddEvent.SavePersonAndEvents -> savePerson()
        }
    }

    /**
     * Stores the raw value; any copy into local storage happens only when savePerson runs.
     */
    fun setSelectedImage(image: String) {
        formState.update {
            it.copy(
                photo = image,
            )
        }
    }
}
