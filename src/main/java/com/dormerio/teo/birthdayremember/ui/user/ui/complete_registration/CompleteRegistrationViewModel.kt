package com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import requests.BirthdayRequest
import app.user.repository.TaggedValue
import app.user.repository.UserRepository
import java.util.Locale

class CompleteRegistrationViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {
    enum class ValidationError {
        EMPTY_USER_NAME,
        USER_NAME_EXISTS,
        EMPTY_NAME,
    }

    val userName = MutableLiveData<String>("")
    val name = MutableLiveData<String>("")
    val surname = MutableLiveData<String>("")

    private val errorsState = MutableLiveData<MutableSet<ValidationError>>(LinkedHashSet())
    val errors: LiveData<MutableSet<ValidationError>> = errorsState

    /**
     * Rendezvous channel: send suspends until the collector of errorFlow takes the value, and each
     * value goes to a single collector.
     */
    private val events = Channel<TaggedValue>()
    val errorFlow = events.receiveAsFlow()

    private var fcmToken: String? = null

    init {
        FirebaseMessaging
            .getInstance()
            .token
            .addOnCompleteListener { task -> onTokenReceived(task) }
    }

    /**
     * Submit button has been pressed.
     */
    fun submit() {
        // Clean errors
        errorsState.value = null
        val errorSet = mutableSetOf<ValidationError>()

        // Validate
        if (userName.value!!.trim().isEmpty()) {
            errorSet.add(ValidationError.EMPTY_USER_NAME)
        }
        if (name.value!!.trim().isEmpty()) {
            errorSet.add(ValidationError.EMPTY_NAME)
        }
        // A fresh set replaces the old one, so a USER_NAME_EXISTS error from an earlier attempt is
        // dropped on every submit.
        errorsState.value = errorSet

        // Submit button has been pressed and there aren't errors
        if (errorsState.value!!.isEmpty()) {
            viewModelScope.launch {
                // Show loading wheel
                events.send(TaggedValue.DefaultTaggedValue())
                val theName = name.value!!.trim()
                // Spaces become hyphens and the result is lowercased, so " Mario Rossi " is sent
                // as "mario-rossi".
                val theUserName = userName.value!!.trim().replace(" ", "-").lowercase(Locale.getDefault())
                // The emptiness test is on the untrimmed value, so a surname of only spaces passes
                // it and is sent as an empty string rather than null.
                val theSurname = if (surname.value!!.isEmpty()) null else surname.value!!.trim()
                val birthdayRequest =
                    BirthdayRequest(
                        uniqueName = theUserName,
                        name = theName,
                        surname = theSurname,
                        fcmToken = fcmToken,
                    )
                // Save Birthday and tell fragment what to do depending on result
                val request = userRepository.saveBirthday(birthdayRequest)
                // The repository result is forwarded unchanged, so the fragment decides on error
                // or success from its TaggedValue subtype.
                events.send(request)
            }
        }
    }

    /**
     * Use this callback as the listener for `addOnCompleteListener` method and retrieve the Token.
     * The token is kept in [fcmToken] and sent when user saves a Birthday.
     *
     * <p>
     * <p>
     * <b>Usage</b>
     * <pre class="prettyprint">{@code
     *              FirebaseMessaging.getInstance().getToken()
     *                  .addOnCompleteListener({ task -> onTokenReceived(task) })
     * }</pre>
     *
     */
    private fun onTokenReceived(task: Task<String>) {
        // On failure fcmToken stays null and the request is still sent with a null token; a submit
        // before the task completes also sends null.
        if (task.isSuccessful) {
            fcmToken = task.result
        }
    }

    /**
     * Removes the empty name error and notifies observers.
     *
     */
    fun clearNameError() {
        errorsState.value!!
            .remove(ValidationError.EMPTY_NAME)
        // The set is mutated in place, so reassigning the same instance is what makes observers
        // receive the change.
        errorsState.value = errorsState.value
    }

    /**
     * Removes the empty user name error and notifies observers.
     *
     */
    fun clearUserNameError() {
        errorsState.value!!
            .remove(ValidationError.EMPTY_USER_NAME)
        errorsState.value = errorsState.value
    }

    /**
     * Removes the user name exists error and notifies observers.
     *
     */
    fun clearUserNameExistsError() {
        errorsState.value!!
            .remove(ValidationError.USER_NAME_EXISTS)
        errorsState.value = errorsState.value
    }

    /**
     * Adds the user name exists error and notifies observers.
     *
     */
    fun markUserNameExists() {
        // Relies on errorsState being non-null; submit briefly sets it to null but always assigns
        // a set before returning.
        errorsState.value!!
            .add(ValidationError.USER_NAME_EXISTS)
        errorsState.value = errorsState.value
    }
}
