/*
 * Checks zip backups on local files. It writes the zip from a seeded database, checks its entries,
 * and restores it into emptied tables; it also tries two zips that are no backup. Success means
 * the status flow sends exactly in-progress then done, and the snapshot after restore equals the
 * one taken before.
 */
package app.backup

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel.BackupStatus
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LocalBackupTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val test = BackupTestDb(context)

    @After
    fun tearDown() = test.close()

    @Test
    fun backupZipRestoresEverythingIntoAnEmptiedDatabase() {
        test.seed()
        val before = test.snapshot()
        // The file name holds a space; the zip is written to this file and later read back from
        // it.
        val zip = File(context.filesDir, "My backup.zip")

        val saving = collectWhile(test.viewModel.statusFlow) { test.viewModel.restoreFromZip(Uri.fromFile(zip)) }
        assertEquals(listOf(BackupStatus.InProgress(R.string.preparing_backup), BackupStatus.Success(R.string.backup_completed)), saving)
        // Names are sorted so the check does not depend on entry order: one photo plus one CSV per
        // table.
        val entries = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() }
        assertEquals(
            listOf("ann.jpg", "birthday_group_table.csv", "event_table.csv", "event_type_table.csv", "person_table.csv", "wish_text_table.csv"),
            entries
        )

        test.empty()
        val restoring = collectWhile(test.viewModel.statusFlow) { test.viewModel.restoreBackup(Uri.fromFile(zip)) }
        assertEquals(
            listOf(BackupStatus.InProgress(R.string.restoring_backup), BackupStatus.Success(R.string.restore_backup_completed)),
            restoring
        )
        assertEquals(before, test.snapshot())
        // Guards the comparison: the seeded person with a comma in the name is really in the
        // snapshot.
        assertTrue(before.any { it.startsWith("person") && it.contains("Ann, Smith") })
    }

    @Test
    fun aZipThatIsNoBackupFailsAndLeavesTheData() {
        test.seed()
        val before = test.snapshot()
        for ((name, text) in listOf("notes.txt" to "hello", "contacts.csv" to "first,last\nAnn,Smith\n")) {
            val zip = File(context.filesDir, "other.zip")
            // Each round rewrites the same file with a single entry: first a text file, then a CSV
            // under another name.
            ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry(name)); it.write(text.toByteArray()) }

            val statuses = collectWhile(test.viewModel.statusFlow) { test.viewModel.restoreBackup(Uri.fromFile(zip)) }

            // The entry name is the failure message, telling which zip failed the check.
            assertEquals(name, BackupStatus.Failed(R.string.restore_backup_failed), statuses.last())
            assertEquals(name, before, test.snapshot())
        }
    }
}
