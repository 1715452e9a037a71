/*
 * Holds the same class name as DataSheetViewModelBindsKey; the private constructor keeps this
 * constant holder from being instantiated.
 */
package datasheet;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class DataSheetViewModelProvideKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetViewModel";

    private DataSheetViewModelProvideKey() {
    }
}
