/*
 * Reads the avatar bottom sheet's navigation arguments out of a Bundle and exposes the one
 * required string, selectedPhoto. Instances come only from fromBundle, which either stores a
 * non-null photo or throws, so a built object always holds that key.
 */
package app.avatar;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class AvatarBottomSheetArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; only fromBundle writes to it.
     */
    private final HashMap arguments = new HashMap();

    private AvatarBottomSheetArgs() {}

    public static AvatarBottomSheetArgs fromBundle(Bundle bundle) {
        final AvatarBottomSheetArgs res = new AvatarBottomSheetArgs();
        // Set before any read so values in the bundle are unparcelled with this class's loader.
        bundle.setClassLoader(AvatarBottomSheetArgs.class.getClassLoader());
        if (bundle.containsKey("selectedPhoto")) {
            String selectedPhoto = bundle.getString("selectedPhoto");
            if (selectedPhoto == null) {
                throw new IllegalArgumentException("Argument \"selectedPhoto\" is marked as non-null but was passed a null value.");
            }
            res.arguments.put("selectedPhoto", selectedPhoto);
        } else {
            throw new IllegalArgumentException("Required argument \"selectedPhoto\" is missing and does not have an android:defaultValue");
        }
        return res;
    }

    public String getSelectedPhoto() {
        return (String) arguments.get("selectedPhoto");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AvatarBottomSheetArgs that = (AvatarBottomSheetArgs) obj;
        if (arguments.containsKey("selectedPhoto") != that.arguments.containsKey("selectedPhoto")) {
            return false;
        }
        // Null-safe string comparison; key presence was already compared just above.
        if (getSelectedPhoto() != null ? !getSelectedPhoto().equals(that.getSelectedPhoto()) : that.getSelectedPhoto() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null photo gives 31; a photo of "a" gives 31 + 97 = 128.
        return 31 + (getSelectedPhoto() != null ? getSelectedPhoto().hashCode() : 0);
    }

    public String toString() {
        return "AvatarBottomSheetArgs{selectedPhoto=" + getSelectedPhoto() + "}";
    }
}
