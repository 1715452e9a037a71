/*
 * Callback contract with three hooks, the first of which receives a View.
 */
package app.ads;

import android.view.View;

public interface AdOverlayListener {
    void zza(View view);

    void zzb();

    void zzc();

}
