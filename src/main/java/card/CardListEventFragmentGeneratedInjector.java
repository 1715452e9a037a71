/*
 * The component implements this to set a CardListEventFragment's injected fields.
 */
package card;

import com.dormerio.teo.birthdayremember.ui.card.ui.CardListEventFragment;

/**
 * Hilt_CardListEventFragment.inject casts the fragment component to this type.
 */
public interface CardListEventFragmentGeneratedInjector {
    void injectCardListEventFragment(CardListEventFragment cardListEventFragment);
}
