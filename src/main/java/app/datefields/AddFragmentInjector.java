/*
 * Declares one method that receives an AddFragment to inject.
 */
package app.datefields;

import com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddFragment;

public interface AddFragmentInjector {
    void injectAddFragment(AddFragment addFragment);
}
