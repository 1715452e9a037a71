package com.dormerio.teo.birthdayremember.ui.user.ui

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.UserRepository
import repository.UserResult
import requests.LoginRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
  private val userRepository: UserRepository
) : ViewModel() {

  enum class EmailError {
    INVALID_EMAIL
  }

  val emailField = MutableLiveData("")

  private val errorsLiveData = MutableLiveData<MutableSet<EmailError>>(mutableSetOf())
  val errors: LiveData<MutableSet<EmailError>> get() = errorsLiveData

  private val resultChannel = Channel<UserResult<ResetPasswordResponse?>>()
  val resultFlow = resultChannel.receiveAsFlow()

  fun submitEmail() {
    // Clearing first makes the following assignment a fresh value, so observers always get a new
    // emission even when the error set is unchanged.
    errorsLiveData.value = null
    val errors = mutableSetOf<EmailError>()
    // An empty or blank address fails the first branch, so the pattern check only runs on
    // non-blank text.
    emailField.value!!.let {
      when {
        it.trim().isEmpty() -> {
          errors.add(EmailError.INVALID_EMAIL)
        }
        ! Patterns.EMAIL_ADDRESS.matcher(it).matches() -> {
          errors.add(EmailError.INVALID_EMAIL)
        }
      }
    }

    errorsLiveData.value = errors

    // The repository call starts only when no validation errors were recorded.
    if (errorsLiveData.value!!.isEmpty()) {
      viewModelScope.launch {
        // A loading result goes out before the request so the screen can show progress while the
        // repository call is suspended.
        resultChannel.send(UserResult.LoadingResult())
        resultChannel.send(
          userRepository.resetPassword(
            LoginRequest(emailField.value!!)
          )
        )
      }
    }
  }

  fun clearEmailError() {
    errorsLiveData.value!!.let {
      it.remove(EmailError.INVALID_EMAIL)
      // The set is changed in place, so reassigning the same instance is what notifies observers
      // of the removal.
      this.errorsLiveData.value = this.errorsLiveData.value
    }
  }
}
