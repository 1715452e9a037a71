/*
 * Wraps AdQueryLoader.load as a Callable so it can be submitted to an executor, each call passing
 * the stored context and null.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AdLoadTask implements Callable {
    public final AdQueryLoader owner;
    public final Context context;

    public AdLoadTask(AdQueryLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        return owner.load(this.context, null);
    }
}
