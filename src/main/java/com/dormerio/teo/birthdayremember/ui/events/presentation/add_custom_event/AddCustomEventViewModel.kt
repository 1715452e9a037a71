/*
 * Backs a screen for creating or editing a custom event. It starts from the first icon and color,
 * and loads the stored event when a non-zero "eventTypeId" argument is present. Field edits from
 * onEvent change only uiState. SaveEvent checks the trimmed name, then edits or saves and sends
 * navigate-up through navigationChannel.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event

import model.DateOption
import usecases.GetCustomEventsUseCase
import addcustomevent.AddCustomEventScreenState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.NavigationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class AddCustomEventViewModel(
    private val useCase: GetCustomEventsUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both lists must be non-empty, because the initial draft takes element 0 of each.
     */
    private val iconIds = useCase.getCustomEventsIcons.execute()
    private val colors = useCase.getCustomEventsColors.execute()

    /**
     * A null id marks a new event, which SaveEvent later uses to pick save over edit. Only the
     * initial value and the loaded event are stored here; user edits live in uiState alone.
     */
    private var draftEvent = DateOption(
        id = null, name = "", iconId = iconIds[0], color = colors[0], false
    )

    private val uiState = MutableStateFlow(
        value = AddCustomEventScreenState(
            customEventDisplay = draftEvent, icons = iconIds, colors = colors
        )
    )
    val screenState = uiState.asStateFlow()

    /**
     * Channel() has rendezvous capacity, so each send suspends until a collector of events
     * receives the value.
     */
    private val eventChannel = Channel<DateOption>()
    val events = eventChannel.receiveAsFlow()

    init {
        // A missing argument and 0 both mean create mode; any other id loads that event for
        // editing.
        val eventTypeId = savedStateHandle.get<Long>("eventTypeId") ?: 0L
        if (eventTypeId != 0L) {

            viewModelScope.launch {
                draftEvent =
                    useCase.getCustomEventById.execute(eventTypeId)
                // This replaces the whole displayed event, so edits made before the load finished
                // are overwritten.
                uiState.update {
                    it.copy(customEventDisplay = draftEvent)
                }
                eventChannel.send(draftEvent)
            }
        }
    }

    private val navigationChannel = Channel<NavigationEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * The three field events each rewrite one property of the displayed event; only SaveEvent
     * touches storage or navigation.
     */
    fun onEvent(screenEvent: ScreenEvent) {
        when (screenEvent) {
            is ScreenEvent.ColorSelected -> uiState.update {
                it.copy(
                    customEventDisplay = it.customEventDisplay.copy(
                        color = screenEvent.color
                    )
                )
            }

            is ScreenEvent.IconSelected -> uiState.update {
                it.copy(
                    customEventDisplay = it.customEventDisplay.copy(
                        iconId = screenEvent.drawableId
                    )
                )
            }

            is ScreenEvent.InsertName -> uiState.update {
                it.copy(
                    customEventDisplay = it.customEventDisplay.copy(
                        name = screenEvent.name
                    )
                )
            }

            ScreenEvent.SaveEvent -> {
                viewModelScope.launch {
                    // Reads the current screen state rather than draftEvent, so all field edits
                    // are included.
                    val state = screenState.value.customEventDisplay
                    val name = state.name.trim()

                    // Trimming first means a name made only of spaces, such as "  ", is rejected
                    // with a snackbar and the screen stays open.
                    if (useCase.isEmptyText.check(name)) {
                        navigationChannel.send(
                            NavigationEvent.ShowSnackBar(com.dormerio.teo.birthdayremember.R.string.enter_a_name)
                        )
                        return@launch
                    }
                    val customEvent = state.copy(
                        name = name
                    )

                    if (customEvent.id != null) {
                        useCase.editCustomEvent.execute(customEvent)
                    } else {
                        useCase.saveCustomEvent.execute(customEvent)
                        // Analytics is logged on the IO dispatcher, and only for new events, never
                        // for edits.
                        withContext(Dispatchers.IO) {
                            AnalyticsEvents.logAddCustomEvent()
                        }
                    }

                    navigationChannel.send(NavigationEvent.OnNavigateUp)
                }
            }
        }
    }
}
