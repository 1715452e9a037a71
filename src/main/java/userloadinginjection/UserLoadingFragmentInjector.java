/*
 * The fragment component implements the one method to set the injected members of the
 * UserLoadingFragment passed in.
 */
package userloadinginjection;

import com.dormerio.teo.birthdayremember.ui.user.ui.user_loading.UserLoadingFragment;

/**
 * Hilt_UserLoadingFragment casts the fragment component to this type.
 */
public interface UserLoadingFragmentInjector {
    void injectUserLoadingFragment(UserLoadingFragment userLoadingFragment);
}
