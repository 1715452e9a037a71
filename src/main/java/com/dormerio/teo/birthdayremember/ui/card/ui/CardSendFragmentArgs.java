/*
 * Wraps the single cardId navigation argument. fromBundle reads it and fails if it is absent, and
 * toBundle writes it under the same key, so a bundle written by one is read back by the other.
 */
package com.dormerio.teo.birthdayremember.ui.card.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Arguments of the card send screen: the id of the card to send.
 */
public class CardSendFragmentArgs implements NavArgs {
  private final long cardId;

  private CardSendFragmentArgs(long cardId) {
    this.cardId = cardId;
  }

  /**
   * Read by navArgs(); cardId has no default, so a bundle without it throws.
   */
  @NonNull
  public static CardSendFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Set before any read, so the bundle unparcels its values with this class's loader.
    bundle.setClassLoader(CardSendFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("cardId")) {
      throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
    }
    return new CardSendFragmentArgs(bundle.getLong("cardId"));
  }

  public long getCardId() {
    return cardId;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putLong("cardId", cardId);
    return __result;
  }
}
