/*
 * Declares the one injection call the fragment component makes for a UserFragment.
 */
package app.user.viewmodel;

import com.dormerio.teo.birthdayremember.ui.user.ui.user.UserFragment;

/**
 * Hilt_UserFragment casts the fragment component to this type.
 */
public interface UserFragmentInjector {
    void injectUserFragment(UserFragment userFragment);
}
