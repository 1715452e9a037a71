/*
 * Backs up and restores zip archives through the Drive API, with each call run on the IO
 * dispatcher. An upload first gets a folder id from findOrCreateFolder and then creates the zip
 * with that folder as its only parent. listBackupFiles returns zip metadata, and the ids in it can
 * be passed to downloadFile, which streams the content into a local file.
 */
package app.backup

import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

class DriveBackupManager(
    private val driveService: Drive,
) {
    /**
     * Returns the id of the first non-trashed folder with this name and type. A new folder is
     * created only when the query matches nothing, so if several folders share the name, the first
     * one listed is used.
     */
    private suspend fun findOrCreateFolder(): String = withContext(Dispatchers.IO) {
        val folderName = "birthday_remember4"
        val mimeType = "application/vnd.google-apps.folder"
        val query =
            "name = '$folderName' and mimeType = '$mimeType' and trashed != true"
        val results = driveService.files().list()
            .setQ(query)
            .execute()
        if (results.files.isNotEmpty()) {
            results.files[0].id
        } else {
            val fileMetadata = File()
                .setName(folderName)
                .setMimeType(mimeType)
            val folder = driveService.files().create(fileMetadata).execute()
            folder.id
        }

    }

    suspend fun listBackupFiles(): FileList = withContext(Dispatchers.IO) {
        // The query matches every non-trashed zip the account can see, not only the ones under the
        // backup folder.
        driveService.files().list()
            .setQ("mimeType = 'application/zip'  and trashed != true")
            .execute()
    }

    suspend fun downloadFile(fileId: String, file: java.io.File) {
        withContext(Dispatchers.IO) {
            // Opening the stream creates or truncates the target file before the download starts,
            // and use closes it even if the download throws.
            FileOutputStream(file).use { outputStream ->
                driveService.files().get(fileId).executeMediaAndDownloadTo(outputStream)

            }

        }
    }

    suspend fun uploadZip(zipFile: java.io.File, fileName: String) {
        withContext(Dispatchers.IO) {
            // The folder is resolved on every upload, so a folder that was deleted or trashed is
            // created again.
            val parent = findOrCreateFolder()
            val fileMetadata = File()
                .setName(fileName)
                .setParents(listOf(parent))
                .setMimeType("application/zip")
            val mediaContent = FileContent("application/zip", zipFile)
            driveService.files().create(fileMetadata, mediaContent).execute()
        }
    }
}
