// Stand-in for play-services-auth's GoogleAuthException (see GoogleAuthUtil): a token could not
// be issued.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
