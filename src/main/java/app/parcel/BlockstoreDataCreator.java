/*
 * Rebuilds BlockstoreData from a parcel by reading SafeParcelable fields until the object's end
 * offset. Id 1 is the bytes, id 2 the enabled flag and id 3 the key, and any other id is skipped.
 * A field absent from the parcel keeps its default: null bytes, false, or the fixed key string.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BlockstoreDataCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY";
        boolean enabled = false;
        byte[] bytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 2) {
                enabled = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the end offset, so a size mismatch surfaces as
        // an exception.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BlockstoreData(bytes, enabled, str);
    }

    public final Object[] newArray(int size) {
        return new BlockstoreData[size];
    }
}
