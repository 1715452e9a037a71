/*
 * One string, the view model's fully qualified class name, serves as the map key and is matched by
 * name.
 */
package pdfgenerator;

/**
 * Lazy class key that binds the view model's provider into the view-model map; the class is named by its string so it loads only when asked for.
 */
public final class PdfGeneratorViewModelBindsKey {
    public static String lazyClassKeyName = "pdf2.PdfGeneratorViewModel";

    private PdfGeneratorViewModelBindsKey() {
    }
}
