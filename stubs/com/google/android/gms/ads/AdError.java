// Stand-in for Google Mobile Ads (play-services-ads): Maven Central serves no version with the API
// this code calls. Initialising completes; every ad load fails with "no fill", so no banner,
// interstitial or rewarded ad ever shows and no reward is ever earned.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
