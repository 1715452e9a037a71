/*
 * Its static setter writes the adapter straight into the fragment's personListAdapter field, so
 * that field must be public.
 */
package home;

import app.home.events.HomeEventAdapter;
import com.dormerio.teo.birthdayremember.ui.home.ui.HomeFragment;

/**
 * Sets HomeFragment's injected field, as the component calls it.
 */
public final class HomeFragmentInjector {
  private HomeFragmentInjector() {
  }

  public static void injectPersonListAdapter(HomeFragment instance, HomeEventAdapter personListAdapter) {
    instance.personListAdapter = personListAdapter;
  }
}
