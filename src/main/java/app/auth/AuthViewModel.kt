/*
 * Drives a sign-in screen: it checks the e-mail and password input, sends Google or e-mail login
 * requests through the user repository, and reports progress and outcomes as TaggedValue events.
 * Each request first sends DefaultTaggedValue and then the repository's result. An
 * ObjectTaggedValue result also stores the sign-up mode and logs a login event. Input errors are
 * kept in a mutable set exposed as LiveData, which the clear methods edit in place and republish.
 */
package app.auth

import android.util.Patterns
import adapters.AppPreferences
import adapters.SignInOutcome
import adapters.SignInOutcome.EmailPasswordSignIn
import adapters.SignInOutcome.GoogleSignIn
import adapters.SignInOutcome.SignInError
import app.notifications.scheduling.AnalyticsEvents
import app.user.repository.TaggedValue
import app.user.repository.TaggedValue.DefaultTaggedValue
import app.user.repository.TaggedValue.IndexedTaggedValue
import app.user.repository.TaggedValue.ObjectTaggedValue
import app.user.repository.UserRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import requests.EmailLoginRequest
import requests.GoogleLoginRequest

class AuthViewModel(
    private val userRepository: UserRepository,
    private val userDataStore: AppPreferences
) : ViewModel() {

    /**
     * submitLogin builds its request from these values after its first event is sent, not from the
     * values it just checked.
     */
    val emailState = MutableStateFlow("")
    val passwordState = MutableStateFlow("")

    enum class InputError { EMPTY_EMAIL, EMPTY_PASSWORD }

    private val _errors = MutableLiveData<MutableSet<InputError>>()
    val errors: LiveData<MutableSet<InputError>> get() = _errors

    /**
     * Stays null until the token task succeeds, so a request made before that, or after a failed
     * task, carries null.
     */
    private var fcmToken: String? = null

    /**
     * Created with no capacity argument, so each send suspends until a collector of events takes
     * the value, and each value reaches only one collector.
     */
    private val eventChannel = Channel<TaggedValue>()
    val events = eventChannel.receiveAsFlow()

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) fcmToken = task.result
        }
    }

    fun onAuthResult(result: SignInOutcome) {
        // Only Google results and three error kinds cause work: each of those errors sends
        // IndexedTaggedValue(1), and every other case is ignored.
        when (result) {
            is GoogleSignIn -> signInWithGoogle(result)
            is EmailPasswordSignIn -> Unit
            SignInError.UnknownError -> viewModelScope.launch {
                eventChannel.send(IndexedTaggedValue(1))
            }
            SignInError.ErrorParsingGoogleToken -> viewModelScope.launch {
                eventChannel.send(IndexedTaggedValue(1))
            }
            SignInError.MissingCredentials -> Unit
            SignInError.InterruptedByUser -> Unit
            SignInError.UnexpectedInterruption -> Unit
            SignInError.UnexpectedCredentialType -> viewModelScope.launch {
                eventChannel.send(IndexedTaggedValue(1))
            }
        }
    }

    private fun signInWithGoogle(result: GoogleSignIn) {
        viewModelScope.launch {
            // Sent before the repository call, so a collector sees this value first and then the
            // call's result.
            eventChannel.send(DefaultTaggedValue())
            try {
                val sendResult = userRepository.createBirthday(
                    GoogleLoginRequest(result.idToken, fcmToken)
                )
                if (sendResult is ObjectTaggedValue) {
                    // 1 marks a Google sign-up
                    userDataStore.setSignUpMode(1)
                    AnalyticsEvents.logLogin("google")
                }
                eventChannel.send(sendResult)
            } catch (e: ApiException) {
                eventChannel.send(IndexedTaggedValue())
            }
        }
    }

    fun submitLogin() {
        val errorSet = mutableSetOf<InputError>()
        // The trim applies only to the blank check. A non-blank address that fails the platform
        // e-mail pattern is also flagged EMPTY_EMAIL, so "abc" gives {EMPTY_EMAIL}.
        if (emailState.value.trim().isEmpty()) errorSet.add(InputError.EMPTY_EMAIL)
        else if (!Patterns.EMAIL_ADDRESS.matcher(emailState.value).matches()) errorSet.add(InputError.EMPTY_EMAIL)
        // The password only needs one non-whitespace character: " x " passes and is sent
        // untrimmed.
        if (passwordState.value.trim().isEmpty()) errorSet.add(InputError.EMPTY_PASSWORD)
        // Replaces the previous set instead of merging with it, so errors corrected since the last
        // submit disappear.
        _errors.value = errorSet
        if (errorSet.isEmpty()) {
            viewModelScope.launch {
                eventChannel.send(DefaultTaggedValue())
                val sendResult = userRepository.removeBirthday(
                    EmailLoginRequest(
                        emailState.value,
                        passwordState.value,
                        fcmToken
                    )
                )
                if (sendResult is ObjectTaggedValue) {
                    // 0 marks an e-mail sign-up
                    userDataStore.setSignUpMode(0)
                    AnalyticsEvents.logLogin("email")
                }
                eventChannel.send(sendResult)
            }
        }
    }

    fun clearEmailError() {
        _errors.value?.remove(InputError.EMPTY_EMAIL)
        // Re-assigning the same set object makes LiveData notify observers of the in-place
        // removal. Before the first submitLogin the value is null, and this posts null.
        _errors.value = _errors.value
    }

    fun clearPasswordError() {
        _errors.value?.remove(InputError.EMPTY_PASSWORD)
        _errors.value = _errors.value
    }
}
