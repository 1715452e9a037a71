/*
 * Holds the change-password form and validates it on submit. The layout writes the three password
 * fields, and errors is a mutable set that submit replaces while the clear and add methods edit it
 * in place. A valid submit sends a loading event, then the repository's result, through a channel
 * that the fragment collects as eventFlow.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.change_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.user.repository.TaggedValue
import app.user.repository.TaggedValue.DefaultTaggedValue
import app.user.repository.UserRepository
import requests.ChangePasswordRequest

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    enum class PasswordError {INVALID_NEW_PASSWORD, PASSWORDS_NOT_MATCHING, WRONG_PASSWORD, WHITE_SPACE_NOT_ALLOWED}

    val oldPassword = MutableLiveData("")
    val newPassword = MutableLiveData("")
    val confirmPassword = MutableLiveData("")

    /**
     * Default capacity, so send suspends until the collector takes the value, and receiveAsFlow
     * gives each event to a single collector.
     */
    private val events = Channel<TaggedValue>()

    /**
     * Starts as an empty set, so the clear and add methods, which use !!, can run before any
     * submit.
     */
    private val _errors = MutableLiveData<MutableSet<PasswordError>>(LinkedHashSet())

    val errors: LiveData<MutableSet<PasswordError>>
        get() = _errors

    fun submit() {
        // Observers receive this null before the new set; the fragment ignores it.
        _errors.value = null
        val set = LinkedHashSet<PasswordError>()

        // Lengths are counted after trimming, so seven characters padded with spaces count as 7
        // and fail.
        if (oldPassword.value!!.trim().length < 8) {
            set.add(PasswordError.WRONG_PASSWORD)
        }

        if (newPassword.value!!.trim().length < 8) {
            set.add(PasswordError.INVALID_NEW_PASSWORD)
        }

        // Compared untrimmed, so any difference in spacing counts as a mismatch.
        if (newPassword.value!! != confirmPassword.value!!) {
            set.add(PasswordError.PASSWORDS_NOT_MATCHING)
        }

        _errors.value = set

        if (set.isEmpty()) {
            viewModelScope.launch {

                events.send(DefaultTaggedValue())

                // Read after the loading event is received, so the values reflect the fields at
                // that moment, sent untrimmed.
                val oldPasswordString = oldPassword.value!!
                val newPasswordString = newPassword.value!!

                val changePasswordRequest = ChangePasswordRequest(oldPasswordString, newPasswordString)

                events.send(userRepository.updateBirthday(changePasswordRequest))
            }

        }
    }

    val eventFlow = events.receiveAsFlow()

    fun clearNewPasswordError() {
        _errors.value!!.remove(PasswordError.INVALID_NEW_PASSWORD)
        // Reassigning the same set is what notifies observers; removing an element alone does not.
        _errors.value = _errors.value
    }

    fun clearMismatchError() {
        _errors.value!!.remove(PasswordError.PASSWORDS_NOT_MATCHING)
        _errors.value = _errors.value
    }

    fun removeWhitespaceError() {
        _errors.value!!.remove(PasswordError.WHITE_SPACE_NOT_ALLOWED)
        _errors.value = _errors.value
    }

    fun clearWhitespaceError() {
        _errors.value!!.remove(PasswordError.WHITE_SPACE_NOT_ALLOWED)
        _errors.value = _errors.value
    }

    fun addWhitespaceError() {
        _errors.value!!.add(PasswordError.WHITE_SPACE_NOT_ALLOWED)
        _errors.value = _errors.value
    }
}
