/*
 * provide returns the constant true, which is the set entry that marks this view model.
 */
package pdfgenerator;

/**
 * Marks PdfGeneratorViewModel as a Hilt view model in the activity's set of view-model keys.
 */
public final class PdfGeneratorViewModelKeyModule {
    private PdfGeneratorViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
