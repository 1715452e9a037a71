/*
 * Builds paths only: getFile creates the folder but never the file, and it ignores the result of
 * mkdirs, which is also false when the folder already exists.
 */
package files

import android.content.Context
import java.io.File

/** Files the app keeps for itself in its cache, each in a folder of its own. */
class LocalFileManager(private val context: Context) {
    /** The file [name] in the cache folder [directory], which is made if it is missing. */
    fun getFile(directory: String, name: String): File {
        val folder = File(context.cacheDir, directory)
        folder.mkdirs()
        return File(folder, name)
    }
}
