/*
 * Static setters that write a DateUtils into SettingsFragment.dateUtils and a ConsentManager into
 * its gdprHelper field, with no null checks.
 */
package app.preferences;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.SettingsFragment;

import app.notifications.scheduling.DateUtils;

import app.ads2.ConsentManager;

public abstract class SettingsFragmentInjection{

    public static void injectPrimaryDependency(SettingsFragment sf, DateUtils du){
        sf.dateUtils = du;
    }

    public static void injectSecondaryDependency(SettingsFragment sf, ConsentManager cm){
        sf.gdprHelper = cm;
    }

}
