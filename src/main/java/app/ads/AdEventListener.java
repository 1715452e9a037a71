/*
 * Relays two callbacks to the latency logger of the owning AdQueryLoader. Each reports the time
 * elapsed since the timestamp passed in, and the second also passes a message on.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfns;

final class AdEventListener implements zzfns {
    final AdQueryLoader owner;

    AdEventListener(AdQueryLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(int cuj, long clientLibraryVersion) {
        // Elapsed milliseconds are the current clock minus the passed value; a clock reading of
        // 1250 with 1000 passed reports 250.
        AdQueryLoader.getLatencyLogger(this.owner).zzd(cuj, System.currentTimeMillis() - clientLibraryVersion);
    }

    @Override
    public final void zzb(int cuj, long clientLibraryVersion, String message) {
        AdQueryLoader.getLatencyLogger(this.owner).zze(cuj, System.currentTimeMillis() - clientLibraryVersion, message);
    }
}
