/*
 * Reads a BundledItems from a parcel. Field 1 is the Bundle, field 2 is a typed list decoded
 * element by element with DataItem.CREATOR, and other ids are skipped. After checking the end
 * offset, it calls the constructor, which rebuilds the key map.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class BundledItemsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        // Stays null when field 2 is absent, and is then passed to the constructor as it is.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, header, BundledItems.DataItem.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundledItems(bundle, arrayList);
    }

    public final Object[] newArray(int size) {
        return new BundledItems[size];
    }
}
