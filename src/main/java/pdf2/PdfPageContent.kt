/*
 * One PDF page's data: its month and the events listed on it.
 */
package pdf2

import eventdisplay.EventAndPersonDisplay
import java.time.Month

data class PdfPageContent(
    val month: Month,
    val events: List<EventAndPersonDisplay>
)
