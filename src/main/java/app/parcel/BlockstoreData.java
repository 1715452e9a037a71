/*
 * Carries a byte array, an enabled flag and a key, and writes them as a SafeParcelable object
 * under field ids 1, 2 and 3. BlockstoreDataCreator reads those same ids back, so the ids here and
 * there must stay in step.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BlockstoreData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BlockstoreData> CREATOR = new BlockstoreDataCreator();
    /**
     * getBytes returns this array itself, not a copy.
     */
    private final byte[] bytes;
    private final boolean enabled;
    private final String key;

    BlockstoreData(byte[] bytes, boolean enabled, String key) {
        this.bytes = bytes;
        this.enabled = enabled;
        this.key = key;
    }

    public byte[] getBytes() {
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
        int start = SafeParcelWriter.beginObjectHeader(out);
        // With the final false argument, a null array or string is left out of the parcel rather
        // than written as a null marker. On reading, such a field keeps the creator's default.
        SafeParcelWriter.writeByteArray(out, 1, getBytes(), false);
        SafeParcelWriter.writeBoolean(out, 2, isEnabled());
        SafeParcelWriter.writeString(out, 3, getKey(), false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
