/*
 * Tests ImportContactsViewModel over a fresh person database, with DeviceContacts registered as
 * the contacts provider. DeviceContacts serves four contacts; each has a full birthday, a yearless
 * one, or none. The view model lists them in dated and undated sections, leaves out contacts
 * already stored from the device, and saves the chosen ones with their events.
 */
package app.birthday.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import di.provider.ProvideGroupDao
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import evvato.BirthdaySaver
import evvato.ContactsImporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class ImportContactsViewModelTest {

    /** The device's contacts, as the contacts provider serves them. */
    class DeviceContacts : ContentProvider() {
        /**
         * Contact 3 has no birthday entry; contact 4 is stored before the test, so it is left out.
         */
        private val contacts = listOf(1L to "Ana", 2L to "Bob", 3L to "Carl", 4L to "Dora")
        /**
         * Two date forms: year-month-day, and a leading double dash for a date without a year.
         */
        private val birthdays = mapOf(1L to "1990-03-14", 2L to "--07-02", 4L to "1985-01-20")

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
            // Columns follow the caller's projection, so every row added below must have as many
            // values, or addRow throws.
            val cursor = MatrixCursor(projection)
            if (uri == ContactsContract.Contacts.CONTENT_URI) {
                // The contacts query gets an id, a name and a null third column for each contact.
                contacts.forEach { (id, name) -> cursor.addRow(arrayOf<Any?>(id, name, null)) }
            } else {
                // Any other query is a birthday lookup. The contact id is read from the selection,
                // which must contain "contact_id = n"; a null or different selection throws.
                val id = Regex("""contact_id = (\d+)""").find(selection!!)!!.groupValues[1].toLong()
                // A contact without a birthday gets an empty cursor.
                birthdays[id]?.let { cursor.addRow(arrayOf<Any?>(it)) }
            }
            return cursor
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: PersonDatabase

    @Before
    fun setUp() {
        // An unconfined main dispatcher runs coroutines started on Dispatchers.Main at once,
        // without a looper turn.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // Registered under the contacts authority, this provider answers the queries that
        // ContactsContract URIs resolve to.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        db = ProvidePersonDatabase.providePersonDatabase(context)
    }

    @After
    fun tearDown() {
        db.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
        Dispatchers.resetMain()
    }

    /**
     * Each call builds a new view model, so every read of contacts below comes from a new
     * instance.
     */
    private fun viewModel() = ImportContactsViewModel(
        ContactsImporter(context, ProvideGroupDao.provideGroupDao(db)),
        BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), CoroutineScope(SupervisorJob()))
    )

    @Test
    fun readsContactsWithFullAndYearlessBirthdaysLeavesOutStoredOnesAndSavesTheSelected() = runBlocking {
        // Dora was imported before.
        val dora = Person(contactName = "Dora", dbOrigin = Person.DB_SECTION_CONTACTS, originalId = 4L)
        BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), this).savePersonWithEvents(
            com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents(dora, emptyList()))

        val contacts = viewModel().contacts.first()

        // A header, Ana and Bob with day and month; a header, Carl without a date.
        assertEquals(listOf(null, "Ana", "Bob", null, "Carl"), contacts.map { it.person.contactName })
        // Only two entries carry a title: the section headers.
        assertEquals(2, contacts.count { it.title != null })
        val ana = contacts[1].events.single()
        assertEquals(listOf(1990, 3, 14), listOf(ana.year, ana.month, ana.day))
        val bob = contacts[2].events.single()
        assertEquals(listOf(null, 7, 2), listOf(bob.year, bob.month, bob.day))

        viewModel().importContacts(listOf(contacts[1], contacts[2])).join()

        // The join drops persons without events, so the contact stored with no events never
        // appears here.
        val stored = db.openHelper.readableDatabase.query(
            "SELECT name, event_year, event_month, event_day, db_origin, original_id FROM person " +
                "JOIN event ON parent_person_id = _id ORDER BY name").use { c ->
            generateSequence { if (c.moveToNext()) (0 until 6).map { c.getString(it) } else null }.toList()
        }
        // The year stays null for the yearless birthday, and original_id keeps the provider's
        // contact id. In the check that follows, only the undated contact is left, so a single
        // header remains.
        assertEquals(listOf(listOf("Ana", "1990", "3", "14", "contacts", "1"),
            listOf("Bob", null, "7", "2", "contacts", "2")), stored)
        // Once stored, they are left out of the next import.
        assertEquals(listOf(null, "Carl"), viewModel().contacts.first().map { it.person.contactName })
    }
}
