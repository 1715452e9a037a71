/*
 * Collects user name, name and nickname in MutableLiveData fields, checks that user name and name
 * are not blank, and on success launches a coroutine that sends a loading event and then the
 * repository's registration result through a channel read as `events`. The messaging token is
 * requested at construction and stored only if that task succeeds, so a submit that runs before it
 * completes sends a null token. Validation errors are kept in a mutable set inside LiveData, and
 * every error method changes that set in place and then reassigns it so observers are notified.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.UserRepository
import repository.UserResult
import request.RegistrationRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class CompleteRegistrationViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    enum class ValidationError {
        EMPTY_USER_NAME, USER_NAME_EXISTS, EMPTY_NAME
    }

    private var userToken: String? = null

    val userName = MutableLiveData("")
    val name = MutableLiveData("")
    val nickname = MutableLiveData("")


    private val mutableErrors = MutableLiveData<MutableSet<ValidationError>>(mutableSetOf())
    val errors: LiveData<MutableSet<ValidationError>>
        get() = mutableErrors

    /**
     * Default rendezvous channel: `send` suspends until a collector of `events` takes the value,
     * and each value goes to only one collector.
     */
    private val eventChannel = Channel<UserResult>()
    val events = eventChannel.receiveAsFlow()


    init {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(::onTokenResult)
    }

    /**
     * A failed or cancelled task leaves `userToken` unchanged, so it stays null.
     */
    private fun onTokenResult(task: Task<String?>) {
        if (task.isSuccessful) {
            userToken = task.result
        }
    }


    // region Register
    fun submitRegistration() {
        // Observers receive null before the new set. The new set replaces the old one, so a
        // USER_NAME_EXISTS error added earlier is dropped on each submit.
        mutableErrors.value = null
        val errors = mutableSetOf<ValidationError>()
        if (userName.value!!.trim().isEmpty()) {
            errors.add(ValidationError.EMPTY_USER_NAME)
        }
        if (name.value!!.trim().isEmpty()) {
            errors.add(ValidationError.EMPTY_NAME)
        }
        mutableErrors.value = errors

        if (mutableErrors.value!!.isEmpty()) {
            viewModelScope.launch {
                eventChannel.send(UserResult.LoadingResult())
                val trimmedName = name.value!!.trim()
                // For example, "  John Smith " becomes "john-smith". Inner spaces are each
                // replaced, so "a  b" becomes "a--b".
                val fixedUserName = userName.value!!.trim().replace(" ", "-").lowercase(Locale.getDefault())
                // Only an empty string becomes null. A nickname of only spaces is not empty, so it
                // is trimmed to "".
                val fixedNickname = nickname.value!!.run { if (isEmpty()) null else trim() }
                val registrationRequest = RegistrationRequest(fixedUserName, trimmedName, fixedNickname, userToken)
                eventChannel.send(userRepository.register(registrationRequest))
            }
        }
    }
    // endregion

    // region Clear Errors
    fun clearEmptyNameError() {
        mutableErrors.value!!.remove(ValidationError.EMPTY_NAME)
        // Reassigning the same set instance is what makes LiveData dispatch again, because
        // changing the set alone notifies no observer.
        mutableErrors.value = mutableErrors.value
    }

    fun clearEmptyUserNameError() {
        mutableErrors.value!!.remove(ValidationError.EMPTY_USER_NAME)
        mutableErrors.value = mutableErrors.value
    }

    fun clearUserNameExistsError() {
        mutableErrors.value!!.remove(ValidationError.USER_NAME_EXISTS)
        mutableErrors.value = mutableErrors.value
    }

    fun addUserNameExistsError() {
        mutableErrors.value!!.add(ValidationError.USER_NAME_EXISTS)
        mutableErrors.value = mutableErrors.value
    }
    // endregion

}
