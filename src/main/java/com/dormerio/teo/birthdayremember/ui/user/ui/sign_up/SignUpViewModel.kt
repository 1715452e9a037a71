/*
 * Backs a sign-up screen. It holds the email and password fields as state flows and checks them
 * into a set of error flags exposed as LiveData. It then registers the user by email or Google
 * through the repository. Results reach the screen as tagged values over one channel read as a
 * flow: a DefaultTaggedValue is sent before each repository call, then that call's outcome. On an
 * ObjectTaggedValue outcome, the sign-up mode is stored in preferences and an analytics event is
 * logged.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.sign_up

import adapters.AppPreferences
import adapters.SignInOutcome
import app.notifications.scheduling.AnalyticsEvents
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.user.repository.TaggedValue
import app.user.repository.TaggedValue.DefaultTaggedValue
import app.user.repository.TaggedValue.IndexedTaggedValue
import app.user.repository.TaggedValue.ObjectTaggedValue
import app.user.repository.UserRepository
import requests.EmailPasswordRequest
import requests.GoogleLoginRequest

class SignUpViewModel(
    private val userRepository: UserRepository,
    private val userDataStore: AppPreferences
): ViewModel(

) {
    val email = MutableStateFlow("")
    val password = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")

    /**
     * Starts as an empty set. validateInput briefly sets it to null before replacing it, so
     * observers must accept a null value.
     */
    private val mutableErrors = MutableLiveData<MutableSet<SignUpError>?>(mutableSetOf())
    val errors: LiveData<MutableSet<SignUpError>?>
        get() = mutableErrors
    /**
     * With the default capacity, send suspends until the flow's collector takes the value, and
     * receiveAsFlow hands each value to only one collector.
     */
    private val eventChannel = Channel<TaggedValue>()
    val eventFlow = eventChannel.receiveAsFlow()
    private val loading = MutableLiveData<Boolean>()


    /**
     * Removes the flag in place and then reassigns the same set, because changing the set alone
     * does not notify LiveData observers. The error set must be non-null here, or the call throws.
     */
    fun clearInvalidEmail() {
        this.errors.value!!.remove(SignUpError.INVALID_EMAIL)
        this.mutableErrors.value = this.mutableErrors.value
    }

    fun clearInvalidPassword() {
        this.errors.value!!.remove(SignUpError.INVALID_PASSWORD)
        this.mutableErrors.value = this.mutableErrors.value
    }

    fun clearPasswordsNotMatching() {
        this.errors.value!!.remove(SignUpError.PASSWORDS_NOT_MATCHING)
        this.mutableErrors.value = this.mutableErrors.value
    }

    fun clearWhiteSpaceNotAllowed() {
        this.errors.value!!.remove(SignUpError.WHITE_SPACE_NOT_ALLOWED)
        this.mutableErrors.value = this.mutableErrors.value
    }

    /**
     * Writes the link-tutorial preference, which loadUserData reads back.
     */
    suspend fun updateConsent(showConsentBottomSheet: Boolean) {
        this.userDataStore.setShowLinkTutorial(showConsentBottomSheet)
    }

    /**
     * Adds the flag the same way the clear methods remove one. validateInput never sets it, so it
     * lasts only until the next validation replaces the whole set.
     */
    fun addWhiteSpaceNotAllowed() {
        this.errors.value!!.add(SignUpError.WHITE_SPACE_NOT_ALLOWED)
        this.mutableErrors.value = this.mutableErrors.value
    }

    /**
     * Rebuilds the error set from scratch, so any flag from an earlier run is dropped.
     */
    fun validateInput() {
        this.mutableErrors.value = null
        val newErrors = mutableSetOf<SignUpError>()
        // A blank or whitespace-only email is flagged at once. Otherwise the untrimmed text is
        // matched, so leading or trailing spaces fail the pattern.
        if (
            this.email.value.trim()
                .isNotEmpty()
        ) {
            if (!(Patterns.EMAIL_ADDRESS.matcher(
                    this
                        .email.value
                )
                    .matches())
            ) {
                newErrors.add(SignUpError.INVALID_EMAIL)
            }
        } else {
            newErrors.add(SignUpError.INVALID_EMAIL)
        }
        // Length is counted after trimming. For example, "  abcdefg " trims to 7 characters and is
        // rejected, yet the untrimmed password is what gets compared and sent.
        if (this.password.value.trim().length < 8) {
            newErrors.add(SignUpError.INVALID_PASSWORD)
        }
        if (this.password.value != this.confirmPassword.value) {
            newErrors.add(SignUpError.PASSWORDS_NOT_MATCHING)
        }
        this.mutableErrors.value = newErrors
        // Only an error-free check starts the email request.
        if (this.errors.value!!.isEmpty()) {
            this.viewModelScope.launch {
                // Sent first so the screen can show a pending state before the repository call.
                this@SignUpViewModel.eventChannel.send(DefaultTaggedValue())
                val outcomeTag = this@SignUpViewModel.userRepository.updateProfile(
                    EmailPasswordRequest(
                        email.value,
                        password.value
                    )
                )
                // Only an ObjectTaggedValue counts as success; any other tag is forwarded
                // unchanged.
                if (outcomeTag is ObjectTaggedValue) {
                    // 0 marks an e-mail sign-up
                    this@SignUpViewModel.userDataStore.setSignUpMode(0)
                    AnalyticsEvents.logSignUp("email")
                }
                this@SignUpViewModel.eventChannel.send(outcomeTag)
            }
        }
    }

    /**
     * Follows the same sequence as the email path. The difference is that an ApiException from the
     * repository becomes a default IndexedTaggedValue instead of propagating.
     */
    private fun signInWithGoogle(signInResult: SignInOutcome.GoogleSignIn) {
        this.viewModelScope.launch {
            eventChannel.send(DefaultTaggedValue())
            try {
                val outcomeTag = userRepository.createBirthday(GoogleLoginRequest(signInResult.idToken, null))
                if (outcomeTag is ObjectTaggedValue) {
                    // 1 marks a Google sign-up
                    this@SignUpViewModel.userDataStore.setSignUpMode(1)
                    AnalyticsEvents.logSignUp("google")
                }
                eventChannel.send(outcomeTag)
            } catch (e: ApiException) {
                eventChannel.send(IndexedTaggedValue())
            }
        }
    }

    /**
     * Google sign-in goes on to registration. Token-parsing, credential-type and unknown errors
     * send IndexedTaggedValue(1). User or unexpected interruptions, missing credentials and
     * email/password outcomes send nothing.
     */
    fun onSignUpResult(result: SignInOutcome) {
        when (result) {
            is SignInOutcome.EmailPasswordSignIn -> {}

            SignInOutcome.SignInError.ErrorParsingGoogleToken -> {
                viewModelScope.launch {
                    this@SignUpViewModel.eventChannel.send(
                        IndexedTaggedValue(1)
                    )
                }
            }

            SignInOutcome.SignInError.InterruptedByUser -> {
                // If interrupted by the user, do nothing
            }

            SignInOutcome.SignInError.MissingCredentials -> {
                // Do nothing
            }

            SignInOutcome.SignInError.UnexpectedCredentialType -> {
                viewModelScope.launch {
                    this@SignUpViewModel.eventChannel.send(
                        IndexedTaggedValue(1)
                    )
                }
            }

            SignInOutcome.SignInError.UnexpectedInterruption -> {
                // Do nothing
            }

            SignInOutcome.SignInError.UnknownError -> {
                viewModelScope.launch {
                    eventChannel.send(IndexedTaggedValue(1))
                }
            }
            is SignInOutcome.GoogleSignIn -> signInWithGoogle(result)
        }
    }

    /**
     * Suspends until the preference flow emits, then returns only that first value.
     */
    suspend fun loadUserData() = this.userDataStore.showLinkTutorialFlow.first()

    enum class SignUpError{
        INVALID_EMAIL,
        WHITE_SPACE_NOT_ALLOWED,
        INVALID_PASSWORD,
        PASSWORDS_NOT_MATCHING
    }

}
