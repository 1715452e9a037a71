/*
 * Holds the one action out of the card send screen, which leads to the wishes dialog. The action
 * has no arguments, so an ActionOnlyNavDirections carrying just the id is enough.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dormerio.teo.birthdayremember.R;

/**
 * Navigation actions leaving the card send screen.
 */
public class CardSendFragmentDirections {
  /**
   * Private, so the class serves only through its static method.
   */
  private CardSendFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCardSendFragmentToWishesDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_cardSendFragment_to_wishesDialogFragment);
  }
}
