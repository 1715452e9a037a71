/*
 * The fragment component implements this method; the fragment's injected fields stay unset until
 * it is called.
 */
package forgotpasswordinjection;

import com.dormerio.teo.birthdayremember.ui.user.ui.forgot_password.ForgotPasswordFragment;

/**
 * Hilt_ForgotPasswordFragment casts the fragment component to this type.
 */
public interface ForgotPasswordFragment_GeneratedInjector {
    void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
