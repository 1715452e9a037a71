// Stand-in for Google Mobile Ads (play-services-ads): Maven Central serves no version with the API
// this code calls. Initialising completes; every ad load fails with "no fill", so no banner,
// interstitial or rewarded ad ever shows and no reward is ever earned.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            // The IDs are dropped here, whereas the library's builder keeps them.
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
