/*
 * The static method writes the CredentialSignIn into googleCredentialManager, though its parameter
 * is named signInHelper; because it sets the field directly, that field cannot be private.
 */
package signup;

import adapters.CredentialSignIn;
import com.dormerio.teo.birthdayremember.ui.user.ui.sign_up.SignUpFragment;

/**
 * Hilt_SignUpFragment casts the fragment component to this type; the component sets the fragment's
 * injected field through the static method.
 */
public interface SignUpFragmentInjector {
    void injectSignUpFragment(SignUpFragment signUpFragment);

    static void injectSignInHelper(SignUpFragment instance, CredentialSignIn signInHelper) {
        instance.googleCredentialManager = signInHelper;
    }
}
