/*
 * Keeps profile pictures in a pictureProfile folder inside the app's private files directory,
 * doing all disk work on Dispatchers.IO. savePictureFromUri copies a picked image in, deletes the
 * source and returns a file: URI that deleteLocalFile later accepts. listSavedPictures reads the
 * folder out, and restorePictures replaces its whole contents.
 */
package app.notifications.scheduling

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ProfilePictureStore(private val context: Context) {
    /**
     * Does not create the folder; ensurePictureDirectory does, using mkdir, which makes only one
     * level and so needs filesDir to exist.
     */
    private fun getPictureDirectory(): File = File(context.filesDir, "pictureProfile")

    private suspend fun ensurePictureDirectory(): File = withContext(Dispatchers.IO) {
        File(context.filesDir, "pictureProfile").apply {
            if (exists().not()) {
                mkdir()
            }
        }
    }

    /**
     * Deletes local file.
     */
    suspend fun deleteLocalFile(uriString: String) = withContext(Dispatchers.IO) {
        val uri = Uri.parse(uriString)
        // Throws NullPointerException for a URI with no path; a file that is already gone is
        // ignored.
        val path = uri.path!!
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Lists saved pictures.
     */
    suspend fun listSavedPictures(): List<File> = withContext(Dispatchers.IO) {
        val pictureDir = getPictureDirectory()
        if (pictureDir.exists().not()) {
            return@withContext ArrayList()
        }
        // listFiles returns null on an I/O error, which also yields an empty list.
        val files = pictureDir.listFiles() ?: return@withContext ArrayList()
        files.toList()
    }

    /**
     * Restores pictures.
     */
    suspend fun restorePictures(files: List<File>) = withContext(Dispatchers.IO) {
        val pictureDir = ensurePictureDirectory()
        // Existing pictures are deleted first, so afterwards the folder holds only the given
        // files; two sources with the same name leave only the last one.
        pictureDir.listFiles().orEmpty().forEach { file ->
            file.delete()
        }
        files.forEach { sourceFile ->
            val targetFile = File(pictureDir, sourceFile.name)
            val sourceStream = FileInputStream(sourceFile)
            val targetStream = FileOutputStream(targetFile)
            sourceStream.copyTo(targetStream)
            sourceStream.close()
            targetStream.close()
        }
    }

    /**
     * Saves picture from uri.
     */
    suspend fun savePictureFromUri(uriString: String): String = withContext(Dispatchers.IO) {
        val sourceUri = Uri.parse(uriString)
        val mimeType = MimeTypeMap.getFileExtensionFromUrl(uriString)
        val pictureDir = ensurePictureDirectory()
        // Named by whole seconds, e.g. 12345678 ms gives profile_picture_12345.jpg for a .jpg URL,
        // so two saves in the same second with the same extension overwrite each other.
        val targetFile = File(pictureDir, "profile_picture_${System.currentTimeMillis() / 1000}.$mimeType")
        val inputStream = context.contentResolver.openInputStream(sourceUri)
        val outputStream = FileOutputStream(targetFile)
        // If the resolver returns no stream, an empty target file is still created and its URI
        // returned.
        inputStream?.copyTo(outputStream)
        inputStream?.close()
        outputStream.close()
        if (sourceUri.toString().contains("content:")) {
            try {
                context.contentResolver.delete(sourceUri, null, null)
            } catch (_: SecurityException) {
            } catch (_: UnsupportedOperationException) {
            }
        } else if (sourceUri.toString().contains("file:")) {
            val sourceFile = File(sourceUri.path!!)
            sourceFile.delete()
        }
        targetFile.toURI().toString()
    }
}
