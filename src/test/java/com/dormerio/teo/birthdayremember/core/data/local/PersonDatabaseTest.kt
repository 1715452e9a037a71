/*
 * Opens the app database through the same provider the program uses and checks creation, the
 * version 12 to 13 migration, and a save, read and delete cycle through the program's
 * repositories. Every test opens the same named file, and the @After step closes the last handle
 * and deletes the file, so each test starts from nothing. count runs a single-value SQL query on
 * the raw helper, while repository calls run inside runBlocking.
 */
package com.dormerio.teo.birthdayremember.core.data.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persons.PersonRepository
import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import di.provider.ProvideEventDao
import di.provider.ProvideGroupDao
import di.provider.ProvideNoteDao
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import di.provider.ProvideWishDao
import eventdisplay.EventAndPersonDisplayMapper
import eventdisplay.EventAndPersonRepository
import eventdisplay.EventDisplayMapper
import evvato.BirthdaySaver
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PersonDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var db: PersonDatabase? = null

    /**
     * Each call opens the same file again and replaces db, so a test that reopens must close the
     * earlier handle itself.
     */
    private fun open() = ProvidePersonDatabase.providePersonDatabase(context).also { db = it }

    private fun count(db: PersonDatabase, sql: String): Long =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) }

    @After
    fun close() {
        db?.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    @Test
    fun newDatabaseIsCreatedAtVersion13AndSeeded() {
        val db = open()
        // A new file is created directly at version 13, with its seed rows already in place.
        assertEquals(13, db.openHelper.readableDatabase.version)
        assertEquals(3, count(db, "SELECT COUNT(*) FROM birthday_group"))
        assertEquals(3, count(db, "SELECT COUNT(*) FROM event_type"))
        assertEquals(0, count(db, "SELECT version_code FROM birthday_version WHERE version_id = 1"))
        assertEquals(73, count(db, "SELECT COUNT(*) FROM card"))
        assertEquals(34, count(db, "SELECT COUNT(*) FROM wish_text"))
    }

    @Test
    fun version12DatabaseMigratesAndPassesValidation() {
        // Version 13's schema less the 12 to 13 change: EventAndPersonMinimal without event_id
        open().openHelper.writableDatabase.apply {
            // One person with one event on day 3 of month 4 gives the migrated view a row to
            // return.
            execSQL("INSERT INTO person (_id, name) VALUES (5, 'Ana')")
            execSQL("INSERT INTO event (event_day, event_month, parent_person_id, parent_event_type_id) VALUES (3, 4, 5, 1)")
            execSQL("DROP VIEW EventAndPersonMinimal")
            execSQL("CREATE VIEW `EventAndPersonMinimal` AS SELECT event_day as day, event_month as month, event_year as year, parent_event_type_id as eventTypeId," +
                " _id as contactId, name as contactName, photo as contactPhoto, parent_group_id as parentGroupId, event_type_name as eventTypeName," +
                " event_type_icon as eventTypeIcon, event_type_color as eventTypeColor, event_type_default as eventTypeDefault " +
                " FROM event INNER JOIN person ON parent_person_id = _id INNER JOIN event_type ON parent_event_type_id = event_type_id")
            // Lowering the user version makes the next open run the 12 to 13 migration.
            version = 12
        }
        // Closed before reopening, so the provider opens the file anew and sees version 12.
        db!!.close()

        val migrated = open()
        // The read goes through the DAO, so the row must map to the version 13 shape, eventId
        // included.
        val rows = runBlocking { ProvideEventDao.provideEventDao(migrated).getEventsOnDay(3, 4) }
        assertEquals(13, migrated.openHelper.readableDatabase.version)
        assertEquals("Ana", rows.single().contactName)
        // eventId is 1, the id of the only event row inserted above.
        assertEquals(1L, rows.single().eventId)
    }

    private val eventMapper = EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver())
    private val scope = CoroutineScope(SupervisorJob())

    @Test
    fun savedPersonReadsBackWithNextDatesAndDeletingRemovesItsEvents() = runBlocking {
        val db = open()
        // Dates are relative to today, so the expected next dates and day counts hold on any day
        // the test runs.
        val today = LocalDate.now()
        val soon = today.plusDays(10)
        val yesterday = today.minusDays(1)
        // The first event is ten days ahead and has a year. The second fell yesterday with no
        // year, so its next date must come after today.
        val person = PersonAndEvents(
            Person(contactName = "Ana"),
            listOf(
                Event(day = soon.dayOfMonth, month = soon.monthValue, year = 1992, eventTypeId = 1),
                Event(day = yesterday.dayOfMonth, month = yesterday.monthValue, eventTypeId = 2)
            )
        )
        val id = BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), scope).savePersonWithEvents(person)

        val repository = EventAndPersonRepository(
            ProvideEventDao.provideEventDao(db), EventAndPersonDisplayMapper(context, eventMapper)
        )
        // The sorted list puts the ten-day event first and yesterday's event, now almost a year
        // away, second; the destructuring needs at least two entries.
        val (first, second) = repository.observeAllDisplaysSorted().first()
        assertEquals(id, first.contactId)
        assertEquals("Ana", first.contactName)
        assertEquals(soon, first.event!!.nextDate)
        assertEquals(10, first.event!!.daysRemaining)
        assertEquals(2L, second.event!!.eventTypeId)
        val next = second.event!!.nextDate!!
        assertTrue(next.isAfter(today))
        // daysRemaining equals the calendar days from today to the rolled-forward date, for
        // example 364 or 365 depending on leap days.
        assertEquals(ChronoUnit.DAYS.between(today, next).toInt(), second.event!!.daysRemaining)

        PersonRepository(
            ProvideGroupDao.provideGroupDao(db), scope, ProvideWishDao.provideWishDao(db), eventMapper, context
        ).deletePerson(id)
        assertEquals(emptyList<Event>(), ProvideNoteDao.provideNoteDao(db).fetchPendingEvents())
        assertEquals(emptyList<Any>(), repository.observeAllDisplaysSorted().first())
    }
}
