/*
 * Builds the screen's streams from the use cases: the event list as a StateFlow, the non-null
 * billing version state, and an add-limit state combined from both. Deletions run on
 * viewModelScope.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.premium.BillingManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import usecases.DeleteCustomEventUseCase
import usecases.GetCustomEventsFlowUseCase
import usecases.MoreEventsLimitUseCase

class CustomEventsViewModel(
	billingRepository: BillingManager,
	getCustomEvents: GetCustomEventsFlowUseCase,
	private val deleteCustomEvent: DeleteCustomEventUseCase,
	canAddMoreCustomEvent: MoreEventsLimitUseCase
): ViewModel() {
	
	/**
	 * Starts empty and keeps the upstream alive for 5 seconds after the last collector leaves, so
	 * a quick view recreation does not restart it.
	 */
	val customEvents = getCustomEvents.getCustomEvents()
		.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Any>())
	
	val premiumState = billingRepository.versionState.filterNotNull()
	
	val canAddMoreCustomEvents = canAddMoreCustomEvent.combineState(premiumState, customEvents)
	
	private val eventChannel = Channel<Unit>()
	private val events = eventChannel.receiveAsFlow()
	
	fun onEvent(event: CustomEventsEvent) {
		when(event) {
			is CustomEventsEvent.DeleteCustomEvent -> {
				// Launching here lets the delete finish if the fragment goes away, but cancels it
				// once the view model is cleared.
				viewModelScope.launch {
					deleteCustomEvent.execute(event.customEventDisplay)
				}
			}
		}
	}
}
