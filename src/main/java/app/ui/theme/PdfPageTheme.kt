/*
 * Supplies the fixed colour and sizes a PDF page uses; composables reach the sizes through
 * MaterialTheme.dimensions.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color

/** The month heading's colour on a PDF page, which prints on white. */
val HeaderColor = Color(0xFF1565C0)

/**
 * Spacing and avatar size of a PDF page in page units (1/72 inch; an A4 page is 595 x 842), which
 * the page layout converts with the screen density so the recorded page keeps its proportions.
 */
class PdfDimensions(val spaceSmall: Int = 8, val spaceMedium: Int = 16, val avatarSize: Int = 32)

/**
 * One shared instance with the default values, so every read of dimensions returns the same
 * object.
 */
private val pdfDimensions = PdfDimensions()

val MaterialTheme.dimensions: PdfDimensions
    get() = pdfDimensions
