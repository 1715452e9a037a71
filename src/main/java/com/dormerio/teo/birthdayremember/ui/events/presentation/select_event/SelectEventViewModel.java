package com.dormerio.teo.birthdayremember.ui.events.presentation.select_event;

import androidx.lifecycle.ViewModel;

import billing.BillingRepository;

import events.CanAddMoreCustomEvent;
import events.GetCustomEvents;

import kotlinx.coroutines.flow.Flow;

import xi.i0_2;

/**
 * Holds one custom-event flow and one billing state, so the add check and the list shown come from
 * the same sources.
 */
public final class SelectEventViewModel extends ViewModel {

    private final i0_2 billingState;
    private final Flow customEvents;
    private final Flow canAddMoreCustomEvent;

    public SelectEventViewModel(GetCustomEvents getCustomEvents, BillingRepository billingRepository, CanAddMoreCustomEvent canAddMoreCustomEvent) {
        this.billingState = billingRepository.getBillingState();
        this.customEvents = getCustomEvents.invoke();
        // Runs after the two fields above are set, because the check is built from both; swapping
        // the order would pass nulls.
        this.canAddMoreCustomEvent = canAddMoreCustomEvent.invoke(this.billingState, this.customEvents);
    }

    public final Flow getCanAddMoreCustomEvent() {
        return canAddMoreCustomEvent;
    }

    public final Flow getCustomEvents() {
        return customEvents;
    }
}
