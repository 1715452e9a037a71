/*
 * Drives the person data sheet over a SheetTestDb. openSheet saves one person with a dated
 * birthday and a yearless anniversary through BirthdaySaver, then builds DataSheetViewModel with a
 * SavedStateHandle carrying that person's id. The tests read personDetails, render it through
 * zodiac, celebration and notes adapters joined in one list, and change notes, group and existence
 * through the sheet and SelectGroupViewModel. Each change is awaited on the flow until it shows,
 * because writes land asynchronously.
 */
package com.dormerio.teo.birthdayremember.ui.data_sheet

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.celebrations.CelebrationAdapter
import app.celebrations.NotesAdapter
import app.celebrations.ZodiacAdapter
import app.format.dates.ResourceDateFormatter
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.R as MaterialR
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.groups.BirthdayGroupRepository
import app.groups.GroupItemFactory
import app.notifications.scheduling.PreferenceStore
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
import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetEvent
import com.dormerio.teo.birthdayremember.ui.data_sheet.presentation.DataSheetViewModel
import com.dormerio.teo.birthdayremember.ui.groups.presentation.select_group_screen.SelectGroupViewModel
import di.provider.ProvideSettingsDao
import eventdisplay.EventDisplayMapper
import evvato.BirthdaySaver
import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataSheetTest {
    private val test = SheetTestDb()
    /**
     * One repository instance serves the sheet, both use cases and the group view model, so a
     * write made through any of them reaches the flow the sheet observes.
     */
    private val repository = PersonRepository(
        test.db.getPersonUpdateDao(), test.scope, test.db.getBirthdayDao(),
        EventDisplayMapper(WesternZodiacResolver(), ChineseZodiacResolver()), test.context
    )

    @After
    fun close() = test.close()

    private fun openSheet(): Pair<Long, DataSheetViewModel> {
        // The id returned by the save becomes the personId the view model reads from its saved
        // state.
        val id = runBlocking {
            BirthdaySaver(ProvideSettingsDao.provideSettingsDao(test.db), test.scope).savePersonWithEvents(
                PersonAndEvents(
                    Person(contactName = "Ana", contactPhoto = "ana.jpg", wishList = "Books", groupId = 2),
                    listOf(Event(day = 25, month = 5, year = 1990, eventTypeId = 1), Event(day = 3, month = 9, eventTypeId = 2))
                )
            )
        }
        return id to DataSheetViewModel(
            test.billing(), PreferenceStore(test.context), SavedStateHandle(mapOf("personId" to id)),
            repository, DeletePersonUseCase(repository), UpdateNotesUseCase(repository)
        )
    }

    @Test
    fun sheetShowsPhotoNameGroupAndEventsWithCountdownAgeAndZodiac() {
        // await { true } takes the first value the flow delivers.
        val details = openSheet().second.personDetails.await { true }
        assertEquals("Ana", details.contact.contactName)
        assertEquals("ana.jpg", details.contact.contactPhoto)
        // groupId 2 resolves to the seeded group, shown under its translated name Family.
        assertEquals("Family", GroupItemFactory.create(details.group!!, test.context).name)

        val today = LocalDate.now()
        // The next birthday falls in the current year unless 25 May has already passed. On 25 May
        // itself isBefore is false, so today counts and daysRemaining is 0. After that date, the
        // next birthday moves to the following year and the age grows by one.
        val next = MonthDay.of(5, 25).atYear(today.year).let { if (it.isBefore(today)) it.plusYears(1) else it }
        // Destructuring needs at least two events, listed birthday first.
        val (birthday, anniversary) = details.events
        assertEquals("Birthday", birthday.option.name)
        assertEquals(next, birthday.event.nextDate)
        assertEquals(ChronoUnit.DAYS.between(today, next).toInt(), birthday.event.daysRemaining)
        assertEquals(next.year - 1990, birthday.event.ageIfTurning)
        assertEquals("Gemini", test.context.getString(birthday.event.zodiacSign!!.name))
        assertEquals("Horse", test.context.getString(birthday.event.chineseZodiac!!.name))

        // a date without a year has a countdown but no age, and only a birthday has signs
        assertEquals("Anniversary", anniversary.option.name)
        assertEquals(MonthDay.of(9, 3), anniversary.event.date)
        assertNull(anniversary.event.ageIfTurning)
        assertNull(anniversary.event.zodiacSign)
    }

    @Test
    fun sheetListShowsZodiacCountdownAndNotes() {
        val details = openSheet().second.personDetails.await { true }
        // Adapter rows are inflated from this Material3-themed context.
        val context = ContextThemeWrapper(test.context, MaterialR.style.Theme_Material3_DayNight_NoActionBar)
        // The zodiac row is fed only the birthday event.
        val zodiac = ZodiacAdapter().apply { setItems(listOf(details.events[0].event)) }
        val events = CelebrationAdapter(ResourceDateFormatter(PreferenceStore(context), context)).apply {
            // The callbacks are set to no-ops; only the rendered text is checked.
            celebrate = {}
            clickOnNoDate = {}
            query = "Ana"
            setItems(details.events)
        }
        val notes = NotesAdapter().apply { setItems(listOf(details.contact.wishList)) }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ConcatAdapter(zodiac, events, notes)
            // The list is 6000 tall so every row of all three adapters is laid out in one pass.
            // RecyclerView only creates views for rows that fit.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }
        val texts = mutableListOf<String>()
        // Walks the whole view tree and gathers the text of every TextView, in layout order.
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(list)
        val birthday = details.events[0].event
        val days = birthday.daysRemaining!!
        // The expected countdown text: the plural form is chosen by days, then days is formatted
        // into it.
        val countdown = context.resources.getQuantityString(R.plurals.countdown, days).format(days)
        assertTrue(texts.containsAll(listOf("Gemini", "Horse (Metal)", "Turns ${birthday.ageIfTurning}", countdown, "Notes", "Books")))
        assertEquals("Books", notes.getText())
    }

    @Test
    fun notesAreSavedGroupIsSetAndDeleteRemovesThePerson() {
        val (id, sheet) = openSheet()
        // UpdateNotes writes wishList, and the test waits until the flow reflects it.
        sheet.handleEvent(DataSheetEvent.UpdateNotes("Likes tea"))
        sheet.personDetails.await { it.contact.wishList == "Likes tea" }

        val groups = SelectGroupViewModel(BirthdayGroupRepository(test.db.getBirthdayGroupDao(), test.context), repository, test.billing())
        // Positions one and four are taken, No group and Work.
        val (noGroup, _, _, work) = groups.selectedGroups.await { true }
        assertEquals(listOf("No group", "Work"), listOf(noGroup.name, work.name))
        groups.setPersonGroup(id, work.id)
        sheet.personDetails.await { it.group?.groupId == work.id }
        groups.setPersonGroup(id, noGroup.id)
        // Choosing the No group entry stores no group, so the sheet's group becomes null.
        sheet.personDetails.await { it.group == null }

        sheet.handleEvent(DataSheetEvent.DeletePerson)
        // The DAO flow emitting null shows the person row is gone.
        test.db.getBirthdayDao().observePersonWithEvents(id).await { it == null }
        test.db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM event").use {
            // The event table held only Ana's two events, so a count of zero means both were
            // removed with her.
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
    }
}
