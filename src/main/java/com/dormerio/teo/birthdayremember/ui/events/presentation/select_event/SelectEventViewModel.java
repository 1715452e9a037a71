/*
 * Builds three flows for the event selection sheet at construction: the billing version state, the
 * custom events, and a flow from the limit use case that combines those two. getEvents hands back
 * the custom event flow cast to a typed list, and getState maps the combined flow through
 * addButtonState.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.select_event;

import androidx.lifecycle.ViewModel;

import app.premium.BillingManager;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import model.DateOption;

import state.UiState;
import state.UiStateKt;

import usecases.GetCustomEventsFlowUseCase;
import usecases.MoreEventsLimitUseCase;

public final class SelectEventViewModel extends ViewModel {

    private final StateFlow billingState;
    private final Flow customEvents;
    private final Flow canAddMoreCustomEvent;

    public SelectEventViewModel(GetCustomEventsFlowUseCase getCustomEvents, BillingManager billingRepository, MoreEventsLimitUseCase canAddMoreCustomEvent) {
        this.billingState = billingRepository.getVersionState();
        this.customEvents = getCustomEvents.getCustomEvents();
        // Has to follow the two assignments above because it reads both fields; run earlier, it
        // would get nulls.
        this.canAddMoreCustomEvent = canAddMoreCustomEvent.combineState(this.billingState, this.customEvents);
    }

    public final Flow getCanAddMoreCustomEvent() {
        return canAddMoreCustomEvent;
    }

    public final Flow getCustomEvents() {
        return customEvents;
    }

    /**
     * The event types to choose from.
     */
    @SuppressWarnings("unchecked")
    public final Flow<List<DateOption>> getEvents() {
        return (Flow<List<DateOption>>) customEvents;
    }

    /**
     * Whether the sheet's button for a new event type shows.
     */
    @SuppressWarnings("unchecked")
    public final Flow<UiState.LoadingState> getState() {
        // addButtonState runs anew on every getState call.
        return UiStateKt.addButtonState(canAddMoreCustomEvent);
    }
}
