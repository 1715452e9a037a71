// Stand-in for Google Mobile Ads (play-services-ads): Maven Central serves no version with the API
// this code calls. Initialising completes; every ad load fails with "no fill", so no banner,
// interstitial or rewarded ad ever shows and no reward is ever earned.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
