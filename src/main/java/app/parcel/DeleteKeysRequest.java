package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.r_2;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteKeysRequest extends k7.a_2 {
    public static final Parcelable.Creator<DeleteKeysRequest> CREATOR = new DeleteKeysRequestCreator();
    private final boolean deleteAll;
    private final List keys;

    DeleteKeysRequest(List list, boolean deleteAll) {
        // As the message states, deleteAll pairs only with a null or empty keys list.
        if (deleteAll) {
            r_2.p(list == null || list.isEmpty(), "deleteAll was set to true but other constraint(s) was also provided: keys");
        }
        this.deleteAll = deleteAll;
        // Keys are copied into a fresh list, so later changes to the caller's list do not show
        // here.
        this.keys = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                r_2.g(key, "Element in keys cannot be null or empty");
                this.keys.add(key);
            }
        }
    }

    public boolean getDeleteAll() {
        return this.deleteAll;
    }

    public List getKeys() {
        return DesugarCollections.unmodifiableList(this.keys);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = k7.b_2.a(out);
        // Field ids 1 and 2 must match DeleteKeysRequestCreator.
        k7.b_2.G(out, 1, getKeys(), false);
        k7.b_2.g(out, 2, getDeleteAll());
        k7.b_2.b(out, start);
    }
}
