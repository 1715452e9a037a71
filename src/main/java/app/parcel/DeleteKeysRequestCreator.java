/*
 * Decodes a DeleteKeysRequest: field 1 as a string list, field 2 as the deleteAll flag, other ids
 * skipped. The result goes back through the constructor, so a parcel carrying both keys and
 * deleteAll fails the same check as a direct call.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class DeleteKeysRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean deleteAll = false;
        // Null if field 1 is absent; the constructor treats null as no keys.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                deleteAll = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeleteKeysRequest(arrayList, deleteAll);
    }

    public final Object[] newArray(int size) {
        return new DeleteKeysRequest[size];
    }
}
