/*
 * Drives the login screen. The email and password text is held in state flows, login() checks it
 * into a set of ValidationError published through errors, and only a form with no errors reaches
 * the repository. Both login() and handleSignInResult send a LoadingResult and then the repository
 * result into a channel, which the screen reads through eventFlow. On success, each path saves a
 * login type to userDataStore and logs an analytics event before the result is sent. fcmToken is
 * attached to both requests and stays null until onTokenComplete stores a value.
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
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import datastore.UserDataStore
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import repository.UserRepository
import repository.UserResult
import request.RegisterRequest
import request.SignInRequest

@HiltViewModel
class LoginViewModel @Inject constructor(private val userRepository: UserRepository, private val userDataStore: UserDataStore) : ViewModel() {
    private var fcmToken: String? = null

    val emailState: MutableStateFlow<String> = MutableStateFlow("")
    val passwordState: MutableStateFlow<String> = MutableStateFlow("")
    private val errorsData: MutableLiveData<MutableSet<ValidationError>> = MutableLiveData()
    val errors: LiveData<MutableSet<ValidationError>>
        get() = errorsData
    /**
     * A rendezvous channel, so send suspends until the screen collects. receiveAsFlow gives each
     * event to one collector only, so events are not replayed when the screen subscribes again.
     */
    private val events: Channel<UserResult> = Channel()
    val eventFlow: Flow<UserResult> = events.receiveAsFlow()

    init {
        FirebaseMessaging.l().o().c(::onTokenComplete)
    }

    private fun onTokenComplete(task: ic.h<String>) {
        if (task.p()) {
            fcmToken = task.l()
        }
    }

    fun handleSignInResult(completedTask: ic.h<GoogleSignInAccount>) {
        viewModelScope.launch {
            events.send(UserResult.LoadingResult())
            try {
                val account: GoogleSignInAccount =
                    completedTask.m(ApiException::class.java)
                val googleIdToken = account.u()
                val result = userRepository.signInWithGoogle(SignInRequest(googleIdToken, fcmToken))
                if (result is UserResult.Success) {
                    // 1 marks a Google sign-in
                    userDataStore.saveLoginType(1)
                    Analytics.logSignIn("google")
                }
                events.send(result)
            } catch (e: ApiException) {
                // Only an ApiException becomes a generic Error here. Any other exception escapes
                // the coroutine without sending a result.
                events.send(UserResult.Error())
            }
        }
    }

    fun login() {
        val errorsResult: MutableSet<ValidationError> = mutableSetOf()
        if (emailState.value.trim().isEmpty()) {
            errorsResult.add(ValidationError.EMPTY_EMAIL)
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailState.value).matches()) {
                errorsResult.add(ValidationError.EMPTY_EMAIL)
            }
        }
        if (passwordState.value.trim().isEmpty()) {
            errorsResult.add(ValidationError.EMPTY_PASSWORD)
        }
        // This is set on every call, so a clean attempt replaces earlier errors with an empty set.
        errorsData.value = errorsResult
        if (errorsResult.isEmpty()) {
            viewModelScope.launch {
                events.send(UserResult.LoadingResult())
                // The fields are read after LoadingResult is delivered, so they may differ from
                // the values that were validated.
                val result = userRepository.login(
                    RegisterRequest(
                        emailState.value,
                        passwordState.value,
                        fcmToken
                    )
                )
                if (result is UserResult.Success) {
                    // 0 marks an email sign-in
                    userDataStore.saveLoginType(0)
                    Analytics.logSignIn("email")
                }
                events.send(result)
            }
        }
    }

    fun clearEmailError() {
        errorsData.value?.remove(ValidationError.EMPTY_EMAIL)
        // The set is changed in place, so reassigning it is what makes LiveData notify observers.
        errorsData.value = errorsData.value
    }

    fun clearPasswordError() {
        errorsData.value?.remove(ValidationError.EMPTY_PASSWORD)
        errorsData.value = errorsData.value
    }

    enum class ValidationError {
        EMPTY_EMAIL,
        EMPTY_PASSWORD
    }
}
