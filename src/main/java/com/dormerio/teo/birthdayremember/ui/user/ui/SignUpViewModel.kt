/*
 * Holds a sign-up form's email, password and confirmation text in state flows, checks them into a
 * set of error flags published through LiveData, and runs email or Google sign-up through the
 * repository. Both sign-up paths send a loading event on a channel, then the repository result,
 * and the channel is exposed as a flow. On success each path stores its sign-up type and logs an
 * analytics event before sending the result. The add and clear methods edit the current error set
 * in place and then reassign it so observers are notified.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import analytics.Analytics
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.UserDataStore
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.UserRepository
import repository.UserResult
import request.EmailSignUpRequest
import request.GoogleSignUpRequest

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userDataStore: UserDataStore
) : ViewModel() {
    private val emailState = MutableStateFlow("")
    private val passwordState = MutableStateFlow("")
    private val confirmPasswordState = MutableStateFlow("")
    /**
     * Starts as an empty insertion-ordered set; the add and clear methods dereference it with !!,
     * so they rely on it being non-null when called.
     */
    private val errors = MutableLiveData<MutableSet<SignUpError>>(LinkedHashSet())

    /**
     * Default rendezvous channel: each send suspends the launched coroutine until the collector
     * takes the event.
     */
    private val uiEvents = Channel<UserResult>()
    /**
     * receiveAsFlow hands each event to a single collector, so past results are not replayed to a
     * new observer.
     */
    private var uiEventFlow = uiEvents.receiveAsFlow()
    private val loading = MutableLiveData<UserResult>()

    /**
     * The getters return the mutable flows themselves, so the view writes typed text into them
     * directly.
     */
    fun getConfirmPasswordState(): MutableStateFlow<String> {
        return confirmPasswordState
    }

    fun getEmailState(): MutableStateFlow<String> {
        return emailState
    }

    fun getPasswordState(): MutableStateFlow<String> {
        return passwordState
    }

    fun getErrors(): LiveData<MutableSet<SignUpError>> {
        return errors
    }

    fun getUiEventFlow(): Flow<UserResult> {
        return uiEventFlow
    }

    fun onGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        viewModelScope.launch {
            uiEvents.send(UserResult.LoadingResult())
            try {
                // getResult throws ApiException when the Google task failed; the catch then sends
                // an Error event after the loading event already sent.
                val account = completedTask.getResult(ApiException::class.java)
                val result = userRepository.signUpWithGoogle(GoogleSignUpRequest(account.u(), null))
                if (result is UserResult.Success) {
                    // Stored only after Success; the email path in validate stores 0 instead.
                    userDataStore.saveSignUpType(1)
                    Analytics.logSignUp("google")
                }
                uiEvents.send(result)
            } catch (e: ApiException) {
                uiEvents.send(UserResult.Error())
            }
        }
    }

    /**
     * ovo se koristi kada u edit textu se ukloni greska nevalidnog emaila
     */
    fun clearInvalidEmailError() {
        errors.value!!.remove(SignUpError.INVALID_EMAIL)
        // Reassigning the same set is what notifies LiveData observers, since removing an element
        // alone does not.
        errors.value = errors.value
    }

    /**
     * ovo se koristi kada u edit textu se ukloni greska nevalidnog passworda
     */
    fun clearInvalidPasswordError() {
        errors.value!!.remove(SignUpError.INVALID_PASSWORD)
        errors.value = errors.value
    }

    /**
     * ovo se koristi kada u edit textu se ukloni greska mismatchanih passworda
     */
    fun clearPasswordsMismatchError() {
        errors.value!!.remove(SignUpError.PASSWORDS_NOT_MATCHING)
        errors.value = errors.value
    }

    fun clearWhiteSpaceError() {
        errors.value!!.remove(SignUpError.WHITE_SPACE_NOT_ALLOWED)
        errors.value = errors.value
    }

    suspend fun storeFlag(createdViaGoogle: Boolean) = userDataStore.saveFlag(createdViaGoogle)

    /**
     * ovo se koristi kada se u edit textu pojavi white space i u errors listu se doda ta greska
     */
    fun addWhiteSpaceError() {
        // Because this is a set, adding the flag twice keeps a single entry.
        errors.value!!.add(SignUpError.WHITE_SPACE_NOT_ALLOWED)
        errors.value = errors.value
    }

    /**
     * Suspends until the data store flow emits, then returns only that first value.
     */
    suspend fun getFirstStoredValue() = userDataStore.flagFlow().first()

    /**
     * na kraju kucanja provjeravaju se greske, i ako je sve ok, ide se na backend, u suprotnom,
     * setuju se viewModelu greske koje opozre view
     */
    fun validate() {
        // Observers first receive null, then the freshly built set below.
        errors.value = null
        val errorList = mutableSetOf<SignUpError>()
        // A blank or whitespace-only email is INVALID_EMAIL without running the pattern; a
        // non-blank one is matched untrimmed.
        if (emailState.value.trim().isNotEmpty()) {
            val email = emailState.value
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                errorList.add(SignUpError.INVALID_EMAIL)
        } else
            errorList.add(SignUpError.INVALID_EMAIL)
        // Trimmed length is checked, so "  abc1234  " fails: 7 characters after trimming, although
        // its raw length is 11.
        if (passwordState.value.trim().length < 8) {
            errorList.add(SignUpError.INVALID_PASSWORD)
        }
        // Compared untrimmed and case-sensitively, so "pass1234" against "pass1234 " is a
        // mismatch.
        if (passwordState.value != confirmPasswordState.value) {
            errorList.add(SignUpError.PASSWORDS_NOT_MATCHING)
        }
        errors.value = errorList
        // Only an empty error set reaches the backend call.
        if (errors.value!!.isEmpty()) {
            viewModelScope.launch {
                uiEvents.send(UserResult.LoadingResult())

                // The field values are read when the coroutine resumes after the loading event is
                // taken.
                val result = userRepository.signUpWithEmail(
                    EmailSignUpRequest(
                        getEmailState().value,
                        getPasswordState().value
                    )
                )
                if (result is UserResult.Success) {
                    userDataStore.saveSignUpType(0)
                    Analytics.logSignUp("email")
                }
                uiEvents.send(result)
            }
        }
    }

    /**
     * Enum tipova greske koja po kucanju view mijenja
     */
    enum class SignUpError {
        /**
         * validate adds every flag except WHITE_SPACE_NOT_ALLOWED, which only addWhiteSpaceError
         * sets and which validate's reassignment drops.
         */
        INVALID_EMAIL,
        WHITE_SPACE_NOT_ALLOWED,
        INVALID_PASSWORD,
        PASSWORDS_NOT_MATCHING
    }
}
