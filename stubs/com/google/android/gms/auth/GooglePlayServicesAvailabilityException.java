// Stand-in for play-services-auth's GooglePlayServicesAvailabilityException (see GoogleAuthUtil),
// which google-api-client-android's GoogleAccountCredential names. The local token lookup needs no
// Play services and never throws it.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    GooglePlayServicesAvailabilityException(int connectionStatusCode, String message, Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
