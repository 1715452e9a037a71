/*
 * Its value is identical to SelectEventViewModelBindsKey's string, so the key set and the provider
 * map refer to one class.
 */
package selectevent;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class SelectEventViewModelProvideKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.events.presentation.select_event.SelectEventViewModel";

    private SelectEventViewModelProvideKey() {
    }
}
