/*
 * A static setter the component calls with the HomeEventAdapter it provides; it writes
 * SearchFragment's eventAdapter field directly, so that field has to stay visible from this
 * package.
 */
package search;

import app.home.events.HomeEventAdapter;
import com.dormerio.teo.birthdayremember.ui.search.SearchFragment;

/**
 * Sets SearchFragment's injected list adapter, as the component calls it.
 */
public final class SearchFragmentInjector {
  private SearchFragmentInjector() {
  }

  public static void injectPersonListAdapter(SearchFragment instance, HomeEventAdapter personListAdapter) {
    instance.eventAdapter = personListAdapter;
  }
}
