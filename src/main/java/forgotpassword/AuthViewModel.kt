/*
 * Validates the entered email and, only when it passes, calls resetPassword and streams the
 * outcome. email holds the text that submit reads; errors holds the failed checks, which
 * onEmailChanged clears; state delivers a loading value and then the repository's result. The
 * channel is a rendezvous channel, so each send waits for a collector and each value reaches only
 * one collector.
 */
package forgotpassword

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.repository.TaggedValue
import app.user.repository.UserRepository
import requests.ResetPasswordRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AuthViewModel(
  private val userRepository: UserRepository
) : ViewModel() {

  enum class AuthError {
    INVALID_EMAIL
  }

  val email = MutableLiveData("")

  private val errorsLiveData = MutableLiveData<MutableSet<AuthError>>(mutableSetOf())
  val errors: LiveData<MutableSet<AuthError>> get() = errorsLiveData

  private val resultChannel = Channel<TaggedValue>()
  val state = resultChannel.receiveAsFlow()

  fun submit() {
    // Clearing first makes the following assignment a fresh value, so observers always get a new
    // emission even when the error set is unchanged.
    errorsLiveData.value = null
    val errors = mutableSetOf<AuthError>()
    // An empty or blank address fails the first branch, so the pattern check only runs on
    // non-blank text.
    email.value!!.let {
      when {
        // Example: two spaces trim to empty and record INVALID_EMAIL. 'abc' is not blank but fails
        // the pattern, which is matched against the untrimmed text.
        it.trim().isEmpty() -> {
          errors.add(AuthError.INVALID_EMAIL)
        }
        ! Patterns.EMAIL_ADDRESS.matcher(it).matches() -> {
          errors.add(AuthError.INVALID_EMAIL)
        }
      }
    }

    errorsLiveData.value = errors

    // The repository call starts only when no validation errors were recorded.
    if (errorsLiveData.value!!.isEmpty()) {
      viewModelScope.launch {
        // A loading result goes out before the request so the screen can show progress while the
        // repository call is suspended.
        resultChannel.send(TaggedValue.DefaultTaggedValue())
        resultChannel.send(
          userRepository.resetPassword(
            ResetPasswordRequest(email.value!!)
          )
        )
      }
    }
  }

  fun onEmailChanged() {
    errorsLiveData.value!!.let {
      it.remove(AuthError.INVALID_EMAIL)
      // The set is changed in place, so reassigning the same instance is what notifies observers
      // of the removal.
      this.errorsLiveData.value = this.errorsLiveData.value
    }
  }
}
