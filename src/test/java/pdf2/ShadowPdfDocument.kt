/*
 * Replaces PdfDocument's native methods: startPage gives a Page on a bare Canvas whose drawing is
 * kept nowhere, finishPage records the page's width and height, and writeTo turns the recorded
 * sizes, in finishing order, into the PDF. The sizes are never cleared, so writeTo includes every
 * page finished so far.
 */
package pdf2

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The device's PDF writer, which has no native code under Robolectric: each finished page becomes
 * one blank page object of its size in a minimal PDF.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val sizes = mutableListOf<String>()

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page = ReflectionHelpers.callConstructor(
        PdfDocument.Page::class.java,
        ClassParameter.from(Canvas::class.java, Canvas()),
        ClassParameter.from(PdfDocument.PageInfo::class.java, info),
    )

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        sizes += "${page.info.pageWidth} ${page.info.pageHeight}"
    }

    @Implementation
    protected fun writeTo(out: OutputStream) {
        // Numbering follows list order: the catalog is 1, the page tree is 2, and page i is i+3,
        // so two pages give Kids [3 0 R 4 0 R].
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${sizes.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${sizes.size} >>",
        ) + sizes.map { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $it] >>" }
        val pdf = StringBuilder("%PDF-1.4\n")
        // The builder's length before each append is the object's byte offset, because the output
        // is ASCII with one byte per char.
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append("%010d 00000 n \n".format(it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(pdf.toString().toByteArray(Charsets.US_ASCII))
    }
}
