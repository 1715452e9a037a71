// Stand-in for Google Mobile Ads (play-services-ads): Maven Central serves no version with the API
// this code calls. Initialising completes; every ad load fails with "no fill", so no banner,
// interstitial or rewarded ad ever shows and no reward is ever earned.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** No request ever reaches an ad network here, so there is nothing to apply it to. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Nothing is to be set up here; the listener hears that initialising is complete. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status here is empty, whereas the library reports each adapter's state.
        onMainThread(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
