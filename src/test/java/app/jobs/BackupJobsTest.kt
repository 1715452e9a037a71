/*
 * Runs the backup, restore and PDF export jobs from MainActivity through AppDriver, with persons
 * saved straight to the database before the app starts. Each test answers the file picker or the
 * sign-in screen with AppDriver.answer, then waits on the status text, the listed file names or
 * the written file. wipe empties the tables between backup and restore, so a passing restore means
 * the rows came back from the backup. Before and after each test, the signed-in account property
 * is cleared along with the install.
 */
package app.jobs

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import app.tutorial.TutorialOverlay
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.LocalSignInActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pdf2.ShadowPdfDocument

/** Local and Drive backup and restore, and the PDF export, each run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class BackupJobsTest {
    private val app = AppDriver()

    @Before
    @After
    fun reset() {
        // The account is held in a system property, which lasts for the whole process, so it is
        // cleared together with the install.
        System.clearProperty(GoogleSignIn.ACCOUNT_PROPERTY)
        app.freshInstall()
    }

    /** Saves persons born in the given months, on the 10th. */
    private fun savePersons(vararg persons: Pair<String, Int>) = app.save(*persons.map { (name, month) ->
        PersonAndEvents(Person(contactName = name), listOf(Event(day = 10, month = month, year = 1990, eventTypeId = 1)))
    }.toTypedArray())

    /**
     * One line per event, name then month, ordered by name.
     */
    private fun stored() = app.db { db ->
        db.openHelper.readableDatabase.query("SELECT name, event_month FROM person JOIN event ON parent_person_id = person._id ORDER BY name")
            .use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getInt(1)}" } }
    }

    /**
     * Events are deleted before persons, the order that holds if events must point at an existing
     * person.
     */
    private fun wipe() = app.db { db -> listOf("event", "person").forEach { db.openHelper.writableDatabase.execSQL("DELETE FROM $it") } }

    private fun status() = app.view<TextView>(R.id.backup_status_text).text.toString()

    @Test
    fun localBackupToAFileRestoresBothPersons() {
        savePersons("Ana" to 3, "Bob" to 7)
        app.start()
        // The help_fragment item of the menu sheet leads to the backup screen, as the next line
        // checks.
        app.pick(R.id.navViewStart, R.id.help_fragment)
        assertEquals(R.id.backupFragment, app.destination())
        // A file URI in the cache dir, handed back as the picker's choice; the same URI serves the
        // restore.
        val file = Uri.fromFile(File(app.context.cacheDir, "backup.zip"))
        // The save button asks for a document to write, and answer replies with the file.
        app.click(R.id.backup_save_button)
        app.answer(Intent().setData(file))
        app.idleUntil { status() == app.context.getString(R.string.backup_completed) }
        wipe()
        assertEquals(emptyList<String>(), stored())
        app.click(R.id.backup_restore_button)
        app.answer(Intent().setData(file))
        // The restore must bring both rows back into the emptied tables.
        app.idleUntil { status() == app.context.getString(R.string.restore_backup_completed) }
        assertEquals(listOf("Ana 3", "Bob 7"), stored())
    }

    @Test
    fun driveBackupIsUploadedListedAndRestored() {
        // Set before start so that the sign-in screen finds this account.
        System.setProperty(GoogleSignIn.ACCOUNT_PROPERTY, "ana@example.com")
        savePersons("Ana" to 3, "Bob" to 7)
        app.start()
        app.pick(R.id.navViewStart, R.id.help_fragment)
        app.click(R.id.backup_sign_in_button)
        // peek leaves the recorded start in place, so answer can still take it afterwards.
        val signIn = shadowOf(app.activity).peekNextStartedActivityForResult().intent
        // The sign-in activity is run on its own from the recorded intent, and its result code and
        // intent are handed back to MainActivity.
        val screen = Robolectric.buildActivity(LocalSignInActivity::class.java, signIn).setup().get()
        app.answer(shadowOf(screen).resultIntent, shadowOf(screen).resultCode)
        assertEquals("ana@example.com", app.view<TextView>(R.id.backup_account_text).text.toString())
        app.click(R.id.backup_drive_upload_button)
        // The name of an uploaded backup: the prefix, a four-digit number, two two-digit numbers
        // and a final number, then .zip.
        val name = Regex("backupDb_\\d{4}_\\d\\d_\\d\\d_\\d+\\.zip")
        app.idleUntil { app.texts().any(name::matches) }
        wipe()
        // Clicking the listed file name restores from that upload.
        app.clickText(app.texts().first(name::matches))
        app.idleUntil { status() == app.context.getString(R.string.restore_backup_completed) }
        assertEquals(listOf("Ana 3", "Bob 7"), stored())
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pdfExportOfTheChosenPersonsIsSaved() {
        savePersons("Ana" to 5, "Bob" to 12, "Cid" to 1)
        app.start()
        // The first start's tutorial takes every touch until the user has touched through it.
        val tutorial = app.shown<TutorialOverlay>()
        // Keeps touching the same point until the overlay hides; if it never hides, the loop does
        // not end.
        while (tutorial.isShown) app.touch(160f, 200f)
        // The settings_fragment item leads to the export selector, as the next line checks.
        app.pick(R.id.navViewStart, R.id.settings_fragment)
        assertEquals(R.id.exportEventSelectorFragment, app.destination())
        // After this click, the generator must show the other two persons and not this one.
        app.clickNode("Cid")
        // Touched where it is drawn, so that a view left over it (the menu sheet) takes the touch.
        app.touchNode(app.context.getString(R.string.export))
        assertEquals(R.id.pdfGeneratorFragment, app.destination())
        val shown = { app.composeNodes().flatMap { it.texts() } }
        app.idleUntil { shown().containsAll(listOf("Ana", "Bob")) }
        assertTrue(shown().toString(), "Cid" !in shown())
        // Each page is captured as it is drawn; the PDF is made once all are.
        app.idleUntil { app.drawFrame(); app.destination() == R.id.pdfReadyFragment }
        val file = File(app.context.cacheDir, "My Birthdays.pdf")
        app.clickNode(app.context.getString(R.string.pdf_save))
        app.answer(Intent().setData(Uri.fromFile(file)))
        // The file is written after the answer, off the test's thread, so the test waits for it to
        // appear.
        app.idleUntil { file.exists() }
        // One page a month: May (Ana) and December (Bob).
        assertEquals(2, Regex("/Type /Page /Parent").findAll(file.readText()).count())
    }
}
