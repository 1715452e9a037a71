/*
 * Replaces the framework credential manager under Robolectric with one that always returns the
 * same Google ID token credential and always reports a successful clear, both through the caller's
 * executor.
 */
package app.user

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.Credential
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.util.Base64
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's part of Google sign-in: under Robolectric the framework CredentialManager never
 * answers, so this shadow answers as the device's credential service would, with a Google ID token
 * for its one local account. The account server trusts that token once the test (or the launcher)
 * calls trustGoogleAccount(ID_TOKEN, EMAIL).
 */
@Implements(android.credentials.CredentialManager::class)
class GoogleAccountShadow {
    /**
     * Ignores the request and the cancellation signal, builds the credential bundle from EMAIL and
     * ID_TOKEN, and delivers it on the caller's executor, so the callback runs on whatever thread
     * the caller chose.
     */
    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        val data = GoogleIdTokenCredential.Builder().setId(EMAIL).setIdToken(ID_TOKEN).build().data
        executor.execute {
            callback.onResult(GetCredentialResponse(Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)))
        }
    }

    @Implementation
    fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void, ClearCredentialStateException>,
    ) {
        // Clearing always reports success, with null as its result.
        executor.execute { callback.onResult(null) }
    }

    companion object {
        const val EMAIL = "local.account@gmail.example"
        /**
         * URL-safe Base64 with no line breaks or padding, the encoding each dot-separated part of
         * a JSON Web Token uses.
         */
        private fun part(json: String) =
            Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        /**
         * A header part, a claims part naming EMAIL, and a fixed third part, joined by dots; built
         * once with the class, so every call hands out the same token.
         */
        val ID_TOKEN = part("{\"alg\":\"none\"}") + "." + part("{\"sub\":\"100000000000000000001\",\"email\":\"$EMAIL\"}") + ".local"
    }
}
