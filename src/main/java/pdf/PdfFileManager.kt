/*
 * copyPdf runs on the given dispatcher, reads the source through the content resolver and streams
 * it into the target, returning the number of bytes copied.
 */
package pdf

import android.content.Context
import android.net.Uri
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Copies a made PDF to where the user chose to keep it. */
class PdfFileManager(private val context: Context, private val dispatcher: CoroutineDispatcher) {
    suspend fun copyPdf(source: Uri, target: Uri) = withContext(dispatcher) {
        val resolver = context.contentResolver
        val input = resolver.openInputStream(source) ?: throw IOException("Cannot read $source")
        input.use {
            // Mode "wt" truncates the target, so a shorter PDF leaves no old bytes behind; if this
            // line fails, the input is still closed.
            val output = resolver.openOutputStream(target, "wt") ?: throw IOException("Cannot write $target")
            output.use { input.copyTo(it) }
        }
    }
}
