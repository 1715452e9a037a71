/*
 * Deletes the stored card files once, in the ViewModel's scope, each time this ViewModel is
 * created.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.CardFileRepository
import kotlinx.coroutines.launch

class CardViewModel(
    private val cardRepository: CardFileRepository
) : ViewModel() {

    init {
        viewModelScope.launch {
            cardRepository.clearCardFiles()
        }
    }

}
