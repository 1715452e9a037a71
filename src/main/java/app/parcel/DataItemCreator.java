/*
 * Restores a DataItem from its SafeParcelable form: id 1 gives the bytes and id 2 the key, and
 * either stays null if absent. DataItem.CREATOR is this creator, so BundledItemsCreator reads each
 * list element through it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataItemCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bytes = null;
        String str = null;
        // Read fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless the consumed fields end exactly at the object's end offset, so a size
        // mismatch cannot shift later reads.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundledItems.DataItem(bytes, str);
    }

    public final Object[] newArray(int size) {
        return new BundledItems.DataItem[size];
    }
}
