// Stand-in for play-services-auth's GoogleSignIn: the served play-services-auth cannot sign in
// without Google Play services on the device (every call fails with code 17). Here one local
// account, named by the system property app.google.account, signs in through LocalSignInActivity;
// the signed-in account is kept in the app's own preferences until the client signs out.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The setting naming the one account this device can sign in with. */
    public static final String ACCOUNT_PROPERTY = "app.google.account";
    static final String ACCOUNT_TYPE = "com.google";
    /** Play services' status code for a sign-in the user left without choosing an account. */
    static final int SIGN_IN_CANCELLED = 12501;
    private static final String PREFS = "local_google_sign_in";
    private static final String KEY_ACCOUNT = "account";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = prefs(context).getString(KEY_ACCOUNT, null);
        return name == null ? null : GoogleSignInAccount.fromAccount(new Account(name, ACCOUNT_TYPE));
    }

    /** Reads the sign-in screen's result: the chosen account, or a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(name, ACCOUNT_TYPE)));
    }

    static void setSignedIn(Context context, @Nullable String accountName) {
        prefs(context).edit().putString(KEY_ACCOUNT, accountName).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
