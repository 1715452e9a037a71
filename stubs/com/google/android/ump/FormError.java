// Stand-in for UMP's FormError (com.google.android.ump, not served): the error a consent callback
// reports (see UserMessagingPlatform).
package com.google.android.ump;

/**
 * Lacks UMP's getErrorCode.
 */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
