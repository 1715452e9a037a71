/*
 * Checks two settings jobs against the real database and the default shared preferences: that the
 * date format chosen in settings is the one dates are formatted with, and that each delete action
 * of the danger area removes only the rows it names. The first test writes the preference directly
 * and reads it back through PreferenceStore and DateUtils, then runs the startup format patch. The
 * second test seeds six persons and calls the view model's delete methods in a fixed order, so
 * each assertion depends on what the earlier steps left.
 */
package com.dormerio.teo.birthdayremember.ui.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads2.DateFormatPatcher
import app.groups.BirthdayGroupRepository
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.PreferenceStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.ui.preferences.ui.DangerAreaViewModel
import com.dormerio.teo.birthdayremember.ui.preferences.ui.SettingsViewModel
import di.provider.ProvideGiftDao
import di.provider.ProvideGroupDao
import di.provider.ProvideNoteDao
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import preferences.PreferencesRepository

@RunWith(AndroidJUnit4::class)
class SettingsJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test opens its own database here.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = ProvidePersonDatabase.providePersonDatabase(context)

    @After
    fun close() {
        db.close()
        // The database is opened under this fixed name, so deleting the file after each test keeps
        // one test's rows out of the next.
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    @Test
    fun chosenDateFormatIsTheOneDatesShowWith() {
        // optionList holds string resource ids; getString turns them into the pattern texts the
        // later checks compare against.
        val formats = SettingsViewModel(PreferencesRepository()).optionList.map { context.getString(it) }
        assertTrue("yyyy-MM-dd" in formats)
        // the settings screen stores its choice under its key; PreferenceStore reads it under its own
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.prefer_date_format_key), "yyyy-MM-dd").commit()
        val dateUtils = DateUtils(PreferenceStore(context), context)
        // The formatter follows the stored pattern: 27 August 1956 becomes year 1956, month 8
        // padded to 08, then day 27.
        assertEquals("1956-08-27", LocalDate.of(1956, 8, 27).format(dateUtils.formatter))

        // the startup patch picks a format from the system's pattern, among the same options
        DateFormatPatcher(context, PreferenceStore(context), PreferencesRepository()).applyLocalizedDateFormat()
        // Only membership in the offered options is checked, so the test holds for any default
        // locale's pattern.
        assertTrue(PreferenceStore(context).getDateFormat() in formats)
    }

    @Test
    fun dangerAreaDeletesWhatEachRowNames() = runBlocking {
        // All three DAOs come from the same db, so the view model sees the rows saved through this
        // one.
        val saver = ProvideSettingsDao.provideSettingsDao(db)
        val persons = ProvideGroupDao.provideGroupDao(db)
        val events = ProvideNoteDao.provideNoteDao(db)
        val viewModel = DangerAreaViewModel(
            BirthdayGroupRepository(ProvideGiftDao.provideGiftDao(db), context), persons, events
        )
        // Wrapped in runBlocking so it can be called as a plain local function. It returns the new
        // person id, which the by-id deletes use later. Each person gets one event on 1 May 1990
        // of event type 1, so clearEventLinks has rows to remove.
        fun save(name: String, origin: String) = runBlocking {
            val id = saver.savePerson(Person(contactName = name, dbOrigin = origin))
            saver.saveEvents(listOf(Event(day = 1, month = 5, year = 1990, personId = id, eventTypeId = 1)))
            id
        }
        save("Ann", Person.DB_SECTION_CONTACTS)
        save("Bob", Person.DB_SECTION_CONTACTS)
        val carl = save("Carl", Person.DB_SECTION_PERSONAL)
        val dora = save("Dora", Person.DB_SECTION_PERSONAL)
        val eve = save("Eve", Person.DB_SECTION_PERSONAL)
        save("Finn", Person.DB_SECTION_PERSONAL)

        // Only persons with the contacts origin go; the four personal ones remain, in insertion
        // order.
        viewModel.deleteContacts()
        assertEquals(listOf("Carl", "Dora", "Eve", "Finn"), names(viewModel))
        viewModel.deletePerson(carl)
        viewModel.deletePersons(listOf(dora, eve))
        assertEquals(listOf("Finn"), names(viewModel))

        // At least the remaining person's event is still pending here, so the empty check after
        // clearEventLinks shows that it removed rows rather than finding none.
        assertTrue(events.fetchPendingEvents().isNotEmpty())
        viewModel.clearEventLinks()
        assertTrue(events.fetchPendingEvents().isEmpty())

        // Removes the last person whatever its origin.
        viewModel.deleteAllPersons()
        assertTrue(names(viewModel).isEmpty())
    }

    /**
     * loadPersons is cast to List<Person>; the suppression silences the unchecked-cast warning
     * this produces.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun names(viewModel: DangerAreaViewModel) =
        (viewModel.loadPersons() as List<Person>).map { it.contactName }
}
