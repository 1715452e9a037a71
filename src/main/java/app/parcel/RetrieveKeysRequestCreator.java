/*
 * Decodes a RetrieveKeysRequest: field 1 as a string list, field 2 as the retrieveAll flag, other
 * ids skipped. The values go back through the constructor, so the keys-or-all rule and the
 * non-empty key check also apply to parcelled input.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class RetrieveKeysRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 1 is absent, which the constructor accepts as an empty key list.
        ArrayList arrayList = null;
        boolean retrieveAll = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.createStringList(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                retrieveAll = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RetrieveKeysRequest(arrayList, retrieveAll);
    }

    public final Object[] newArray(int size) {
        return new RetrieveKeysRequest[size];
    }
}
