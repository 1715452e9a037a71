/*
 * Builds typed Navigation actions for leaving the data sheet screen. One leads to the
 * group-selection bottom sheet and carries a selected group id and a person id; the other leads to
 * the add flow and carries a person id. Each action keeps its arguments in a map keyed by argument
 * name, and getArguments copies them into a Bundle under the same keys for the destination to
 * read. equals, hashCode and toString are all computed from those arguments plus the action id, so
 * two actions holding the same values compare equal.
 */
package com.dormerio.teo.birthdayremember.ui.data_sheet.presentation;

import android.os.Bundle;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class DataSheetFragmentDirections {
  public static ActionToSelectGroup actionDataSheetFragmentToBottomSheetSelectGroup(long selectedGroupId, long personId) {
    return new ActionToSelectGroup(selectedGroupId, personId);
  }

  public static ActionToNavAdd actionDataSheetFragmentToNavAdd(long personId) {
    return new ActionToNavAdd(personId);
  }

  public static class ActionToSelectGroup implements NavDirections {
    /**
     * Raw map from argument name to boxed Long; the private constructor fills both keys, so the
     * getters below always find a value to unbox.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToSelectGroup(long selectedGroupId, long personId) {
        this.arguments.put("selectedGroupId", selectedGroupId);
        this.arguments.put("personId", personId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Only keys present in the map are copied, so the Bundle carries exactly what was stored
        // and nothing more.
        if (arguments.containsKey("selectedGroupId")) {
          long selectedGroupId = (Long) arguments.get("selectedGroupId");
          __result.putLong("selectedGroupId", selectedGroupId);
        }
        if (arguments.containsKey("personId")) {
          long personId = (Long) arguments.get("personId");
          __result.putLong("personId", personId);
        }
        return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dataSheetFragment_to_bottomSheetSelectGroup;
    }

    @SuppressWarnings("unchecked")
    public long getSelectedGroupId() {
      return (long) arguments.get("selectedGroupId");
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      return (long) arguments.get("personId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToSelectGroup that = (ActionToSelectGroup) object;
      // Key presence is compared before the values, so an action lacking an argument never matches
      // one that has it.
      if (arguments.containsKey("selectedGroupId") != that.arguments.containsKey("selectedGroupId")) {
        return false;
      }
      if (getSelectedGroupId() != that.getSelectedGroupId()) {
        return false;
      }
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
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
      // Folds each 64-bit id into an int by xoring its high and low halves. For selectedGroupId 5
      // and personId 7 the running result goes 1, 36, 1123, and is then 1123*31 plus the action
      // id.
      result = 31 * result + (int)(getSelectedGroupId() ^ (getSelectedGroupId() >>> 32));
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDataSheetFragmentToBottomSheetSelectGroup(actionId=" + getActionId() + "){"
          + "selectedGroupId=" + getSelectedGroupId()
          + ", personId=" + getPersonId()
          + "}";
    }
  }

  public static class ActionToNavAdd implements NavDirections {
    /**
     * Holds only personId, which the private constructor sets, so instances are obtained through
     * actionDataSheetFragmentToNavAdd.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionToNavAdd(long personId) {
        this.arguments.put("personId", personId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // personId is always present after construction, so this branch always copies it into the
        // Bundle.
        if (arguments.containsKey("personId")) {
          long personId = (Long) arguments.get("personId");
          __result.putLong("personId", personId);
        }
        return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_dataSheetFragment_to_nav_add;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
      return (long) arguments.get("personId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToNavAdd that = (ActionToNavAdd) object;
      if (arguments.containsKey("personId") != that.arguments.containsKey("personId")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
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
      // Same long-to-int fold as the group action; a personId of 7 gives 31*1+7 = 38 before the
      // action id is mixed in.
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDataSheetFragmentToNavAdd(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + "}";
    }
  }
}
