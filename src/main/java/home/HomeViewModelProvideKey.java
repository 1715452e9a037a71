/*
 * Holds the same class name as HomeViewModelBindsKey; its private constructor prevents instances.
 */
package home;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class HomeViewModelProvideKey {
    public static String lazyClassKeyName = "events.EventsViewModel";

    private HomeViewModelProvideKey() {
    }
}
