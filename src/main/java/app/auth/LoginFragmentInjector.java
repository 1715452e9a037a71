/*
 * The component implements injectLoginFragment and, within it, supplies the fragment's sign-in
 * helper through injectSignInHelper, which writes the field directly, so the field must stay
 * reachable from this package.
 */
package app.auth;

import adapters.CredentialSignIn;
import com.dormerio.teo.birthdayremember.ui.user.ui.login.LoginFragment;

/**
 * Hilt_LoginFragment casts the fragment component to this type; the component sets the fragment's
 * injected field through the static method.
 */
public interface LoginFragmentInjector {
    void injectLoginFragment(LoginFragment loginFragment);

    static void injectSignInHelper(LoginFragment instance, CredentialSignIn signInHelper) {
        instance.googleCredentialManager = signInHelper;
    }
}
