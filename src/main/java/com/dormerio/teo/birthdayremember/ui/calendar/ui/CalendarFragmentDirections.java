/*
 * Builds the two navigation requests that leave this screen, each as a NavDirections value pairing
 * a navigation action resource id with its arguments. A static factory stores the arguments in a
 * private map, and getArguments copies them into a Bundle under the same keys. equals, hashCode
 * and toString compare or print the action id together with those values.
 */
package com.dormerio.teo.birthdayremember.ui.calendar.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

public abstract class CalendarFragmentDirections {
  /**
   * Opens the data sheet for one person. personId and shouldShowAds travel as a long and a boolean
   * under keys of the same names.
   */
  @NonNull
  public static ActionCalendarFragmentToDataSheetFragment actionCalendarFragmentToDataSheetFragment(
      long personId, boolean shouldShowAds) {
    return new ActionCalendarFragmentToDataSheetFragment(personId, shouldShowAds);
  }

  /**
   * Opens the add flow with a day and a month as ints. The values are passed on as given, with no
   * range check.
   */
  @NonNull
  public static ActionCalendarFragmentToNavAdd actionCalendarFragmentToNavAdd(int day, int month) {
    return new ActionCalendarFragmentToNavAdd(day, month);
  }

  public static class ActionCalendarFragmentToDataSheetFragment implements NavDirections {
    /**
     * Raw map from argument key to boxed value. Only the constructor fills it, so both keys are
     * always present.
     */
    private final HashMap arguments = new HashMap();

    private ActionCalendarFragmentToDataSheetFragment(long personId, boolean shouldShowAds) {
      this.arguments.put("personId", personId);
      this.arguments.put("shouldShowAds", shouldShowAds);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("personId")) {
        // Unboxes the stored Long and writes it as a primitive long, so the receiver must read it
        // with getLong under the key personId.
        long personId = (Long) arguments.get("personId");
        __result.putLong("personId", personId);
      }
      if (arguments.containsKey("shouldShowAds")) {
        boolean shouldShowAds = (Boolean) arguments.get("shouldShowAds");
        __result.putBoolean("shouldShowAds", shouldShowAds);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_calendarFragment_to_dataSheetFragment;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      // Casting the map value to long unboxes it. The value is never null here because the
      // constructor always stores this key.
      return (long) arguments.get("personId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldShowAds() {
      return (boolean) arguments.get("shouldShowAds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCalendarFragmentToDataSheetFragment that = (ActionCalendarFragmentToDataSheetFragment) object;
      // Key presence is compared before values. Since both instances always hold both keys,
      // equality comes down to personId, shouldShowAds and the action id.
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("shouldShowAds") != that.arguments.containsKey("shouldShowAds")) {
        return false;
      }
      if (getShouldShowAds() != that.getShouldShowAds()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half. personId 5
      // gives 5, while personId 4294967296 (2^32) gives 4294967297, which casts to the int 1.
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      // With personId 5 and shouldShowAds true, the running value is 31*1+5 = 36, then 31*36+1 =
      // 1117. The action id is then added to 31*1117 = 34627.
      result = 31 * result + (getShouldShowAds() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCalendarFragmentToDataSheetFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", shouldShowAds=" + getShouldShowAds()
          + "}";
    }
  }

  public static class ActionCalendarFragmentToNavAdd implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCalendarFragmentToNavAdd(int day, int month) {
      this.arguments.put("day", day);
      this.arguments.put("month", month);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("day")) {
        // Stored as a boxed Integer, unboxed here and written with putInt, so the receiver reads
        // it with getInt under the key day.
        int day = (Integer) arguments.get("day");
        __result.putInt("day", day);
      }
      if (arguments.containsKey("month")) {
        int month = (Integer) arguments.get("month");
        __result.putInt("month", month);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_calendarFragment_to_nav_add;
    }

    @SuppressWarnings("unchecked")
    public int getDay() {
      return (int) arguments.get("day");
    }

    @SuppressWarnings("unchecked")
    public int getMonth() {
      return (int) arguments.get("month");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCalendarFragmentToNavAdd that = (ActionCalendarFragmentToNavAdd) object;
      if (arguments.containsKey("day") != that.arguments.containsKey("day")) {
        return false;
      }
      if (getDay() != that.getDay()) {
        return false;
      }
      if (arguments.containsKey("month") != that.arguments.containsKey("month")) {
        return false;
      }
      if (getMonth() != that.getMonth()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For day 14 and month 3: 31*1+14 = 45, then 31*45+3 = 1398, and the result is 31*1398 =
      // 43338 plus the action id.
      result = 31 * result + getDay();
      result = 31 * result + getMonth();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCalendarFragmentToNavAdd(actionId=" + getActionId() + "){"
          + "day=" + getDay()
          + ", month=" + getMonth()
          + "}";
    }
  }
}
