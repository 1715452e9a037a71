/*
 * Runs a Google ID sign-in through Credential Manager and turns each result or
 * GetCredentialException into a SignInOutcome for the caller. signIn builds the request, passes
 * the activity to getCredential, and hands the response to parseCredential, which dispatches first
 * on credential class and then on custom type. A failed call is reported to CrashReporter and
 * mapped by toSignInError. clearCredentials resets the manager's stored credential state. The
 * manager and server client id are created once per instance from the context.
 */
package adapters

import android.app.Activity
import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import app.notifications.scheduling.CrashReporter
import com.dormerio.teo.birthdayremember.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

class CredentialSignIn(context: Context) {
    private val credentialManager: CredentialManager = CredentialManager.create(context)
    /**
     * Read from a string resource and passed to setServerClientId on every sign-in request.
     */
    private val serverClientId = context.getString(R.string.server_client_id)

    suspend fun signIn(activity: Activity): SignInOutcome {

        // Turning off the filter lets any Google account on the device be offered, not only ones
        // that have already authorized the app; with auto-select off, the user must always pick an
        // account.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(serverClientId)
            .setAutoSelectEnabled(false)
            .build()

        // With preferImmediatelyAvailableCredentials false, the request can show the account
        // picker instead of failing at once when nothing is ready locally.
        val signInRequest = GetCredentialRequest(
            credentialOptions = listOf(googleIdOption),
            preferImmediatelyAvailableCredentials = false
        )

        val signedInOutcome: SignInOutcome =
            try {
                val result = credentialManager.getCredential(
                    context = activity,
                    request = signInRequest
                )
                parseCredential(result)
            } catch (exception: GetCredentialException) {
                CrashReporter.recordException(exception)
                exception.toSignInError()
            }
        return signedInOutcome
    }

    suspend fun clearCredentials() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    /**
     * A password credential's id is placed in the email field. Any credential that is neither a
     * password nor a custom credential becomes UnexpectedCredentialType.
     */
    private fun parseCredential(result: GetCredentialResponse): SignInOutcome =
        when (val credential = result.credential) {
            is PasswordCredential -> SignInOutcome.EmailPasswordSignIn(credential.id, credential.password)
            is CustomCredential -> credential.onCustomCredential(credential.type)
            else -> SignInOutcome.SignInError.UnexpectedCredentialType
        }

    private fun CustomCredential.onCustomCredential(type: String): SignInOutcome =
        when (type) {
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                try {
                    // createFrom reads the credential's data bundle. A parsing failure becomes
                    // ErrorParsingGoogleToken and, unlike failures in signIn, is not sent to
                    // CrashReporter. The account id goes into the email field.
                    GoogleIdTokenCredential.createFrom(data).let {
                        SignInOutcome.GoogleSignIn(it.idToken, it.id)
                    }
                } catch (exception: GoogleIdTokenParsingException) {
                    SignInOutcome.SignInError.ErrorParsingGoogleToken
                }
            }
            else -> SignInOutcome.SignInError.UnexpectedCredentialType
        }

    /**
     * Cancellation means the user dismissed the picker, so it maps to InterruptedByUser. Both the
     * unknown exception and any subtype not listed map to UnknownError.
     */
    private fun GetCredentialException.toSignInError(): SignInOutcome.SignInError =
        when (this) {
            is GetCredentialUnknownException -> SignInOutcome.SignInError.UnknownError
            is GetCredentialCancellationException -> SignInOutcome.SignInError.InterruptedByUser
            is GetCredentialInterruptedException -> SignInOutcome.SignInError.UnexpectedInterruption
            is NoCredentialException -> SignInOutcome.SignInError.MissingCredentials
            else -> SignInOutcome.SignInError.UnknownError
        }
}
