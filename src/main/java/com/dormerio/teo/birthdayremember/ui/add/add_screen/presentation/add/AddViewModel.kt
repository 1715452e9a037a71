/*
 * Backs a screen for adding or editing a person and their dated events. At start it either loads a
 * stored person by the "personId" navigation argument or seeds one empty event entry for a new
 * contact. The screen sends edits through onScreenEvent, which rewrites the immutable AddUiState
 * held in uiStateFlow. Saving checks every entry, turns the entries into Event rows, settles the
 * photo and writes one PersonAndEvents. Results and errors go out through a one-shot message
 * channel, apart from the UI state.
 */
package com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import uimodel.AddUiState
import uimodel.EventEntry
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import customevent.GetCustomEventById
import avatar.AvatarPhotos
import java.io.FileNotFoundException
import java.time.DateTimeException
import java.time.temporal.ChronoField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.Analytics
import util.PhotoManager
import util.ScreenMessage
import util.SharedPreferencesManager
import util.StringUtils
import billing.BillingRepository
import usecase.GetPersonAndEventsWithCustomEventDisplayById
import usecase.SavePersonAndEvents
import usecase.ValidateInsertedDate
import relation.PersonWithEvents

/**
 * Holds the form as state and turns screen events into state changes or a save; loadedPerson
 * decides whether a save creates a new person or updates one.
 */
