/*
 * Holds the same class name as ExportEventSelectorViewModelProvideKey; the private constructor
 * prevents instances of this constant holder.
 */
package exportselector;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class ExportEventSelectorViewModelBindsKey {
    public static String lazyClassKeyName = "app.eventsearch.EventSearchViewModel";

    private ExportEventSelectorViewModelBindsKey() {
    }
}
