/*
 * Builds the two navigation requests that leave this screen. One carries a long cardId, and the
 * other carries a non-null String under the key premium_open_from. Each factory stores its
 * argument in a private map, getArguments copies it into a Bundle, and equals and hashCode combine
 * the stored value with the navigation action resource id.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

import java.util.HashMap;

public abstract class CardListEventFragmentDirections {
  /**
   * Passes the card id along unchanged as a long; no range check is made.
   */
  @NonNull
  public static ActionCardListEventFragmentToCardSendFragment actionCardListEventFragmentToCardSendFragment(
      long cardId) {
    return new ActionCardListEventFragmentToCardSendFragment(cardId);
  }

  /**
   * Null is rejected at construction time, so a caller gets the failure here rather than at the
   * destination.
   */
  @NonNull
  public static ActionCardListEventFragmentToPremiumFragmentCard actionCardListEventFragmentToPremiumFragmentCard(
      @NonNull String premiumOpenFrom) {
    return new ActionCardListEventFragmentToPremiumFragmentCard(premiumOpenFrom);
  }

  public static class ActionCardListEventFragmentToCardSendFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCardListEventFragmentToCardSendFragment(long cardId) {
      // This is the only write to the map, so cardId is always present afterwards.
      this.arguments.put("cardId", cardId);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cardId")) {
        long cardId = (Long) arguments.get("cardId");
        // Copied with putLong under the key cardId, which is the key the destination must read.
        __result.putLong("cardId", cardId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_cardListEventFragment_to_cardSendFragment;
    }

    @SuppressWarnings("unchecked")
    public long getCardId() {
      return (long) arguments.get("cardId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardListEventFragmentToCardSendFragment that = (ActionCardListEventFragmentToCardSendFragment) object;
      if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
        return false;
      }
      if (getCardId() != that.getCardId()) {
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
      // For cardId 3 the fold gives 3, so the result is 31*(31*1+3) + actionId = 1054 + actionId.
      result = 31 * result + (int)(getCardId() ^ (getCardId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCardListEventFragmentToCardSendFragment(actionId=" + getActionId() + "){"
          + "cardId=" + getCardId()
          + "}";
    }
  }

  public static class ActionCardListEventFragmentToPremiumFragmentCard implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCardListEventFragmentToPremiumFragmentCard(@NonNull String premiumOpenFrom) {
      // Throws IllegalArgumentException for null even though the parameter is annotated non-null,
      // because the annotation alone does not stop a null at run time.
      if (premiumOpenFrom == null) {
        throw new IllegalArgumentException("Argument \"premium_open_from\" is marked as non-null but was passed a null value.");
      }
      // The map and Bundle key is premium_open_from, not the camel-case getter name, so the
      // destination must read that exact key.
      this.arguments.put("premium_open_from", premiumOpenFrom);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("premium_open_from")) {
        String premiumOpenFrom = (String) arguments.get("premium_open_from");
        // Written with putString. Any string, including an empty one, is passed through, since
        // only null is rejected.
        __result.putString("premium_open_from", premiumOpenFrom);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_cardListEventFragment_to_premiumFragmentCard;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPremiumOpenFrom() {
      return (String) arguments.get("premium_open_from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCardListEventFragmentToPremiumFragmentCard that = (ActionCardListEventFragmentToPremiumFragmentCard) object;
      if (arguments.containsKey("premium_open_from") != that.arguments.containsKey("premium_open_from")) {
        return false;
      }
      // Strings are compared by content with equals, not by reference.
      if (getPremiumOpenFrom() != null ? !getPremiumOpenFrom().equals(that.getPremiumOpenFrom()) : that.getPremiumOpenFrom() != null) {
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
      // Uses String.hashCode, so equal strings give equal hashes, as equals requires.
      result = 31 * result + (getPremiumOpenFrom() != null ? getPremiumOpenFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCardListEventFragmentToPremiumFragmentCard(actionId=" + getActionId() + "){"
          + "premiumOpenFrom=" + getPremiumOpenFrom()
          + "}";
    }
  }
}
