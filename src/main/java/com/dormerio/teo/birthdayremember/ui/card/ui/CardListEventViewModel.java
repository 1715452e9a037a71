/*
 * Gives the card list screen a flow for one card, requested from the card repository on each
 * observeCard call, and the billing version state, fetched once at construction and then shared by
 * every caller.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui;

import androidx.lifecycle.ViewModel;

import app.card.CardFileRepository;
import app.premium.BillingManager;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.StateFlow;

public final class CardListEventViewModel extends ViewModel {

    private final CardFileRepository cardRepository;
    private final StateFlow billingState;

    public CardListEventViewModel(CardFileRepository cardRepository, BillingManager billingRepository) {
        this.cardRepository = cardRepository;
        this.billingState = billingRepository.getVersionState();
    }

    public final Flow observeCard(long cardId) {
        return cardRepository.observeCardFlow(cardId);
    }

    public final StateFlow getBillingState() {
        return billingState;
    }
}
