/*
 * Abstract base whose constructor forwards the context, looper, client type and both callback
 * objects to the c_2 superclass, with null as the final argument.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

public abstract class ServiceClient extends com.google.android.gms.common.internal.c_2 {
    protected ServiceClient(Context context, Looper looper, int clientType,
            com.google.android.gms.common.internal.c_2.a_2 connectedCallbacks,
            com.google.android.gms.common.internal.c_2.b_2 connectionFailedListener, String name) {
        super(context, looper, clientType, connectedCallbacks, connectionFailedListener, null);
    }
}
