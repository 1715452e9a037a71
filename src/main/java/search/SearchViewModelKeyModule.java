/*
 * provide always returns true; with a private constructor, no instance exists.
 */
package search;

/**
 * Marks SearchViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class SearchViewModelKeyModule {
    private SearchViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
