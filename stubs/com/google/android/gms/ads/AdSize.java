// Stand-in for Google Mobile Ads (play-services-ads): Maven Central serves no version with the API
// this code calls. Initialising completes; every ad load fails with "no fill", so no banner,
// interstitial or rewarded ad ever shows and no reward is ever earned.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size in dp. */
public final class AdSize {
    /** The standard banner height, in dp. */
    private static final int BANNER_HEIGHT_DP = 50;

    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** A banner as wide as asked, of the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The height is always 50 dp here, whereas the library chooses an adaptive height for the
        // device and orientation.
        return new AdSize(widthDp, BANNER_HEIGHT_DP);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
