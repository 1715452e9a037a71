// Stand-in for play-services-auth's GoogleAuthUtil, whose token lookup google-api-client-android's
// GoogleAccountCredential calls before each Drive request. It issues a local token for the account
// signed in through the GoogleSignIn stand-in: "local." followed by the account name in URL-safe
// Base64, which the Drive stand-in server (stubs/driveserver) reads back as the account.
package com.google.android.gms.auth;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /**
     * The scope is ignored, so every scope gets the same token, whereas the library issues one for
     * the scopes asked.
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (accountName == null || account == null || !accountName.equals(account.getEmail())) {
            throw new GoogleAuthException("Account not signed in: " + accountName);
        }
        byte[] name = accountName.getBytes(StandardCharsets.UTF_8);
        return "local." + Base64.encodeToString(name, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Tokens here are derived from the account, so there is nothing cached to clear. */
    public static void clearToken(Context context, String token) {
    }
}
