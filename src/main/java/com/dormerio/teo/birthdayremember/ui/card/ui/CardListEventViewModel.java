package com.dormerio.teo.birthdayremember.ui.card.ui;

import androidx.lifecycle.ViewModel;

import billing.BillingRepository;

import cards.CardRepository;

import kotlinx.coroutines.flow.Flow;

import xi.i0_2;

public final class CardListEventViewModel extends ViewModel {

    private final CardRepository cardRepository;
    private final i0_2 billingState;

    public CardListEventViewModel(CardRepository cardRepository, BillingRepository billingRepository) {
        this.cardRepository = cardRepository;
        this.billingState = billingRepository.getBillingState();
    }

    /**
     * Returns the repository's flow for this id as is; nothing is cached here, so each call gets
     * its own flow.
     */
    public final Flow observeCard(long cardId) {
        return cardRepository.getCard(cardId);
    }

    /**
     * The same billing state object is handed to every caller; it is read once when the view model
     * is built.
     */
    public final i0_2 getBillingState() {
        return billingState;
    }
}
