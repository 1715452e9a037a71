/*
 * Static setters the component calls to fill a CardListEventFragment's adapter and ad manager;
 * each assigns the public field directly, with no null check.
 */
package card;

import app.ads2.AdManager;
import app.ui.list.CardAdapter;

import com.dormerio.teo.birthdayremember.ui.card.ui.CardListEventFragment;

/**
 * Sets the injected fields of a CardListEventFragment.
 */
public final class CardListEventFragmentInjector {
    /**
     * Private, so no instance can be made.
     */
    private CardListEventFragmentInjector() {
    }

    public static void injectCardEventsAdapter(CardListEventFragment instance, CardAdapter cardEventsAdapter) {
        instance.cardEventsAdapter = cardEventsAdapter;
    }

    public static void injectAdManager(CardListEventFragment instance, AdManager adManager) {
        instance.adManager = adManager;
    }
}
