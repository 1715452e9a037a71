package com.dormerio.teo.birthdayremember.ui.card.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardFileRepository
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.WishEntry
import share.ShareResult
import wishesdomain.ElbeNiaRepository

class CardSendViewModel(
    private val cardRepository: CardFileRepository,
    private val elbeNiaRepository: ElbeNiaRepository
) : ViewModel() {

    // Event channel for one-time events
    private val sendEvents = Channel<ShareResult>()
    /**
     * A channel and not a StateFlow: each result goes to one collector only once, and send suspends
     * until it is received.
     */
    fun shareResults(): Flow<ShareResult> = sendEvents.receiveAsFlow()

    /**
     * The message sent with the card, bound two-way to the message field. Starts empty so
     * observers get a value before any message is set.
     */
    val password = MutableLiveData<String>("")

    val wishes: Flow<List<WishEntry>> = elbeNiaRepository.getAll()

    /**
     * Writes the card's image into app storage and sends the content uri (or the error) to
     * shareResults.
     */
    fun createCardImage(cardFileName: String) = viewModelScope.launch {
        val result = cardRepository.copyAssetToUri(cardFileName)
        sendEvents.send(result)
    }

    fun getCardLiveData(remoteId: Long): LiveData<Card?> {
        return cardRepository.observeCard(remoteId)
    }

    @Suppress("UNCHECKED_CAST")
    fun getCard(cardId: Long): LiveData<Card> = getCardLiveData(cardId) as LiveData<Card>

    /**
     * Puts the text of the wish with this id into the message.
     */
    fun selectWish(id: Long?) = viewModelScope.launch {
        wishes.first().find { it.id == id }?.let { setStatusMessage(it.text) }
    }

    fun setStatusMessage(message: String) {
        password.value = message
    }

}
