/*
 * Holds the navigation arguments personId, day and month read from an Android Bundle. The
 * constructor is private, so fromBundle is the only way to build an instance. fromBundle stores
 * each value boxed in a map, the getters unbox them, and equals, hashCode and toString are all
 * built from those getters.
 */
package app.datefields;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class AddFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to its boxed value. fromBundle always puts all three keys, so the
     * getters never meet a missing entry.
     */
    private final HashMap values = new HashMap();

    private AddFragmentArgs() {
    }

    // Missing arguments default to -1.
    public static AddFragmentArgs fromBundle(Bundle bundle) {
        AddFragmentArgs addFragmentArgs = new AddFragmentArgs();
        bundle.setClassLoader(AddFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("personId")) {
            long personId = bundle.getLong("personId");
            addFragmentArgs.values.put("personId", Long.valueOf(personId));
        } else {
            // The default is written as the long literal -1L so it boxes to a Long. The (long)
            // cast in getPersonId would throw ClassCastException on a boxed Integer.
            addFragmentArgs.values.put("personId", -1L);
        }
        if (bundle.containsKey("day")) {
            int day = bundle.getInt("day");
            addFragmentArgs.values.put("day", Integer.valueOf(day));
        } else {
            addFragmentArgs.values.put("day", -1);
        }
        if (bundle.containsKey("month")) {
            int month = bundle.getInt("month");
            addFragmentArgs.values.put("month", Integer.valueOf(month));
        } else {
            addFragmentArgs.values.put("month", -1);
        }
        return addFragmentArgs;
    }

    public int getDay() {
        return (int) this.values.get("day");
    }

    public int getMonth() {
        return (int) this.values.get("month");
    }

    public long getPersonId() {
        return (long) this.values.get("personId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            AddFragmentArgs addFragmentArgs = (AddFragmentArgs) object;
            // Every instance comes from fromBundle and holds all three keys, so the containsKey
            // checks always agree and equality comes down to the three values.
            if (this.values.containsKey("personId") != addFragmentArgs.values.containsKey("personId") || getPersonId() != addFragmentArgs.getPersonId() || this.values.containsKey("day") != addFragmentArgs.values.containsKey("day") || getDay() != addFragmentArgs.getDay() || this.values.containsKey("month") != addFragmentArgs.values.containsKey("month") || getMonth() != addFragmentArgs.getMonth()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit personId to an int and mixes in day and month with factor 31. Example:
        // personId 5, day 3, month 7 gives ((5 + 31) * 31 + 3) * 31 + 7 = 34696.
        return ((((((int) (getPersonId() ^ (getPersonId() >>> 32))) + 31) * 31) + getDay()) * 31) + getMonth();
    }

    @Override
    public String toString() {
        return "AddFragmentArgs{personId=" + getPersonId() + ", day=" + getDay() + ", month=" + getMonth() + "}";
    }

}
