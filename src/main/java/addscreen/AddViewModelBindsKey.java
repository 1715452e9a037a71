/*
 * Holds one value, the view model's full class name, for binding code to read; the private
 * constructor prevents instances.
 */
package addscreen;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class AddViewModelBindsKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add.AddPersonViewModel";

    private AddViewModelBindsKey() {
    }
}
