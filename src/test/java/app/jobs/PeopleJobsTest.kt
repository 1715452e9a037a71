/*
 * Robolectric tests that add people through the end navigation sheet's add form and import the
 * device's contacts, then check the rows in the database. Each check goes through
 * app.storedEvents(), which gives "name day/month/year" per event, sorted by name. addPerson fills
 * the add form's name and the first date row's fields in the order month, day, year, so "03",
 * "14", "1990" is stored as 14/3/1990. A turned screen is checked to keep a date row's hidden-year
 * state.
 */
package app.jobs

import android.Manifest
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.birthday.ui.ImportContactsViewModelTest
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The people jobs run from the start, through MainActivity, the way a user does them. */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {
    private val app = AppDriver()
    private val context = app.context

    @Before
    @After
    fun reset() = app.freshInstall()

    /** Fills the add form: the name and the first date row's three fields, then saves. */
    private fun addPerson(name: String, vararg date: String) = with(app) {
        // navViewEnd is picked directly, without the Back and toolbar steps that the start sheet
        // needs.
        pick(R.id.navViewEnd, R.id.add_add_item_button_add)
        assertEquals(R.id.add_item_fragment, destination())
        type(R.id.messageInput, name)
        // The first child of the tag list is the first date row, whose text fields take the date
        // parts.
        val row = view<RecyclerView>(R.id.tagList).getChildAt(0) as ViewGroup
        // zip stops at the shorter list, so fewer date parts fill only the first fields.
        edits(row).zip(date).forEach { (field, v) -> field.setText(v) }
        // Idle before saving so the typed values reach the form before the save click.
        idle()
        click(R.id.saveButton)
    }

    @Test
    fun addTwoPersonsAfterAnEmptyName(): Unit = with(app) {
        start(trialOver = false)
        // An empty name keeps the add form on screen with the warning and saves nothing.
        addPerson("", "03", "14", "1990")
        assertEquals(R.id.add_item_fragment, destination())
        assertTrue(texts().toString(), context.getString(R.string.empty_name_warning) in texts())
        addPerson("Ana", "03", "14", "1990")
        // A valid save moves to the data sheet; the next addPerson picks the add form again from
        // there.
        assertEquals(texts().toString(), R.id.dataSheetFragment, destination())
        addPerson("Bob", "07", "02", "1985")
        // getInt drops the leading zeros: "07", "02", "1985" becomes 2/7/1985.
        assertEquals(listOf("Ana 14/3/1990", "Bob 2/7/1985"), storedEvents())
        // the add form's "Add event" sheet lays out its list of event types
        pick(R.id.navViewEnd, R.id.add_add_item_button_add)
        click(R.id.claimButton)
        // The event-type list having a height shows the sheet opened by the claim button laid it
        // out.
        assertTrue(view<RecyclerView>(R.id.image_list_list).height > 0)
    }

    @Test
    fun aTurnedScreenKeepsARowsHiddenYearHidden(): Unit = with(app) {
        start(trialOver = false)
        pick(R.id.navViewEnd, R.id.add_add_item_button_add)
        type(R.id.messageInput, "Cleo")
        val row = view<RecyclerView>(R.id.tagList).getChildAt(0) as ViewGroup
        edits(row).zip(listOf("05", "06", "1991")).forEach { (field, v) -> field.setText(v) }
        // The row's switch is toggled; after the turn it reads unchecked and the year field, the
        // third text field, stays GONE.
        row.find { it is SwitchMaterial }!!.performClick()
        idle()
        turnScreen()
        val turned = view<RecyclerView>(R.id.tagList).getChildAt(0) as ViewGroup
        assertFalse((turned.find { it is SwitchMaterial } as SwitchMaterial).isChecked)
        assertEquals(View.GONE, edits(turned)[2].visibility)
        click(R.id.saveButton)
        // The hidden year is stored as 0: "05", "06", "1991" becomes 6/5/0.
        assertEquals(listOf("Cleo 6/5/0"), storedEvents())
    }

    @Test
    fun importTheDevicesContacts(): Unit = with(app) {
        // Registers the test's contacts provider under the contacts authority, so the import reads
        // its rows.
        Robolectric.setupContentProvider(ImportContactsViewModelTest.DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        start(trialOver = false)
        pick(R.id.navViewEnd, R.id.add_contacts_button_add)
        assertEquals(R.id.importContactsFragment, destination())
        // The negative button ends the import, returns home and leaves the three contacts saved,
        // Bob without a year.
        click(R.id.negative_button)
        assertEquals(R.id.home_fragment, destination())
        assertEquals(listOf("Ana 14/3/1990", "Bob 2/7/0", "Dora 20/1/1985"), storedEvents())
    }
}
