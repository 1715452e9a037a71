/*
 * UI state: the ordered pages waiting to be drawn and captured.
 */
package pdf2

data class PdfGeneratorState(
    val pdfPageContentList: List<PdfPageContent> = emptyList()
)
