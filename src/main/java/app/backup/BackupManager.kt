/*
 * Backs up the app's data into a zip file chosen by the user and restores it again. To back up,
 * each table is exported into a private cache folder, the saved profile pictures are added, and
 * everything is zipped into the document behind the given Uri. To restore, the zip is unpacked
 * into a second cache folder, the entries are sorted by file extension, the CSV files are
 * imported, and the rows go to the DAOs and the picture store. Both directions run on the IO
 * dispatcher. Each cache folder is created on demand and removed by its matching clear method,
 * which neither backup method calls itself.
 */
package app.backup

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.event.dao.PersonUpdateDao
import app.event.dao.EventSyncDao
import app.event.dao.BirthdayGroupDao
import app.event.dao.TransactionalDao
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import app.logging.AppLogger
import app.notifications.scheduling.ProfilePictureStore
import app.wish.db.ElbeNiaDao
import app.wish.model.ElbeNia
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackupManager(
    private val context: Context,
    private val csvManager: BackupCsvManager,
    private val photoManager: ProfilePictureStore,
    private val personDao: PersonUpdateDao,
    private val eventDao: EventSyncDao,
    private val eventTypeDao: TransactionalDao,
    private val groupDao: BirthdayGroupDao,
    private val elbeNiaDao: ElbeNiaDao

) {

    // region cache dirs

    private suspend fun ensureBackupCacheDir(): File = withContext(Dispatchers.IO) {
        // Holds the exports made by writeBackupZip; clearBackupCache removes the folder by the
        // same name.
        val directory = File(context.cacheDir, "bck_cache")

        if (!directory.exists()) {
            directory.mkdir()
        }

        return@withContext directory
    }

    private suspend fun ensureExtBackupCacheDir(): File = withContext(Dispatchers.IO) {
        // Holds the entries unpacked by restoreFromZip and is kept apart from the export folder;
        // clearExtBackupCache removes it.
        val directory = File(context.cacheDir, "ext_bck_cache")

        if (!directory.exists()) {
            directory.mkdir()
        }

        return@withContext directory
    }

    /**
     * Fallback event types for a backup that carries none: ids 1 to 3, each with string keys that
     * name resources and a final flag set to true.
     */
    private fun createDefaultEventTypes() = mutableListOf(
        EventType(
            1L,
            "birthday",
            "colorBirthday",
            "ic_birthday_24dp",
            true
        ),
        EventType(
            2L,
            "anniversary",
            "colorAnniversary",
            "ic_anniversary_24dp",
            true
        ),
        EventType(
            3L,
            "death_event_type",
            "colorDeath",
            "ic_death_ribbon_24dp",
            true
        ),
    )

    /**
     * Fallback wish groups for a backup that has none: 34 entries with ids 1 to 34, so id 7 gets
     * the name "wishes_7", each with the flag true.
     */
    private fun createDefaultWishGroups() =
        (1..34).map { i ->
            ElbeNia(i.toLong(), "wishes_$i", true)
        }

    suspend fun clearBackupCache() {
        withContext(Dispatchers.IO) {

            val cacheDir = File(context.cacheDir, "bck_cache")

            if (cacheDir.exists() && cacheDir.isDirectory) {

                // Files are deleted before the folder because File.delete only removes an empty
                // directory; listFiles returns null on an I/O error, and then no files are
                // deleted.
                cacheDir.listFiles()?.forEach {
                    it.delete()
                }

                cacheDir.delete()
            }
        }
    }

    suspend fun clearExtBackupCache() {
        withContext(Dispatchers.IO) {

            val cacheDir = File(context.cacheDir, "ext_bck_cache")

            if (cacheDir.exists() && cacheDir.isDirectory) {

                // Same order as in clearBackupCache: the contents go first, then the emptied
                // folder.
                cacheDir.listFiles()?.forEach {
                    it.delete()
                }

                cacheDir.delete()
            }
        }
    }

    // end region

    fun getTempDbFile() = File(context.cacheDir, "temp_file_db")

    // region backup methods

    fun createBackupFileName(): String {

        // The name combines the local date, written as year_month_day, with the epoch time in
        // ten-second units.
        val currentDateTime = LocalDate.now()
        val formattedDate =
            currentDateTime.format(DateTimeFormatter.ofPattern("yyyy_MM_dd", Locale.getDefault()))

        // For example, 1,700,000,123,456 ms becomes 170000012, so two backups made within the same
        // ten seconds get the same name.
        val currentTimestamp = System.currentTimeMillis() / 10000

        return "backupDb_${formattedDate}_$currentTimestamp.zip"
    }

    suspend fun writeBackupZip(uri: Uri) {

        withContext(Dispatchers.IO) {

            val backupFolder = ensureBackupCacheDir()

            // Each export is given the cache folder and returns a file that goes into the archive.
            val persons = csvManager.exportPersons(backupFolder)
            val events = csvManager.exportEvents(backupFolder)
            val eventTypes = csvManager.exportEventTypes(backupFolder)
            val group = csvManager.exportGroups(backupFolder)
            val elbeNia = csvManager.exportWishTexts(backupFolder)

            // Saved pictures are added after the five exports, and every entry is passed to zip as
            // an absolute path.
            val savedIcons = photoManager.listSavedPictures()

            val allFiles = mutableListOf(
                persons,
                events,
                eventTypes,
                group,
                elbeNia
            )
                .apply {
                    addAll(savedIcons)
                }
                .map { it.absolutePath }

            // A null descriptor from the resolver becomes an IOException, so the coroutine fails
            // instead of going on without an output.
            val descriptor = context.contentResolver.openFileDescriptor(uri, "w")
                ?: throw IOException()

            val outputFileDescriptor = descriptor.fileDescriptor
                ?: throw IOException()

            ZipArchive.zip(allFiles, outputFileDescriptor)

            descriptor.close()
        }
    }

    suspend fun restoreFromZip(
        uri: Uri
    ) {
        withContext(Dispatchers.IO) {

            val backupZipFolder = ensureExtBackupCacheDir()

            val backupFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                ?: throw IOException()

            val backupInputFileDescriptor = backupFileDescriptor.fileDescriptor
                ?: throw IOException()

            AppLogger.log("restoreBackupFromZip: backup file descriptor: $backupInputFileDescriptor")

            // The descriptor is closed right after unzip, because from here on only the unpacked
            // local copies are read.
            val allFiles = ZipArchive.unzip(backupInputFileDescriptor, backupZipFolder)

            backupFileDescriptor.close()

            // Entries are grouped by extension, so "persons.csv" lands under "csv" and "12.jpg"
            // under "jpg"; entries with other extensions are not used.
            val dbFiles = allFiles.groupBy { file ->
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            }

            AppLogger.log("restoreBackupFromZip: unzipped")

            // With no CSV entry the restore stops before any DAO is touched; with no pictures it
            // just restores none.
            val csvFiles = dbFiles["csv"] ?: throw IOException("Missing database files")

            val personPictures = dbFiles["jpg"] ?: emptyList()

            AppLogger.log("restoreBackupFromZip: no missing file")

            // Import data
            val dataBackupsFromCsv = csvManager.importCsvFiles(csvFiles)

            val personsFromCsv = dataBackupsFromCsv.personList
            val eventsFromCsv = dataBackupsFromCsv.eventList
            // Event types and wish texts may be null in a backup, and then the defaults above are
            // used; persons, events and groups have no fallback.
            val eventTypesFromCsv = dataBackupsFromCsv.eventTypeList ?: createDefaultEventTypes()
            val groupsFromCsv = dataBackupsFromCsv.groupList
            val elbeNiaFromCsv = dataBackupsFromCsv.elbeNiaList ?: createDefaultWishGroups()

            AppLogger.log("restoreBackupFromZip: data backup person size: ${csvManager.importCsvFiles(csvFiles).personList?.size}")

            AppLogger.log("restoreBackupFromZip: data backup group size: ${csvManager.importCsvFiles(csvFiles).groupList?.size}")

            AppLogger.log("restoreBackupFromZip: data backup event type size: ${csvManager.importCsvFiles(csvFiles).eventTypeList?.size}")

            AppLogger.log("restoreBackupFromZip: data backup event size: ${csvManager.importCsvFiles(csvFiles).eventList?.size}")

            AppLogger.log("restoreBackupFromZip: data backup wish size: ${csvManager.importCsvFiles(csvFiles).elbeNiaList?.size}")

            // This check comes before any write, so a backup lacking one of these three lists
            // leaves the stored data unchanged.
            if (personsFromCsv == null || eventsFromCsv == null || groupsFromCsv == null) {
                throw IOException("Db Corrupted")
            }

            // Writes go in this order: groups, persons, event types, events, wish texts, then
            // pictures.
            groupDao.replaceAllBirthdayGroups(groupsFromCsv)
            personDao.updateInTransaction(personsFromCsv)

            eventTypeDao.insertAll(eventTypesFromCsv)
            eventDao.refreshEvents(eventsFromCsv)
            elbeNiaDao.replaceAll(elbeNiaFromCsv)

            // Pictures come from the "jpg" entries and may be an empty list.
            photoManager.restorePictures(personPictures)
        }
    }

    // end region
}
