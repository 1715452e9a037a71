/*
 * The fragment component implements injectSearchFragment to set the members a SearchFragment has
 * marked for injection.
 */
package searchinjection;

import com.dormerio.teo.birthdayremember.ui.search.SearchFragment;

/**
 * What the fragment component does for Hilt_SearchFragment: inject a SearchFragment.
 */
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
