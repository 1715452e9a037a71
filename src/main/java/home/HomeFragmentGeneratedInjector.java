/*
 * The fragment component implements this method; the fragment's injected fields stay unset until
 * it is called.
 */
package home;

import com.dormerio.teo.birthdayremember.ui.home.ui.HomeFragment;

/**
 * What the fragment component does for Hilt_HomeFragment: inject a HomeFragment.
 */
public interface HomeFragmentGeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
