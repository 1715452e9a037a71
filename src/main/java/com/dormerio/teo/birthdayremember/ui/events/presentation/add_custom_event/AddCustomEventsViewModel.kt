/*
 * Holds the state of a screen that creates or edits a custom event. The draft starts on the first
 * event type the use case offers. If the saved state carries a nonzero "eventTypeId", the draft is
 * replaced by a stored one. Field edits from onScreenEvent rewrite the draft inside the state
 * flow. Save trims and checks the name, updates or adds the event, then reports through a one-shot
 * navigation channel.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormerio.teo.birthdayremember.R
import common.Analytics
import common.NavigationEvent
import customeventmodel.EventDraft
import customeventstate.EventScreenState
import customeventusecases.GetCustomEventsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddCustomEventsViewModel(
    private val getCustomEventsUseCase: GetCustomEventsUseCase,
    savedStateHandle: SavedStateHandle
): ViewModel() {


    private val eventTypeIds = getCustomEventsUseCase.eventTypeIds()
    private val eventTypeNames = getCustomEventsUseCase.eventTypeNames()

    /**
     * Indexing [0] throws if the use case returns no event types.
     */
    private var draftEvent = EventDraft(eventTypeId = eventTypeIds[0], eventTypeName = eventTypeNames[0])
    private val screenStateMutable = MutableStateFlow(
            EventScreenState(
        draftEvent,
        eventTypeIds = eventTypeIds,
        eventTypesNames = eventTypeNames
    ))
    val screenState = screenStateMutable.asStateFlow()


    /**
     * An unbuffered channel, so the send in init suspends until the UI collects eventFlow.
     */
    private val eventChannel = Channel<EventDraft>()
    val eventFlow = eventChannel.receiveAsFlow()


    init {
        // A missing key and 0 both mean a new event, so nothing is loaded.
        val eventId = savedStateHandle.get<Long>("eventTypeId") ?: 0L

        if (eventId != 0L)
            viewModelScope.launch {
                draftEvent = getCustomEventsUseCase.eventRepository.getEventDraft(eventId)
                screenStateMutable.update { it.copy(draft = draftEvent) }
                eventChannel.send(draftEvent)
            }
    }


    private val navigationChannel = Channel<NavigationEvent>()
    val navigationFlow = navigationChannel.receiveAsFlow()

    fun onScreenEvent(screenEvent: ScreenEvent){

        when (screenEvent) {

            is ScreenEvent.EventTypeNameChanged ->
                screenStateMutable.update { it.copy(draft = it.draft.copy(eventTypeName = screenEvent.value)) }

            is ScreenEvent.EventTypeIdChanged ->
                screenStateMutable.update { it.copy(draft =  it.draft.copy(eventTypeId = screenEvent.value)) }

            is ScreenEvent.NameChanged ->
                screenStateMutable.update { it.copy(draft = it.draft.copy(name = screenEvent.value)) }

            is ScreenEvent.Save -> {

                viewModelScope.launch {

                    // Save reads the draft from the state flow, not draftEvent, so every field
                    // edit is included.
                    val name = screenState.value.draft.name.trim()
                    if (getCustomEventsUseCase.nameValidator.isEmpty(name)) {
                        navigationChannel.send(
                            NavigationEvent.ShowMessage(R.string.insert_name)
                        )
                        return@launch
                    }

                    // The stored copy carries the trimmed name, e.g. "  Party " is saved as
                    // "Party", while the state keeps the untrimmed text.
                    val event = screenState.value.draft.copy(name = name)

                    // A non-null id means the draft was loaded from storage, so it is updated
                    // rather than added again.
                    if (event.id != null) {
                        getCustomEventsUseCase.updateCustomEvent(event = event)
                    } else {
                        getCustomEventsUseCase.addCustomEvent(event = event)
                        withContext(Dispatchers.IO){
                            Analytics.onCustomEventAdded()
                        }
                    }

                    // Reached only after a non-empty name was stored.
                    navigationChannel.send(NavigationEvent.Done)
                }
            }

        }
    }

}
