// Stand-in for Play services' Google sign-in screen (see GoogleSignIn): it signs in the local
// account the system property app.google.account names and returns it; with no such setting there
// is no account on this device, and the sign-in ends cancelled.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = System.getProperty(GoogleSignIn.ACCOUNT_PROPERTY);
        if (name == null || name.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignIn.setSignedIn(this, name);
            setResult(RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
        }
        // Finishes at once, showing nothing; Play services' sign-in lets the user pick an account.
        finish();
    }
}
