/*
 * Declares the one method the fragment component implements to set the injected members of a
 * PremiumFragment.
 */
package premium;

import com.dormerio.teo.birthdayremember.ui.premium.PremiumFragment;

/**
 * HiltPremiumFragment.injectFragment casts the fragment component to this type.
 */
public interface PremiumFragmentInjector {

    void injectPremiumFragment(PremiumFragment fragment);
}
