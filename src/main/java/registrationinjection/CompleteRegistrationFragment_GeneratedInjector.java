/*
 * Its single method is implemented by the fragment component and sets the injected members of the
 * CompleteRegistrationFragment it is given.
 */
package registrationinjection;

import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationFragment;

/**
 * Hilt_CompleteRegistrationFragment casts the fragment component to this type.
 */
public interface CompleteRegistrationFragment_GeneratedInjector {
    void injectCompleteRegistrationFragment(CompleteRegistrationFragment completeRegistrationFragment);
}
