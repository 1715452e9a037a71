/*
 * Immutable holder pairing two ad objects of different types as public final fields, in
 * constructor order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzccd;

public final class AdPair {
    public final zzccd firstAd;
    public final zzcan secondAd;

    public AdPair(zzccd zzccd, zzcan zzcan) {
        this.firstAd = zzccd;
        this.secondAd = zzcan;
    }
}
