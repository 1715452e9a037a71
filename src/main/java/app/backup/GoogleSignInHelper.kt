/*
 * Wraps Google Sign-In with a lazily built client that uses the default options plus email, and
 * keeps the current account in account. account starts as the last signed-in account and is
 * replaced by handleSignInResult with the account parsed from the returned intent. It is cleared
 * only when sign-out succeeds.
 */
package app.backup

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

class GoogleSignInHelper(private val context: Context) {
    private val client by lazy { buildClient() }
    private fun buildClient(): GoogleSignInClient {
        val signInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, signInOptions)
    }

    fun handleSignInResult(intent: Intent?): GoogleSignInAccount? {
        // An ApiException sets account to null, so a failed sign-in also discards any account held
        // before.
        account = try {
            GoogleSignIn.getSignedInAccountFromIntent(intent)
                .getResult(ApiException::class.java)

        } catch (e: ApiException) {
            null
        }
        return account
    }

    var account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)
        private set

    fun getSignInIntent(): Intent = client.signInIntent

    fun signOut(success: ClickAction,failed: ClickAction){
        // Exactly one of the callbacks runs, from the task's completion listener. On failure,
        // account is left unchanged.
        client.signOut().addOnCompleteListener { task ->
            if (task.isSuccessful){
                account = null
                success()
            }else{
                failed()
            }

        }
    }
}
