/*
 * Reads the stored sign-up mode once at creation and turns it into a screen state, or starts
 * loading the user when an auth cookie is stored locally. Lasting state lives in a StateFlow that
 * starts as Loading, while loading results go out as one-off events through a Channel exposed as a
 * Flow, a default tagged value first and then the repository's result.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user_loading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import adapters.AppPreferences
import app.notifications.scheduling.PreferenceStore
import app.user.repository.TaggedValue
import app.user.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UserLoadingViewModel(
    private val sharedPreferencesManager: PreferenceStore,
    private val userDataStore: AppPreferences,
    private val userRepository: UserRepository
) : ViewModel() {

    //region uiStateFlow
    private val uiStateFlow = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState>
        get() = uiStateFlow.asStateFlow()
    //endregion

    //region Events
    private val events = Channel<TaggedValue>()
    /**
     * The channel has no buffer, so each send in loadUser suspends until the screen collects it,
     * and each value reaches only one collector.
     */
    val eventFlow: Flow<TaggedValue> = events.receiveAsFlow()
    //endregion

    init {
        viewModelScope.launch {
            // Only the first emitted sign-up mode is used; later changes are not observed.
            val authArg = userDataStore.signUpModeFlow.first()
            // -1: the user does not exist; 0 or 1: the user exists; anything else is ignored
            when (authArg) {
                -1 -> uiStateFlow.value = UiState.UserNotExists
                // When loading starts here, uiState stays Loading; the outcome arrives only
                // through eventFlow.
                0, 1 -> {
                    //The user exists
                    if (sharedPreferencesManager.getAuthCookie() != null) {
                        //The user id is stored locally, so the user can be fetched
                        loadUser()
                    } else {
                        //The userId is not in local
                        uiStateFlow.value = UiState.UserNeedAuth
                    }
                }
            }
        }
    }

    sealed class UiState {
        data object Loading : UiState()
        data object UserNeedAuth : UiState()
        data object UserNotExists : UiState()
    }

    private fun loadUser(): Job {
        return viewModelScope.launch {
            events.send(TaggedValue.DefaultTaggedValue())
            val loadUserResult = userRepository.getOrFetchUser()
            events.send(loadUserResult)
        }
    }
}