class AddViewModel(
    saveSavedStateHandle: SavedStateHandle,
    sharedPreferencesManager: SharedPreferencesManager,
    billingRepository: BillingRepository,
    private val photoManager: PhotoManager,
    private val getCustomEventById: GetCustomEventById,
    private val validateInsertedDate: ValidateInsertedDate,
    private val savePersonAndEvents: SavePersonAndEvents,
    private val getPersonAndEventsWithCustomEventDisplayById: GetPersonAndEventsWithCustomEventDisplayById,
) : ViewModel() {

    /**
     * Stays null for a new contact. When set, save() copies its ids, origin, wish list and group
     * into the new Person and reports Updated instead of Saved.
     */
    private var loadedPerson: PersonWithEvents? = null

    private val uiStateFlow = MutableStateFlow(AddUiState())
    val uiState = uiStateFlow.asStateFlow()

    /**
     * A Channel() with default capacity is a rendezvous channel, so send() suspends until the
     * screen collects. receiveAsFlow hands each message to a single collector, so a message is not
     * shown again after a configuration change.
     */
    private val screenEventChannel = Channel<ScreenMessage>()
    val eventFlow = screenEventChannel.receiveAsFlow()

    val billingState = billingRepository.billingState()

    val storedPreference = sharedPreferencesManager.storedPreference()

    init {
        viewModelScope.launch {
            // A missing argument and -1 both mean a new contact.
            val personId = saveSavedStateHandle.get<Long>("personId") ?: -1L
            if (personId != -1L) {
                viewModelScope.launch {
                    val personWithEvents = getPersonAndEventsWithCustomEventDisplayById(personId)
                    loadedPerson = personWithEvents
                    uiStateFlow.update {
                        // Replaces the whole state rather than copying it, so the loaded person,
                        // photo and events replace what is there. A null name becomes empty and a
                        // null photo becomes "avatar_default".
                        AddUiState(
                            name = personWithEvents.person.contactName ?: "",
                            photo = personWithEvents.person.contactPhoto ?: "avatar_default",
                            events = personWithEvents.events.map { eventsWithCustomDisplay ->
                                EventEntry(
                                    customEvent = eventsWithCustomDisplay.customEvent,
                                    eventId = eventsWithCustomDisplay.details.id,
                                    year = eventsWithCustomDisplay.details.date?.run {
                                        // A stored date may carry only month and day; then year
                                        // stays null instead of get() throwing on an unsupported
                                        // field.
                                        if (isSupported(ChronoField.YEAR)) {
                                            get(ChronoField.YEAR)
                                        } else {
                                            null
                                        }
                                    },
                                    month = eventsWithCustomDisplay.details.date?.run {
                                        get(ChronoField.MONTH_OF_YEAR)
                                    },
                                    day = eventsWithCustomDisplay.details.date?.run {
                                        get(ChronoField.DAY_OF_MONTH)
                                    },
                                )
                            },
                        )
                    }
                }
            } else {
                // New contact: pre-fill the date if one was passed in
                val customEventDefault = getCustomEventById(1L)
                // The caller passes -1 to mean no pre-filled value, so -1 maps to null just like a
                // missing key.
                val prefilledMonth = saveSavedStateHandle.get<Int>("month")
                    ?.takeIf { it != -1 }
                val prefilledDay = saveSavedStateHandle.get<Int>("day")
                    ?.takeIf { it != -1 }
                // Appends to the existing list instead of replacing it, so the new contact starts
                // with one entry using custom event 1.
                uiStateFlow.update {
                    it.copy(
                        photo = "avatar_default",
                        events = it.events + EventEntry(
                            customEvent = customEventDefault,
                            month = prefilledMonth,
                            day = prefilledDay,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, sending one message and saving
     * nothing.
     */
    private fun save() = viewModelScope.launch {
        if (uiState.value.name.isBlank()) {
            screenEventChannel.send(ScreenMessage.ShowMessage(R.string.insert_name))
            return@launch
        }
        // Entries with no month, day or year are dropped quietly. An entry with only a year set
        // passes this filter, then fails the month/day check below.
        val eventEntries = uiStateFlow.value.events.filter {
            it.month != null || it.day != null || it.year != null
        }
        val events = mutableListOf<Event>()
        for (eventEntry in eventEntries) {
            if (eventEntry.month == null || eventEntry.day == null) {
                screenEventChannel.send(ScreenMessage.ShowMessage(R.string.enter_valid_date))
                return@launch
            }
            try {
                // A typed year is ignored unless the entry is marked year-known, so a toggled-off
                // year is neither validated nor stored.
                val year = if (eventEntry.isYearKnown) eventEntry.year else null
                validateInsertedDate(
                    year = year,
                    month = eventEntry.month,
                    day = eventEntry.day,
                )
                val event = Event(
                    eventId = eventEntry.eventId,
                    day = eventEntry.day,
                    month = eventEntry.month,
                    year = year,
                    customEventId = eventEntry.customEvent.id,
                )
                events.add(event)
            } catch (e: DateTimeException) {
                screenEventChannel.send(ScreenMessage.ShowMessage(R.string.enter_valid_date))
                return@launch
            }
        }
        // Reached when every entry was blank, for example a new contact whose only entry was never
        // filled in.
        if (events.isEmpty()) {
            screenEventChannel.send(ScreenMessage.ShowMessage(R.string.enter_valid_date))
            return@launch
        }
        val selectedPhoto = uiStateFlow.value.photo
        // A blank value is passed through unchanged. Otherwise the selected image goes through
        // savePhoto, and if the source can't be opened or read, the raw selected string is stored
        // instead.
        val photoToSave = if (StringUtils.isNullOrBlank(selectedPhoto)) {
            selectedPhoto
        } else {
            try {
                photoManager.savePhoto(selectedPhoto)
            } catch (_: FileNotFoundException) {
                uiStateFlow.value.photo
            } catch (_: SecurityException) {
                uiStateFlow.value.photo
            }
        }
        val oldPhoto = loadedPerson?.person?.contactPhoto
        // Runs only when editing and the stored photo differs from the one about to be saved, so
        // the old photo is handed to copyPhotoIfNeeded before the row points elsewhere.
        if (oldPhoto != null && oldPhoto != photoToSave && !StringUtils.isNullOrBlank(oldPhoto)) {
            photoManager.copyPhotoIfNeeded(oldPhoto)
        }
        // A null contactId for a new person leaves the id to the save use case. The name is
        // trimmed, and people created here get origin "personal".
        val person = Person(
            contactId = loadedPerson?.person?.contactId,
            contactName = uiState.value.name.trim(),
            contactPhoto = photoToSave,
            dbOrigin = loadedPerson?.person?.dbOrigin ?: "personal",
            wishList = loadedPerson?.person?.wishList,
            originalId = loadedPerson?.person?.originalId,
            groupId = loadedPerson?.person?.groupId,
        )
        val personAndEvents = PersonAndEvents(
            person = person,
            events = events,
        )
        val savedPersonId = savePersonAndEvents(personAndEvents)
        // A new person's message carries the id returned by the save so the screen can go to it;
        // an edit only reports Updated.
        val screenMessage: ScreenMessage = when {
            loadedPerson == null -> ScreenMessage.Saved(savedPersonId)
            else -> ScreenMessage.Updated
        }
        screenEventChannel.send(screenMessage)
        // Logging runs after the message is sent, so a slow log call doesn't hold back the
        // screen's response.
        withContext(Dispatchers.IO) {
            Analytics.logSave()
        }
    }

    /**
     * Builds a flat list alternating label and photo value. Labels [A,B,C], photos [p1,p2,p3] and
     * selected "x" give [A,x,B,p1,C,p2]. The loop runs to the label count, so the photo list must
     * have at least that many entries.
     */
    fun getAvatarOptions(selectedPhoto: String): List<Any?> {
        val mEntries = AvatarPhotos.labels
        val mEntryValues = AvatarPhotos.photos.toMutableList()
        if (!StringUtils.isNullOrBlank(selectedPhoto)) {
            // Puts the selected photo first and drops the last value, so the value list stays the
            // same length as the labels and the pairing loop below cannot run past either list.
            // Only a copy of the list from AvatarPhotos is changed, so the shared list stays as it is.
            mEntryValues.add(0, selectedPhoto)
            mEntryValues.removeAt(mEntryValues.size - 1)
        }
        val length = mEntries.size

        val options: MutableList<Any?> = arrayListOf()
        for (i in 0 until length) {
            options.add(mEntries[i])
            options.add(mEntryValues[i])
        }

        return options
    }

    /**
     * Event entries are addressed by list position. The field updates use mapIndexed, so an index
     * outside the list matches no entry and leaves the state unchanged.
     */
    fun onScreenEvent(screenEvent: AddScreenEvent) {
        when (screenEvent) {
            is AddScreenEvent.NameChanged -> {
                uiStateFlow.update {
                    it.copy(name = screenEvent.name)
                }
            }

            is AddScreenEvent.MonthChanged -> {
                uiStateFlow.update {
                    it.copy(events = it.events.mapIndexed { index, entry ->
                        if (index == screenEvent.index) {
                            entry.copy(month = screenEvent.month)
                        } else {
                            entry
                        }
                    })
                }
            }

            is AddScreenEvent.DayChanged -> {
                uiStateFlow.update {
                    it.copy(events = it.events.mapIndexed { index, entry ->
                        if (index == screenEvent.index) {
                            entry.copy(day = screenEvent.day)
                        } else {
                            entry
                        }
                    })
                }
            }

            is AddScreenEvent.YearChanged -> {
                uiStateFlow.update {
                    it.copy(events = it.events.mapIndexed { index, entry ->
                        if (index == screenEvent.index) {
                            entry.copy(year = screenEvent.year)
                        } else {
                            entry
                        }
                    })
                }
            }

            is AddScreenEvent.YearKnownChanged -> {
                uiStateFlow.update {
                    it.copy(events = it.events.mapIndexed { index, entry ->
                        if (index == screenEvent.index) {
                            entry.copy(isYearKnown = screenEvent.isYearKnown)
                        } else {
                            entry
                        }
                    })
                }
            }

            // save() launches its own coroutine, so the click returns at once and the result comes
            // later through eventFlow.
            AddScreenEvent.SaveClicked -> {
                save()
            }

            is AddScreenEvent.PhotoSelected -> {
                updatePhoto(screenEvent.image)
            }

            is AddScreenEvent.EventRemoved -> {
                // The minus operator removes the first entry equal to the one at the index, and an
                // index outside the list throws IndexOutOfBoundsException.
                uiStateFlow.update {
                    it.copy(
                        events = it.events - it.events[screenEvent.index],
                    )
                }
            }

            is AddScreenEvent.CustomEventSelected -> {
                // The custom event is looked up asynchronously, then a new entry with no date is
                // appended. If selections come quickly, entries are added in the order the lookups
                // finish.
                viewModelScope.launch {
                    val customEvent = getCustomEventById(screenEvent.id)
                    uiStateFlow.update {
                        it.copy(events = it.events + EventEntry(customEvent))
                    }
                }
            }
        }
    }

    /**
     * Public so the screen can set the photo directly; PhotoSelected uses the same path.
     */
    fun updatePhoto(image: String) {
        uiStateFlow.update {
            it.copy(photo = image)
        }
    }

}
