/*
 * Wraps a freshly provided PersonDatabase for the home, calendar and search tests. addPerson
 * writes raw rows into the person and event tables through the open helper. The repository reads
 * them back through the card DAO and the same display mappers the app uses. close must run after
 * each test, because it both closes the database and deletes its file by name.
 */
package events

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.sqlite.db.SupportSQLiteDatabase
import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import di.provider.ProvidePersonDatabase
import eventdisplay.EventAndPersonDisplayMapper
import eventdisplay.EventAndPersonRepository
import eventdisplay.EventDisplayMapper

/**
 * A fresh seeded database, the events repository built over it as the app builds it, and a way to
 * store a person with one event.
 */
internal class HomeTestDb(private val context: Context) {
    val db: PersonDatabase = ProvidePersonDatabase.providePersonDatabase(context)
    val repository = EventAndPersonRepository(
        db.getCardDao(),
        EventAndPersonDisplayMapper(context, EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver()))
    )

    /** Stores a person with one event of the given type (1 birthday, 2 anniversary) and returns its id. */
    fun addPerson(name: String, day: Int, month: Int, year: Int?, type: Long = 1, group: Long? = null): Long {
        // Writes go through the raw writable database, not the DAOs, so the table and column names
        // here must match the schema.
        val sql: SupportSQLiteDatabase = db.openHelper.writableDatabase
        // A plain insert: its row id becomes the event's parent_person_id. A null group leaves the
        // person without a parent group.
        val id = sql.insert("person", SQLiteDatabase.CONFLICT_NONE, contentValuesOf("name" to name, "parent_group_id" to group))
        sql.insert(
            "event", SQLiteDatabase.CONFLICT_NONE, contentValuesOf(
                "event_day" to day, "event_month" to month, "event_year" to year,
                "parent_person_id" to id, "parent_event_type_id" to type
            )
        )
        // Returns the person's id, not the event's.
        return id
    }

    fun close() {
        db.close()
        // The file is deleted so the next HomeTestDb starts from an empty database.
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }
}
