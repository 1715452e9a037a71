/*
 * Assigns the given AdManager to the AddFragment's adMobHelper field and does nothing else.
 */
package app.datefields;

import app.ads2.AdManager;

import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddFragment;

public abstract class AddFragmentDependencies {
    public static void injectFactory(AddFragment addFragment, AdManager adManager) {
        addFragment.adMobHelper = adManager;
    }

}
