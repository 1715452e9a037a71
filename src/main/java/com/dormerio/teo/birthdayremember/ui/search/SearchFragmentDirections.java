/*
 * Describes the navigation from the search screen to the data sheet screen, carrying a person id
 * and an ads flag. The static factory stores both values in an untyped map. getArguments copies
 * them into a Bundle under the keys personId and shouldShowAds, and getActionId names the action
 * in the navigation graph. equals, hashCode and toString read the values back through the typed
 * getters, so two actions built from equal values compare equal.
 */
package com.dormerio.teo.birthdayremember.ui.search;

import android.os.Bundle;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class SearchFragmentDirections {
  public static ActionSearchFragmentToDataSheetFragment actionSearchFragmentToDataSheetFragment(
        long personId, boolean shouldShowAds) {
    return new ActionSearchFragmentToDataSheetFragment(personId, shouldShowAds);
  }

  public static class ActionSearchFragmentToDataSheetFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. Values are stored boxed as Long and Boolean and unboxed by
     * the primitive casts in the getters.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSearchFragmentToDataSheetFragment(long personId, boolean shouldShowAds) {
      this.arguments.put("personId", personId);
      this.arguments.put("shouldShowAds", shouldShowAds);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Only keys present in the map are written. The constructor always sets both keys, so the
      // bundle always holds both values.
      if (arguments.containsKey("personId")) {
        long personId = (long) arguments.get("personId");
        __outBundle.putLong("personId", personId);
      }
      if (arguments.containsKey("shouldShowAds")) {
        boolean shouldShowAds = (boolean) arguments.get("shouldShowAds");
        __outBundle.putBoolean("shouldShowAds", shouldShowAds);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_searchFragment_to_dataSheetFragment;
    }

    @SuppressWarnings("unchecked")
    public long getPersonId() {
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
      ActionSearchFragmentToDataSheetFragment that = (ActionSearchFragmentToDataSheetFragment) object;
      // Presence is compared before value, so an action missing an argument never equals one that
      // has it.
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
      // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode does.
      // For example, id 5 gives 5, and id 4294967296 (2^32) gives 1.
      result = 31 * result + (int)(getPersonId() ^ (getPersonId() >>> 32));
      // Booleans count as 1 or 0, so two actions that differ only in the ads flag hash
      // differently.
      result = 31 * result + (getShouldShowAds() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchFragmentToDataSheetFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", shouldShowAds=" + getShouldShowAds()
          + "}";
    }
  }
}
