/*
 * Carries the same class name as AddViewModelBindsKey, so the key set and the provider map name
 * one view model.
 */
package addscreen;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class AddViewModelProvideKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddPersonViewModel";

    private AddViewModelProvideKey() {
    }
}
