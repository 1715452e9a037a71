package com.dormerio.teo.birthdayremember.ui.data_sheet

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.groups.GroupItemFactory
import app.persons.PersonRepository
import app.usecases.DeletePersonUseCase
import app.usecases.UpdateNotesUseCase
import app.zodiac.ChineseZodiacResolver
import app.zodiac.WesternZodiacResolver
import com.dormerio.teo.birthdayremember.core.data.local.SheetTestDb
import com.dormerio.teo.birthdayremember.core.data.local.await
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import di.provider.ProvideSettingsDao
import eventdisplay.EventDisplayMapper
import evvato.BirthdaySaver
import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataSheetTest {
    private val test = SheetTestDb()
    private val scope = CoroutineScope(SupervisorJob())
    private val repository = PersonRepository(
        test.db.getContactDao(), scope, test.db.getEventTypeDao(),
        EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver()), test.context
    )

    @After
    fun close() = test.close()

    private fun savePerson(): Long = runBlocking {
        BirthdaySaver(ProvideSettingsDao.provideSettingsDao(test.db), scope).savePersonWithEvents(
            PersonAndEvents(
                Person(contactName = "Ana", contactPhoto = "ana.jpg", wishList = "Books", groupId = 2),
                listOf(Event(day = 25, month = 5, year = 1990, eventTypeId = 1), Event(day = 3, month = 9, eventTypeId = 2))
            )
        )
    }

    @Test
    fun sheetShowsPhotoNameGroupAndEventsWithCountdownAgeAndZodiac() {
        val details = repository.observePersonDetails(savePerson()).await { true }
        assertEquals("Ana", details.contact.contactName)
        assertEquals("ana.jpg", details.contact.contactPhoto)
        assertEquals("Family", GroupItemFactory.create(details.group!!, test.context).name)

        val today = LocalDate.now()
        val next = MonthDay.of(5, 25).atYear(today.year).let { if (it.isBefore(today)) it.plusYears(1) else it }
        val (birthday, anniversary) = details.events
        assertEquals("Birthday", birthday.option.name)
        assertEquals(next, birthday.event.nextDate)
        assertEquals(ChronoUnit.DAYS.between(today, next).toInt(), birthday.event.daysRemaining)
        assertEquals(next.year - 1990, birthday.event.ageIfTurning)
        assertEquals("Gemini", test.context.getString(birthday.event.zodiacSign!!.name))
        assertEquals("Horse", test.context.getString(birthday.event.chineseZodiac!!.name))

        // a date without a year has a countdown but no age and no signs of a birthday
        assertEquals("Anniversary", anniversary.option.name)
        assertEquals(MonthDay.of(9, 3), anniversary.event.date)
        assertNull(anniversary.event.ageIfTurning)
        assertNull(anniversary.event.zodiacSign)
    }

    @Test
    fun notesAreSavedGroupIsSetAndDeleteRemovesThePerson() {
        val id = savePerson()
        val details = repository.observePersonDetails(id)
        runBlocking { UpdateNotesUseCase(repository).execute(id, "Likes tea") }
        details.await { it.contact.wishList == "Likes tea" }

        runBlocking { repository.updatePersonGroup(id, 3) }
        assertEquals(3L, details.await { it.group?.groupId == 3L }.group!!.groupId)
        // group 0 is "no group"
        runBlocking { repository.updatePersonGroup(id, 0) }
        details.await { it.group == null }

        runBlocking { DeletePersonUseCase(repository).execute(id) }
        test.db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM event WHERE parent_person_id = $id").use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
        test.db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM person").use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
    }
}
