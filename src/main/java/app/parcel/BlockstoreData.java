package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class BlockstoreData extends k7.a_2 {
    public static final Parcelable.Creator<BlockstoreData> CREATOR = new BlockstoreDataCreator();
    private final byte[] bytes;
    private final boolean enabled;
    private final String key;

    BlockstoreData(byte[] bytes, boolean enabled, String key) {
        this.bytes = bytes;
        this.enabled = enabled;
        this.key = key;
    }

    public byte[] getBytes() {
        // Returns the stored array itself, so changes made by the caller reach this object.
        return this.bytes;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field ids 1 to 3 must match BlockstoreDataCreator.
        int start = k7.b_2.a(out);
        k7.b_2.k(out, 1, getBytes(), false);
        k7.b_2.g(out, 2, isEnabled());
        k7.b_2.E(out, 3, getKey(), false);
        k7.b_2.b(out, start);
    }
}
