/*
 * Holds BackupViewModel's name as plain text, so a rename of that class must be copied into this
 * string by hand.
 */
package backup;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class BackupViewModelProvideKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel";

    private BackupViewModelProvideKey() {
    }
}
