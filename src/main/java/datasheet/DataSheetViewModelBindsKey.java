/*
 * Holds the same class name as DataSheetViewModelProvideKey; the private constructor keeps this
 * constant holder from being instantiated.
 */
package datasheet;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class DataSheetViewModelBindsKey {
    public static String lazyClassKeyName = "com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetViewModel";

    private DataSheetViewModelBindsKey() {
    }
}
