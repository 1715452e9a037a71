/*
 * The string names SelectGroupViewModel, not SelectGroupsViewModel, and is identical to
 * SelectGroupsViewModelProvideKey's, so the two keys stay paired.
 */
package selectgroups;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class SelectGroupsViewModelBindsKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen.SelectGroupViewModel";

    private SelectGroupsViewModelBindsKey() {
    }
}
