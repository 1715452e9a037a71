/*
 * Describes which stored keys to fetch: either a list of non-empty key strings or the retrieveAll
 * flag, not both. The constructor enforces that rule and copies the keys into a private list
 * exposed read-only by getKeys. writeToParcel emits the keys as field 1 and the flag as field 2,
 * matching RetrieveKeysRequestCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RetrieveKeysRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RetrieveKeysRequest> CREATOR = new RetrieveKeysRequestCreator();
    private final List keys;
    private final boolean retrieveAll;

    RetrieveKeysRequest(List list, boolean retrieveAll) {
        if (retrieveAll) {
            // Example: retrieveAll true with keys ["x"] throws IllegalArgumentException, while
            // retrieveAll true with a null or empty list is accepted.
            Preconditions.checkArgument(list == null || list.isEmpty(), "retrieveAll was set to true but other constraint(s) was also provided: keys");
        }
        this.retrieveAll = retrieveAll;
        this.keys = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // A null or empty entry throws before it is added, so a partly valid list yields
                // no instance.
                Preconditions.checkNotEmpty(key, "Element in keys cannot be null or empty");
                this.keys.add(key);
            }
        }
    }

    public List getKeys() {
        // Returns a read-only view over the internal list, so callers cannot change the copied
        // keys.
        return Collections.unmodifiableList(this.keys);
    }

    public boolean getRetrieveAll() {
        return this.retrieveAll;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeStringList(out, 1, getKeys(), false);
        SafeParcelWriter.writeBoolean(out, 2, getRetrieveAll());
        SafeParcelWriter.finishObjectHeader(out, start);
    }

}
