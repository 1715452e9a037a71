/*
 * Keeps card images as files: copyAssetToUri copies a named asset from the hbcard asset folder
 * into a matching hbcard directory under the app's files dir and returns a FileProvider content
 * URI, and clearCardFiles empties that directory. The other methods pass card queries and the
 * allowed flag through to the DAO, and file work runs on Dispatchers.IO.
 */
package app.card

import android.content.Context
import androidx.core.content.FileProvider
import app.event.dao.EventDao
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdateCardAllowed
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import share.ShareResult

class CardFileRepository(
    private val context: Context,
    private val cardDAO: EventDao,
    private val externalScope: CoroutineScope
) {

    fun observeCard(id: Long) = cardDAO.getCardById(id)
    fun observeCardFlow(id: Long) = cardDAO.getCardsByEvent(id)


    /**
     * Deletes only the direct entries of the hbcard directory; a missing directory or a null
     * listing leaves nothing to do.
     */
    suspend fun clearCardFiles() {
        withContext(Dispatchers.IO) {
            val path: String =
                context.filesDir.toString() + File.separator + "hbcard"
            val directory = File(path)
            if (directory.exists()) {
                val files = directory.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) file.delete()
                }
            }
        }
    }

    // Copies a bundled card asset into app storage (once) and returns a content URI for it.
    suspend fun copyAssetToUri(name: String): ShareResult {
        return withContext(Dispatchers.IO) {
            val assetManager = context.assets
            try {
                val ins = assetManager.open("hbcard" + File.separator + name)
                val directory = File(context.filesDir.toString() + File.separator + "hbcard")
                if (!directory.exists()) {
                    directory.mkdir()
                }

                val file = File(directory, name)

                // An existing copy is reused unchanged, so each asset is written once until
                // clearCardFiles removes it.
                if (!file.exists()) {
                    val out: OutputStream = FileOutputStream(file)
                    copyBytes(ins, out)
                    ins.close()
                    out.flush()
                    out.close()
                }

                // The authority has to match a FileProvider declared for the app, or getUriForFile
                // throws and the catch below returns an error.
                val fileUri = FileProvider.getUriForFile(
                    context,
                    "com.example.birthdayremember.fileprovider",
                    file
                )
                ShareResult.Success(fileUri)
            } catch (e: Exception) {
                e.printStackTrace()
                ShareResult.Error(e)
            }
        }
    }

    suspend fun setCardAllowed(eventId: Long) {
        withContext(Dispatchers.IO) {
            // Launching in externalScope lets the update finish even if the caller is cancelled
            // while join waits.
            val job = externalScope.launch {
                cardDAO.updateCardAllowed(
                    UpdateCardAllowed(
                        cardId = eventId,
                        isAllowed = true
                    )
                )
            }
            job.join()
        }
    }

    @Throws(IOException::class)
    private fun copyBytes(`in`: InputStream, out: OutputStream) {
        // Only the count read is written, since the last chunk may be short: a 2500-byte asset
        // goes as 1024, 1024 and 452 bytes.
        val buffer = ByteArray(1024)
        var read: Int
        while (true) {
            read = `in`.read(buffer)
            if (read == -1) {
                break
            }
            out.write(buffer, 0, read)
        }
    }

}
