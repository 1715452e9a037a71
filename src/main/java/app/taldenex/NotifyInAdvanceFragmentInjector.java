/*
 * Injection entry point: an implementing component fills in the dependencies of the
 * TaldeNexFragment it is given.
 */
package app.taldenex;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.notify_in_advance_screen.TaldeNexFragment;

/**
 * Injects the notify-in-advance screen. The fragment component implements it.
 */
public interface NotifyInAdvanceFragmentInjector {
    void injectTaldeNexFragment(TaldeNexFragment fragment);
}
