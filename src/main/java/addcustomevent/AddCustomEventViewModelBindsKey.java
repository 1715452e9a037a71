/*
 * Holds one value, the view model's full class name, which binding code reads; the private
 * constructor prevents instances.
 */
package addcustomevent;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class AddCustomEventViewModelBindsKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.events.presentation.add_custom_event.AddCustomEventViewModel";

    private AddCustomEventViewModelBindsKey() {
    }
}
