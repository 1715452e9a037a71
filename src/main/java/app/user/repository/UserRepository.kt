/*
 * Runs each userService call on Dispatchers.IO and turns its response into a TaggedValue. Success
 * gives ObjectTaggedValue. An unsuccessful response gives IndexedTaggedValue with the status code
 * and message. Any exception other than cancellation gives IndexedTaggedValue with no arguments.
 * One cached user is shared by all methods: several successful calls overwrite it with the
 * response body, logoutUser clears it, fetchNewBirthdays edits it in place, and getOrFetchUser
 * returns it before going to the server. The scheduled methods also run inside externalScope's
 * context, and two of them wait before sending.
 */
package app.user.repository

import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import requests.BirthdayRequest
import requests.ChangePasswordRequest
import requests.EmailLoginRequest
import requests.FeedbackRequest
import requests.GoogleLoginRequest
import requests.ResetPasswordRequest
import requests.EmailPasswordRequest
import requests.BirthdayIdsRequest
import requests.UpdateNameRequest

class UserRepository(
    private val userService: UserService,
    private val externalScope: CoroutineScope
) {
    /**
     * Cache of the last user the server returned. It is null until a call that stores a body
     * succeeds, and it goes back to null after logoutUser succeeds. Each method that writes it
     * does so only on a successful response, so failures leave the previous value in place.
     */
    private var user: User? = null

    private suspend fun fetchUserRemote() = withContext(Dispatchers.IO) {
        try {
            val result = userService.fetchUser()
            when (result.isSuccessful) {
                // The body is both returned and cached. A successful response with no body sets
                // the cache to null, so the next getOrFetchUser goes to the server again.
                true -> TaggedValue.ObjectTaggedValue(result.body()).also { user = result.body() }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            // Cancellation has to propagate so that withContext and the parent coroutine see it.
            // Swallowing it into IndexedTaggedValue would make a cancelled call look like an ordinary failure.
            if (e is CancellationException) {
                throw e
            }
            // Any other exception, such as a network or parsing error, becomes an IndexedTaggedValue with no code
            // or message. Callers cannot tell it apart by status.
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun updateBirthday(updateRequest: ChangePasswordRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.updateBirthday(updateRequest)
            when (result.isSuccessful) {
                // Success carries no payload here: the response body is dropped and the cached
                // user is left unchanged.
                true -> TaggedValue.ObjectTaggedValue(null)
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun fetchNewBirthdays() = withContext(Dispatchers.IO) {
        try {
            val result = userService.fetchNewBirthdays()
            when (result.isSuccessful) {
                true -> {
                    // The cached user's newBirthdays is patched only when a user is already
                    // cached. If nothing is cached, the result is returned but not stored
                    // anywhere.
                    user?.let {
                        // A missing body or a missing list becomes an empty ArrayList, so the
                        // cached user never gets a null newBirthdays from this path.
                        val newBirthdays = result.body()?.newBirthdays ?: ArrayList()
                        it.newBirthdays = newBirthdays
                    }
                    TaggedValue.ObjectTaggedValue(result.body())
                }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun saveBirthday(saveRequest: BirthdayRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.saveBirthday(saveRequest)
            when (result.isSuccessful) {
                // The saveBirthday response body replaces the whole cached user, not just one
                // birthday in it.
                true -> TaggedValue.ObjectTaggedValue(result.body()).also { _ -> user = result.body() }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun scheduleDelayedLookup(birthdayName: String) = withContext(Dispatchers.IO) {
        // The elements of externalScope's context, including its Job and any dispatcher it has,
        // override the caller's. The block's parent Job therefore comes from externalScope rather
        // than from the calling coroutine.
        withContext(externalScope.coroutineContext) {
            try {
                // The fixed 2000 ms wait happens before the request, inside the externalScope
                // context. Cancelling externalScope during the wait ends the call with
                // CancellationException, not IndexedTaggedValue.
                delay(2000)
                // Unlike most methods here, this result is not written to the cached user.
                val result = userService.lookupUser(birthdayName)
                when (result.isSuccessful) {
                    true -> TaggedValue.ObjectTaggedValue(result.body())
                    else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                TaggedValue.IndexedTaggedValue()
            }
        }
    }

    suspend fun scheduleUpdate(updateRequest: UpdateNameRequest) = withContext(Dispatchers.IO) {
        // Runs under externalScope's context as in scheduleDelayedLookup, but with no delay before
        // the request.
        withContext(externalScope.coroutineContext) {
            try {
                val result = userService.updateUser(updateRequest)
                when (result.isSuccessful) {
                    // The updated user from the body replaces the cache.
                    true -> TaggedValue.ObjectTaggedValue(result.body())
                        .also { _ -> user = result.body() }
                    else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                TaggedValue.IndexedTaggedValue()
            }
        }
    }

    /**
     * The cached path returns at once without switching dispatcher. Only a cache miss calls
     * fetchUserRemote, which moves to Dispatchers.IO and fills the cache on success. For example,
     * after logoutUser succeeds the cache is null, so the next call goes to the server.
     */
    suspend fun getOrFetchUser() = when (user != null) {
        true -> TaggedValue.ObjectTaggedValue(user)
        else -> fetchUserRemote()
    }

    suspend fun createBirthday(googleLoginRequest: GoogleLoginRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.loginWithGoogle(googleLoginRequest)
            when (result.isSuccessful) {
                // Sends the Google login request and stores the returned body as the cached user.
                true -> TaggedValue.ObjectTaggedValue(result.body()).also {  user = result.body() }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun logoutUser() = withContext(Dispatchers.IO) {
        try {
            val result = userService.logout()
            when (result.isSuccessful) {
                // The cache is cleared only on a successful logout. A failed or thrown call keeps
                // the previous user cached.
                true -> TaggedValue.ObjectTaggedValue(null).also { user = null }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun removeBirthday(emailLoginRequest: EmailLoginRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.loginWithEmail(emailLoginRequest)
            when (result.isSuccessful) {
                // Sends the email login request. Its body becomes the cached user, as in
                // createBirthday.
                true -> TaggedValue.ObjectTaggedValue(result.body()).also { user = result.body() }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun updateProfile(profileRequest: EmailPasswordRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.updateProfile(profileRequest)
            when (result.isSuccessful) {
                // The profile response body replaces the cached user.
                true -> TaggedValue.ObjectTaggedValue(result.body()).also { user = result.body() }
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    suspend fun scheduleDelayedSync(requestBody: BirthdayIdsRequest) = withContext(Dispatchers.IO) {
        withContext(externalScope.coroutineContext) {
            try {
                // Same 2000 ms wait inside externalScope as scheduleDelayedLookup, so cancellation
                // during the wait ends the call with CancellationException.
                delay(2000)
                val result = userService.syncUser(requestBody)
                when (result.isSuccessful) {
                    // The synced user from the body replaces the cache only after the wait and a
                    // successful response.
                    true -> TaggedValue.ObjectTaggedValue(result.body()).also { user = result.body() }
                    else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
                }
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                TaggedValue.IndexedTaggedValue()
            }
        }
    }

    suspend fun submitFeedback(requestBody: FeedbackRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.submitFeedback(requestBody)
            when (result.isSuccessful) {
                // The response body is ignored, and the cached user is not touched on any outcome.
                true -> TaggedValue.ObjectTaggedValue(null)
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }

    /** Asks the server to send a password-reset mail to the given address. */
    suspend fun resetPassword(request: ResetPasswordRequest) = withContext(Dispatchers.IO) {
        try {
            val result = userService.resetPassword(request)
            when (result.isSuccessful) {
                // Success returns no payload and leaves the cached user as it was.
                true -> TaggedValue.ObjectTaggedValue(null)
                else -> TaggedValue.IndexedTaggedValue(result.code(), result.message())
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            TaggedValue.IndexedTaggedValue()
        }
    }
}
