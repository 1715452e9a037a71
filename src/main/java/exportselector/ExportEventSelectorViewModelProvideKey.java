/*
 * Holds the same class name as ExportEventSelectorViewModelBindsKey; the private constructor
 * prevents instances of this constant holder.
 */
package exportselector;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class ExportEventSelectorViewModelProvideKey {
    public static String lazyClassKeyName = "app.eventsearch.EventSearchViewModel";

    private ExportEventSelectorViewModelProvideKey() {
    }
}
