/*
 * provide returns the constant true, which is the set entry that marks this view model.
 */
package pdfready;

/**
 * Marks PdfReadyViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class PdfReadyViewModelKeyModule {
    private PdfReadyViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
