/*
 * Events sent to the PDF generator; one reports a captured page.
 */
package pdf2

import android.graphics.Picture

sealed interface PdfGeneratorEvent {
    data class OnPageCaptured(val picture: Picture, val index: Int) : PdfGeneratorEvent
}
