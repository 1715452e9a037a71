/*
 * Builds the single navigation request that leaves this screen: a NavDirections value carrying one
 * long, eventSelected, together with a navigation action resource id. The value is held in a
 * private map and copied into a Bundle on demand.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

public abstract class CardHomeFragmentDirections {
  @NonNull
  public static ActionCardHomeFragmentToCardListEventFragment actionCardHomeFragmentToCardListEventFragment(
      long eventSelected) {
    return new ActionCardHomeFragmentToCardListEventFragment(eventSelected);
  }

  public static class ActionCardHomeFragmentToCardListEventFragment implements NavDirections {
    /**
     * Only the constructor fills this map, so eventSelected is always present.
     */
    private final HashMap arguments = new HashMap();

    private ActionCardHomeFragmentToCardListEventFragment(long eventSelected) {
      this.arguments.put("eventSelected", eventSelected);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventSelected")) {
        long eventSelected = (Long) arguments.get("eventSelected");
        // Written as a primitive long, so the destination must read it with getLong under the key
        // eventSelected.
        __result.putLong("eventSelected", eventSelected);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_cardHomeFragment_to_cardListEventFragment;
    }

    @SuppressWarnings("unchecked")
    public long getEventSelected() {
      return (long) arguments.get("eventSelected");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardHomeFragmentToCardListEventFragment that = (ActionCardHomeFragmentToCardListEventFragment) object;
      // Both instances always hold the key, so equality rests on the selected value and the action
      // id.
      if (arguments.containsKey("eventSelected") != that.arguments.containsKey("eventSelected")) {
        return false;
      }
      if (getEventSelected() != that.getEventSelected()) {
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
      // XOR of the high and low 32-bit halves. eventSelected 7 stays 7, while 2^32 + 7 folds to 1
      // ^ 7 = 6.
      result = 31 * result + (int)(getEventSelected() ^ (getEventSelected() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCardHomeFragmentToCardListEventFragment(actionId=" + getActionId() + "){"
          + "eventSelected=" + getEventSelected()
          + "}";
    }
  }
}
