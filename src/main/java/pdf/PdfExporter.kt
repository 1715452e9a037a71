/*
 * Draws each Picture onto its own page of a single PdfDocument that lives as long as this object,
 * then writes that document to a file. Call renderPages first, then saveToFile, and close last.
 */
package pdf

import android.graphics.Picture
import android.graphics.pdf.PdfDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * PDF 导出工具
 *
 * 用于将图片列表导出为 PDF 文件。
 */
class PdfExporter {
    private val document = PdfDocument()

    /**
     * 添加页面
     *
     * @param height 页面高度（默认A4纵向842）
     * @param width 页面宽度（默认A4纵向595）
     * @param pictures 图片列表
     */
    suspend fun renderPages(
        height: Int = 842,
        width: Int = 595,
        pictures: List<Picture>
    ) = withContext(Dispatchers.IO) {
        // Built once and reused for every page, so all pages share the same size.
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, pictures.size).create()
        // Repeated calls append more pages to the same document.
        pictures.forEach { picture ->
            val page = document.startPage(pageInfo)
            page.canvas.drawPicture(picture)
            document.finishPage(page)
        }
    }

    /**
     * 保存到文件
     *
     * @param file 目标文件
     */
    suspend fun saveToFile(file: File) = withContext(Dispatchers.IO) {
        // use closes the stream even if writeTo throws.
        FileOutputStream(file).use { document.writeTo(it) }
    }

    /**
     * 关闭文档并释放资源
     */
    fun close() {
        document.close()
    }
}
