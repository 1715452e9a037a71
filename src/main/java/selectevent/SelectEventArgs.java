/*
 * fromBundle is the only way to build the args from outside, since the constructor is private; it
 * checks the bundle and keeps the id array. equals, hashCode and toString work on the array's
 * contents, so two args with the same ids compare equal.
 */
package selectevent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;

/**
 * Arguments of the select-event sheet: the ids of the event types the add form already shows.
 */
public class SelectEventArgs implements NavArgs {
    private long[] eventDisplayed;

    private SelectEventArgs() {
    }

    @NonNull
    public static SelectEventArgs fromBundle(@NonNull Bundle bundle) {
        SelectEventArgs args = new SelectEventArgs();
        // The class loader is set before any value is read, so the bundle unparcels with this
        // app's classes.
        bundle.setClassLoader(SelectEventArgs.class.getClassLoader());
        // A missing key and a stored null both throw IllegalArgumentException, each with its own
        // message.
        if (!bundle.containsKey("eventDisplayed")) {
            throw new IllegalArgumentException("Required argument \"eventDisplayed\" is missing and does not have an android:defaultValue");
        }
        long[] eventDisplayed = bundle.getLongArray("eventDisplayed");
        if (eventDisplayed == null) {
            throw new IllegalArgumentException("Argument \"eventDisplayed\" is marked as non-null but was passed a null value.");
        }
        // The array is kept without a copy, and getEventDisplayed returns that same array.
        args.eventDisplayed = eventDisplayed;
        return args;
    }

    @NonNull
    public long[] getEventDisplayed() {
        return eventDisplayed;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        return Arrays.equals(eventDisplayed, ((SelectEventArgs) object).eventDisplayed);
    }

    @Override
    public int hashCode() {
        // 31 plus the contents' hash: an empty array hashes to 1, so the result is 32.
        return 31 + Arrays.hashCode(eventDisplayed);
    }

    @Override
    public String toString() {
        return "SelectEventArgs{eventDisplayed=" + Arrays.toString(eventDisplayed) + "}";
    }
}
