/*
 * Holds the three password fields as LiveData, a mutable set of validation errors that the screen
 * edits and observes, and a channel of UserResult events. validateAndChangePassword checks the
 * fields and publishes the resulting set. Only when that set is empty does it send a loading
 * event, call the repository and send its result. The remove and add helpers change the set in
 * place and then notify.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import j8.UserRepository
import j8.UserResult
import k8.ChangePasswordRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel(private val userRepository: UserRepository) : ViewModel() {

    private val password = MutableLiveData("")
    private val newPassword = MutableLiveData("")
    private val confirmPassword = MutableLiveData("")
    private val errors: MutableLiveData<MutableSet<ValidationError>?> =
        MutableLiveData(mutableSetOf())
    /**
     * A default Channel() is rendezvous: each send suspends until a collector receives it, and
     * each event reaches one collector once.
     */
    private val eventChannel = Channel<UserResult>()
    private val eventsFlow: Flow<UserResult> = eventChannel.receiveAsFlow()

    fun validateAndChangePassword() {
        // clear errors
        errors.value = null
        // validate credentials
        val errSet = mutableSetOf<ValidationError>()

        // Lengths are counted after trimming, e.g. "  abc1234 " trims to 7 characters and fails.
        // The match check below compares the untrimmed text.
        if (password.value!!.trim().length < 8) {
            errSet.add(ValidationError.WRONG_PASSWORD)
        }
        if (newPassword.value!!.trim().length < 8) {
            errSet.add(ValidationError.INVALID_NEW_PASSWORD)
        }
        if (newPassword.value!! != confirmPassword.value!!) {
            errSet.add(ValidationError.PASSWORDS_NOT_MATCHING)
        }
        errors.value = errSet

        // Any error stops here, and no loading event is sent.
        if (errors.value!!.isEmpty()) {
            viewModelScope.launch {
                // loading
                eventChannel.send(UserResult.LoadingResult())
                // change password
                val request = ChangePasswordRequest(password.value!!, newPassword.value!!)
                val result = userRepository.changePassword(request)
                // result
                eventChannel.send(result)
            }
        }
    }

    fun getErrors(): LiveData<MutableSet<ValidationError>?> {
        return errors
    }

    fun getEventsFlow(): Flow<UserResult> {
        return eventsFlow
    }

    /**
     * Returns the mutable holder itself, so writes through it change what validation reads.
     */
    fun getConfirmPassword(): MutableLiveData<String> {
        return confirmPassword
    }

    fun getNewPassword(): MutableLiveData<String> {
        return newPassword
    }

    fun getPassword(): MutableLiveData<String> {
        return password
    }

    fun removeInvalidNewPasswordError() {
        // Removes from the current set in place rather than assigning a new set, then notifies.
        errors.value!!.remove(ValidationError.INVALID_NEW_PASSWORD)
        errors.notifyObserver()
    }

    fun removePasswordsNotMatchingError() {
        errors.value!!.remove(ValidationError.PASSWORDS_NOT_MATCHING)
        errors.notifyObserver()
    }

    fun removeWhiteSpaceError() {
        errors.value!!.remove(ValidationError.WHITE_SPACE_NOT_ALLOWED)
        errors.notifyObserver()
    }

    fun removeWhiteSpaceErrorOnTextChange() {
        errors.value!!.remove(ValidationError.WHITE_SPACE_NOT_ALLOWED)
        errors.notifyObserver()
    }

    fun addWhiteSpaceError() {
        errors.value!!.add(ValidationError.WHITE_SPACE_NOT_ALLOWED)
        errors.notifyObserver()
    }

    /**
     * WRONG_PASSWORD marks a current password shorter than 8 characters after trimming.
     */
    enum class ValidationError {
        INVALID_NEW_PASSWORD,
        PASSWORDS_NOT_MATCHING,
        WRONG_PASSWORD,
        WHITE_SPACE_NOT_ALLOWED
    }
}
