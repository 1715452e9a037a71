/*
 * Converts a file-scheme Uri to a File built from its path, and throws IllegalArgumentException
 * for any other scheme or for a null path.
 */
package app.files

import android.net.Uri
import java.io.File

object UriUtils {

    fun toFile(uri: Uri): File {
        require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
        val path = uri.path
        requireNotNull(path) { "Uri path is null: $uri" }
        return File(path)
    }
}
