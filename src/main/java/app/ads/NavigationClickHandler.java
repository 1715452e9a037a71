/*
 * Routes a navigation URL when a click is handled, but only while the isTrackingDisabled gate
 * holds. The URL goes to the navigator when one exists, otherwise into each configured tracking
 * URL template. markClicked sets a flag that only isDisabled reads; handleClick ignores it.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.D0_2;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzbxi;

import java.util.Collections;
import java.util.List;

public final class NavigationClickHandler {
    private final Context context;
    private final zzbug trackers;
    private boolean clicked;
    private final zzbxi navigator;

    public NavigationClickHandler(Context context, zzbxi navigator, zzbug trackers) {
        this.context = context;
        this.navigator = navigator;
        this.trackers = new zzbug(false, Collections.EMPTY_LIST);
    }

    /**
     * True when a navigator exists and the object from its zza() has zzf set, or when trackers.zza
     * is set; otherwise handleClick does nothing.
     */
    private final boolean isTrackingDisabled() {
        zzbxi navigator = this.navigator;
        return (navigator != null && navigator.zza().zzf) || trackers.zza;
    }

    public final void markClicked() {
        clicked = true;
    }

    public final void handleClick(String url) {
        if (isTrackingDisabled()) {
            // A null URL becomes an empty string before it is handed on or encoded.
            if (url == null) {
                url = "";
            }
            zzbxi navigator = this.navigator;
            // A navigator takes precedence, and the tracking templates are then skipped entirely.
            if (navigator != null) {
                navigator.zze(url, null, 3);
                return;
            }
            zzbug trackers = this.trackers;
            if (trackers.zza) {
                final List urls = trackers.zzb;
                if (urls != null) {
                    for (String trackingUrl : (List<String>) urls) {
                        if (!TextUtils.isEmpty(trackingUrl)) {
                            // Each non-empty template gets its placeholder replaced by the encoded
                            // URL, so url a b turns x?u={NAVIGATION_URL} into x?u=a%20b.
                            String finalUrl = trackingUrl.replace("{NAVIGATION_URL}", Uri.encode(url));
                            Context context = this.context;
                            AdServices.getUtil();
                            D0_2.m(context, "", finalUrl);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the gate is off or markClicked has already been called.
     */
    public final boolean isDisabled() {
        return !isTrackingDisabled() || clicked;
    }
}
