package com.dormerio.teo.birthdayremember.ui.card.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import card.Card
import cards.CardRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CardSendViewModel(
    private val cardRepository: CardRepository
) : ViewModel() {

    // Event channel for one-time events
    private val sendEvents = Channel<Card>()
    /**
     * A channel and not a StateFlow: each card goes to one collector only once, and send suspends
     * until it is received.
     */
    val sendEventsState = sendEvents.receiveAsFlow()

    /**
     * Starts empty so observers get a value before any message is set.
     */
    val statusMessage = MutableLiveData<String>("")

    fun sendCard(cardFileName: String) = viewModelScope.launch {
        val card = cardRepository.loadCard(cardFileName, )
        sendEvents.send(card)
    }

    fun getCardLiveData(remoteId: Long): LiveData<Card?> {
        return cardRepository.getCardLiveData(remoteId = remoteId)
    }

    fun setStatusMessage(message: String) {
        statusMessage.value = message
    }

}
