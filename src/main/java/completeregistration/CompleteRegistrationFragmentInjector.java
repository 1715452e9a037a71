/*
 * Holds one static setter that writes a DateUtils into CompleteRegistrationFragment's dateUtils
 * field. The field is assigned directly with no null check, so it must be visible from this
 * package.
 */
package completeregistration;

import app.notifications.scheduling.DateUtils;
import com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration.CompleteRegistrationFragment;

/**
 * Sets CompleteRegistrationFragment's injected field, as the component calls it.
 */
public final class CompleteRegistrationFragmentInjector {
    private CompleteRegistrationFragmentInjector() {
    }

    public static void injectDisplayHelper(CompleteRegistrationFragment instance, DateUtils displayHelper) {
        instance.dateUtils = displayHelper;
    }
}
