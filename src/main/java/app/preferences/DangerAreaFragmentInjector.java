/*
 * Contract a generated component implements so that BaseFragment can inject a DangerAreaFragment.
 */
package app.preferences;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.DangerAreaFragment;

public interface DangerAreaFragmentInjector{

    void injectDangerAreaFragment(DangerAreaFragment daf);
}
