/*
 * Describes which stored keys to delete: either a list of non-empty key strings or the deleteAll
 * flag, never both. The constructor enforces that rule and copies each key into its own list.
 * writeToParcel sends the keys as field 1 and the flag as field 2 for DeleteKeysRequestCreator to
 * read back.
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

public class DeleteKeysRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DeleteKeysRequest> CREATOR = new DeleteKeysRequestCreator();
    private final boolean deleteAll;
    private final List keys;

    DeleteKeysRequest(List list, boolean deleteAll) {
        if (deleteAll) {
            // Example: deleteAll true with keys ["a"] throws IllegalArgumentException, while
            // deleteAll true with a null or empty list passes.
            Preconditions.checkArgument(list == null || list.isEmpty(), "deleteAll was set to true but other constraint(s) was also provided: keys");
        }
        this.deleteAll = deleteAll;
        this.keys = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Each key is checked before it is copied, so a null or empty entry throws and no
                // instance is built.
                Preconditions.checkNotEmpty(key, "Element in keys cannot be null or empty");
                this.keys.add(key);
            }
        }
    }

    public boolean getDeleteAll() {
        return this.deleteAll;
    }

    public List getKeys() {
        // Returns a read-only view backed by the internal list.
        return Collections.unmodifiableList(this.keys);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeStringList(out, 1, getKeys(), false);
        SafeParcelWriter.writeBoolean(out, 2, getDeleteAll());
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
