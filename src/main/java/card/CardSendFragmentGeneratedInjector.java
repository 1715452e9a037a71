/*
 * Declares the call through which the fragment component injects a CardSendFragment.
 */
package card;

import com.dormerio.teo.birthdayremember.ui.card.ui.CardSendFragment;

/**
 * Hilt_CardSendFragment.inject casts the fragment component to this type.
 */
public interface CardSendFragmentGeneratedInjector {
    void injectCardSendFragment(CardSendFragment cardSendFragment);
}
