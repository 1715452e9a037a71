/*
 * Parcels a Bundle together with a list of DataItem entries, each holding a byte payload and a
 * string key. The constructor also indexes the list into a key-to-item map, which writeToParcel
 * does not write. BundledItemsCreator rebuilds objects through that same constructor, so the map
 * is always recomputed from the list.
 */
package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundledItems extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundledItems> CREATOR = new BundledItemsCreator();
    private final Bundle bundle;
    private final List items;
    /**
     * Built from the items at construction. When two items share a key, the later one in the list
     * wins, because put overwrites.
     */
    private final Map itemsByKey;

    public static class DataItem extends AbstractSafeParcelable {
        public static final Parcelable.Creator<DataItem> CREATOR = new DataItemCreator();
        private final byte[] data;
        private final String key;

        DataItem(byte[] data, String key) {
            this.data = data;
            this.key = key;
        }

        // Equality only compares the payload bytes, not the key.
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DataItem)) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            return Arrays.equals(this.data, ((DataItem) obj).data);
        }

        public byte[] getData() {
            return this.data;
        }

        public final String getKey() {
            return this.key;
        }

        @Override
        public int hashCode() {
            // Hashes only the byte contents, in line with equals, so two items with equal payloads
            // but different keys hash alike.
            return Objects.hashCode(Integer.valueOf(Arrays.hashCode(this.data)));
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeByteArray(out, 1, getData(), false);
            // Field ids 1 and 2 must match those read in DataItemCreator.
            SafeParcelWriter.writeString(out, 2, this.key, false);
            SafeParcelWriter.finishObjectHeader(out, start);
        }
    }

    BundledItems(Bundle bundle, List<DataItem> items) {
        this.bundle = bundle;
        this.items = items;
        HashMap hashMap = new HashMap();
        // items must be non-null; iterating a null list throws NullPointerException.
        for (DataItem dataItem : items) {
            hashMap.put(dataItem.getKey(), dataItem);
        }
        this.itemsByKey = hashMap;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = this.bundle;
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Field ids 1 and 2 must match those read in BundledItemsCreator; itemsByKey is not
        // written.
        SafeParcelWriter.writeBundle(out, 1, bundle, false);
        SafeParcelWriter.writeTypedList(out, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
