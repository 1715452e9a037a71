/*
 * The string must equal the view model's full class name, since the key is compared as text.
 */
package pdfgenerator;

/**
 * Lazy class key that keys the view model in the set of view-model keys; the class is named by its string so it loads only when asked for.
 */
public final class PdfGeneratorViewModelProvideKey {
    public static String lazyClassKeyName = "pdf2.PdfGeneratorViewModel";

    private PdfGeneratorViewModelProvideKey() {
    }
}
