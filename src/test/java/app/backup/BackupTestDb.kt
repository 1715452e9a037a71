/*
 * Gives backup tests a Room person database, a BackupViewModel wired to its DAOs, and raw-SQL
 * helpers that seed, snapshot and empty the backed-up tables and the profile picture folder. A
 * test seeds, snapshots, empties, restores and compares snapshots; close then deletes the database
 * file. collectWhile runs one view model job on the main looper while recording what a flow emits.
 */
package app.backup

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.core.content.contentValuesOf
import app.notifications.scheduling.ProfilePictureStore
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.ui.backup.ui.BackupViewModel
import di.provider.DaoFactory
import di.provider.ProvidePersonDatabase
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** The seeded database, the backup view model built over it as the app builds it, and test data. */
internal class BackupTestDb(private val context: Context) {
    val db: PersonDatabase = ProvidePersonDatabase.providePersonDatabase(context)
    /**
     * Writes go through SQL on Room's open helper rather than the DAOs, so test rows hold exactly
     * the given columns.
     */
    private val sql get() = db.openHelper.writableDatabase
    val viewModel = BackupViewModel(
        GoogleSignInHelper(context),
        BackupManager(
            context,
            BackupCsvManager(
                DaoFactory.personUpdateDao(db), DaoFactory.eventSyncDao(db), DaoFactory.transactionalDao(db),
                DaoFactory.birthdayGroupDao(db), DaoFactory.elbeNiaDao(db)
            ),
            ProfilePictureStore(context),
            DaoFactory.personUpdateDao(db), DaoFactory.eventSyncDao(db), DaoFactory.transactionalDao(db),
            DaoFactory.birthdayGroupDao(db), DaoFactory.elbeNiaDao(db)
        )
    )
    val photo = File(context.filesDir, "pictureProfile/ann.jpg")

    /** 3 persons with events, a custom group and event type, a wish text and Ann's photo. */
    fun seed() {
        photo.parentFile!!.mkdirs()
        photo.writeBytes(byteArrayOf(1, 2, 3, 4))
        // Id 4 sits beside the rows already in the seeded database; the person and event rows
        // below refer to it and to the existing ids 1 and 2.
        insert("birthday_group", "group_id" to 4L, "group_name" to "Climbing club", "group_default" to 0)
        insert("event_type", "event_type_id" to 4L, "event_type_name" to "Name day", "event_type_color" to "#FF8800",
            "event_type_icon" to "ic_star", "event_type_default" to 0)
        // The comma in the person's name and the quotes in this text must survive the CSV round
        // trip that the snapshots compare.
        insert("wish_text", "wish_text_id" to 35L, "wish_text_content" to "Many happy returns, \"friend\"", "wish_text_default" to 0)
        val ann = insert("person", "name" to "Ann, Smith", "photo" to photo.absolutePath, "db_origin" to "personal", "parent_group_id" to 4L)
        val bob = insert("person", "name" to "Bob", "db_origin" to "contacts", "original_id" to 77L, "parent_group_id" to 2L)
        val cid = insert("person", "name" to "Cid", "db_origin" to "personal")
        insert("event", "event_day" to 3, "event_month" to 5, "event_year" to 1990, "parent_person_id" to ann, "parent_event_type_id" to 1L)
        // Events without event_year keep it null; another event falls on 29 February 2000.
        insert("event", "event_day" to 9, "event_month" to 12, "parent_person_id" to ann, "parent_event_type_id" to 4L)
        insert("event", "event_day" to 29, "event_month" to 2, "event_year" to 2000, "parent_person_id" to bob, "parent_event_type_id" to 2L)
        insert("event", "event_day" to 1, "event_month" to 1, "parent_person_id" to cid, "parent_event_type_id" to 1L)
    }

    fun insert(table: String, vararg values: Pair<String, Any?>): Long =
        sql.insert(table, SQLiteDatabase.CONFLICT_NONE, contentValuesOf(*values))

    /** Every row of the backed-up tables, and the pictures, as text to compare. */
    fun snapshot(): List<String> {
        val rows = mutableListOf<String>()
        for (table in listOf("person", "event", "event_type", "birthday_group", "wish_text")) {
            // ORDER BY 1 sorts on the first column, so the list does not depend on storage order.
            // Each row becomes the table name followed by its bracketed column values, with nulls
            // written as null.
            sql.query("SELECT * FROM $table ORDER BY 1").use { c ->
                while (c.moveToNext()) rows += table + (0 until c.columnCount).map { c.getString(it) }
            }
        }
        // listFiles gives null when the folder is missing, and orEmpty turns that into no entries;
        // each picture adds its name and its byte list.
        File(context.filesDir, "pictureProfile").listFiles().orEmpty().forEach { rows += it.name + it.readBytes().toList() }
        return rows
    }

    fun empty() {
        // Events go first and groups last, so child rows are deleted before the rows they point
        // at. Built-in types, groups and wish texts are deleted too, so a restore must bring them
        // back.
        for (table in listOf("event", "person", "event_type", "birthday_group", "wish_text")) sql.execSQL("DELETE FROM $table")
        photo.delete()
    }

    fun close() {
        db.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }
}

/** Runs the view model's job on the main looper, collecting what it sends to the flow meanwhile. */
internal fun <T> collectWhile(flow: Flow<T>, action: () -> Job): List<T> {
    val seen = mutableListOf<T>()
    // Main.immediate starts collecting before action runs, so the job's first emission is not
    // missed.
    val collector = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { seen += it } }
    val job = action()
    // The wait ends after 20 seconds of real time even if the job is still running; the list then
    // holds whatever arrived so far.
    val until = System.currentTimeMillis() + 20_000
    while (!job.isCompleted && System.currentTimeMillis() < until) {
        // Each round advances the main looper 20 ms and sleeps 5 ms, so threads off the main
        // looper can make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
    // A last idle delivers emissions posted after the job completed, before the collector is
    // cancelled.
    shadowOf(Looper.getMainLooper()).idle()
    collector.cancel()
    return seen
}
