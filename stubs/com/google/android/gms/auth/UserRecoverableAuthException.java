// Stand-in for play-services-auth's UserRecoverableAuthException (see GoogleAuthUtil), which
// google-api-client-android's GoogleAccountCredential names: a token the user could get by acting
// on the intent. The local token lookup never throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
