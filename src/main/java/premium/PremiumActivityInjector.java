/*
 * Its single method fills the injected fields of the PremiumActivity it is handed.
 */
package premium;

import com.dormerio.teo.birthdayremember.ui.premium.PremiumActivity;

/**
 * HiltPremiumActivity.injectIfNeeded casts the activity component to this type.
 */
public interface PremiumActivityInjector {

    void injectPremiumActivity(PremiumActivity activity);
}
