/*
 * Contract a generated component implements so that SettingsFragmentBase can inject a
 * SettingsFragment.
 */
package app.preferences;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.SettingsFragment;

public interface SettingsFragmentInjector{

    void injectSettingsFragment(SettingsFragment sf);
}
