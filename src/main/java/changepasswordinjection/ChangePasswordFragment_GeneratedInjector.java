/*
 * The fragment component implements this single method to inject a ChangePasswordFragment's
 * fields.
 */
package changepasswordinjection;

import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordFragment;

/**
 * Hilt_ChangePasswordFragment casts the fragment component to this type.
 */
public interface ChangePasswordFragment_GeneratedInjector {
    void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
