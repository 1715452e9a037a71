/*
 * Robolectric tests that drive home, the filter sheet, search, the calendar, person editing and
 * contact import through AppDriver, each from a fresh install. Each test stores people, starts
 * MainActivity and acts through menus, ticks and clicks. It then checks the shown texts, the
 * navigation destination or the stored events. Dates count from today, so the expected orders and
 * marks hold on any day the tests run.
 */
package app.jobs

import android.Manifest
import android.provider.ContactsContract
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import app.birthday.ui.ImportContactsViewModelTest
import calendar.CalendarAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.notifications.scheduling.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** Home, filter, search, calendar and editing a person, each run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // tall enough to show every row
class HomeJobsTest {
    private val app = AppDriver()
    /**
     * JUnit makes a new instance for each test, so each test's dates count from the day it runs.
     */
    private val today = LocalDate.now()

    /**
     * Running both before and after each test keeps one test's people and settings out of the
     * next.
     */
    @Before
    @After
    fun reset() = app.freshInstall()

    /** Stores each person with one event on [date] of event type [type] (1 birthday, 2 anniversary). */
    private fun save(vararg persons: Triple<String, LocalDate, Long>) = app.save(*persons.map { (name, date, type) ->
        PersonAndEvents(Person(contactName = name), listOf(Event(day = date.dayOfMonth, month = date.monthValue, year = 1990, eventTypeId = type)))
    }.toTypedArray())

    /**
     * filter keeps the order of texts(), so comparing with a list checks the on-screen order, not
     * just presence.
     */
    private fun shown(vararg names: String) = app.texts().filter { it in names }

    /** Picks [item] of the toolbar menu of the screen shown. */
    private fun menu(item: Int) {
        // The toolbar is taken from the current primary navigation fragment, so the item must
        // belong to the screen now shown; performIdentifierAction runs it as a tap would.
        app.navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
        app.idle()
    }

    /** Ticks the check box or radio button showing [text] (they have no click listener of their own). */
    private fun tick(text: String) {
        // Every root is searched, so boxes in sheets and dialogs are found too; firstNotNullOf
        // throws when no shown widget has exactly that text.
        app.roots().firstNotNullOf { root -> with(app) { root.find { it is CompoundButton && it.isShown && it.text.toString() == text } } }.performClick()
        app.idle()
    }

    @Test
    fun homeListsTheUpcomingEventsByNextDate() {
        save(Triple("Ana", today.plusDays(20), 1), Triple("Bob", today.plusDays(5), 1), Triple("Cleo", today.plusDays(60), 2))
        app.start()
        assertEquals(R.id.home_fragment, app.destination())
        assertEquals(listOf("Bob", "Ana", "Cleo"), shown("Ana", "Bob", "Cleo"))
        // the first start's date format (en-US: MM/dd/yyyy), which settings shows, is home's from the first screen
        val bob = today.plusDays(5).format(DateTimeFormatter.ofPattern(PreferenceStore(app.context).getDateFormat()))
        assertTrue(app.texts().toString(), app.texts().any { bob in it })
    }

    @Test
    fun filterSheetSortsByNameAndNarrowsToAnEventType() {
        // Saved in date order, which here is not name order, so the alphabetical list below can
        // only come from the sort option.
        save(Triple("Bob", today.plusDays(5), 1), Triple("Ana", today.plusDays(20), 1), Triple("Cleo", today.plusDays(60), 2))
        app.start()
        menu(R.id.home_menu_filter)
        tick(app.context.getString(R.string.sort_ascending))
        assertEquals(listOf("Ana", "Bob", "Cleo"), shown("Ana", "Bob", "Cleo"))
        // Cleo alone has eventTypeId 2, so the anniversary filter leaves only her.
        tick(app.context.getString(R.string.anniversary))
        assertEquals(listOf("Cleo"), shown("Ana", "Bob", "Cleo"))
    }

    @Test
    fun searchFindsAPersonAndOpensItsDataSheet() {
        save(Triple("Ana Berg", today.plusDays(5), 1), Triple("Bob", today.plusDays(9), 1))
        app.start()
        menu(R.id.home_menu_search)
        // The query differs from the name in case and spans both of its words.
        app.type(R.id.input, "ana b")
        assertEquals(listOf("Ana Berg"), shown("Ana Berg", "Bob"))
        app.clickText("Ana Berg")
        assertEquals(R.id.dataSheetFragment, app.destination())
        assertEquals("Ana Berg", app.view<TextView>(R.id.textName).text.toString())
    }

    @Test
    fun calendarMarksTheDaysWithEventsAndMovesByMonth() {
        // Days 10 and 20 fall in the current month, and Cleo's day 5 falls in the next.
        val month = today.withDayOfMonth(1)
        save(Triple("Ana", month.withDayOfMonth(10), 1), Triple("Bob", month.withDayOfMonth(20), 2), Triple("Cleo", month.plusMonths(1).withDayOfMonth(5), 1))
        app.start()
        app.activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.calendar_fragment
        app.idle()
        assertEquals(R.id.calendar_fragment, app.destination())
        assertEquals(listOf("10", "20"), marked())
        app.clickText("20")
        assertEquals(listOf("Bob"), shown("Ana", "Bob", "Cleo"))
        // button_second moves one month on and button_first moves back, so the marks switch to day
        // 5 and then return.
        app.click(R.id.button_second)
        assertEquals(listOf("5"), marked())
        app.click(R.id.button_first)
        assertEquals(listOf("10", "20"), marked())
    }

    /** The day numbers the calendar grid marks as having events. */
    private fun marked(): List<String> {
        // Only attached children are read, so only the days laid out count, in child order; a day
        // is marked when its holder is a BirthdayDayHolder.
        val grid = app.view<RecyclerView>(R.id.first_recycler_view)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
            .filter { grid.getChildViewHolder(it) is CalendarAdapter.BirthdayDayHolder }
            .map { (it as TextView).text.toString() }
    }

    @Test
    @Config(qualifiers = "+en-rGB") // the first start takes dd/MM/yyyy from the locale
    fun editingAPersonFromItsDataSheetChangesNameAndDates() {
        // Adds an event type with id 4 directly to the table, so Ana's second event can use it.
        app.db { it.openHelper.writableDatabase.execSQL("INSERT INTO event_type VALUES (4, 'Name day', '#FF8800', 'ic_star', 0)") }
        save(Triple("Bob", today.plusDays(9), 1))
        val ana = today.plusDays(5)
        app.save(PersonAndEvents(Person(contactName = "Ana"),
            listOf(Event(day = ana.dayOfMonth, month = ana.monthValue, year = 1990, eventTypeId = 1), Event(day = 1, month = 6, year = 2000, eventTypeId = 4))))
        app.start()
        app.clickText("Ana")
        app.click(R.id.btnMore)
        // The edit row is found in the latest popup's list by its MenuItem id, not by its
        // position.
        val list = shadowOf(app.context).latestPopupWindow.contentView.let { v -> with(app) { v.find { it is ListView } } } as ListView
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == R.id.action_edit }, 0)
        app.idle()
        assertEquals(R.id.add_item_fragment, app.destination())
        app.type(R.id.messageInput, "Anna")
        // each row's fields, left to right, say and take day, month, year
        val rows = app.view<RecyclerView>(R.id.tagList).children.map { app.edits(it) }.toList()
        assertEquals(listOf(listOf("Day", "Month", "Year"), listOf("Day", "Month", "Year")), rows.map { row -> row.map { "${it.hint}" } })
        // Each row's day, month and year fields get the new values, row by row.
        rows.zip(listOf(listOf("24", "12", "1991"), listOf("2", "7", "2001"))).forEach { (row, date) -> row.zip(date).forEach { (field, v) -> field.setText(v) } }
        app.idle()
        app.click(R.id.saveButton)
        // Both of Ana's events carry the new name and dates, unpadded, while Bob's stays as saved,
        // so the edit touched Ana only.
        assertEquals(listOf("Anna 24/12/1991", "Anna 2/7/2001", "Bob ${today.plusDays(9).dayOfMonth}/${today.plusDays(9).monthValue}/1990"), app.storedEvents())
    }

    @Test
    fun importsOnlyTheContactTickedAfterUntickingSelectAll() {
        // Serves the test contacts under the contacts authority; the permission lets the import
        // screen read them.
        Robolectric.setupContentProvider(ImportContactsViewModelTest.DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app.context).grantPermissions(Manifest.permission.READ_CONTACTS)
        app.start()
        app.pick(R.id.navViewEnd, R.id.add_contacts_button_add)
        assertEquals(R.id.importContactsFragment, app.destination())
        // three of the four have a full date and start ticked; ticking Carl (no date) ticks select all
        val selectAll = app.view<CompoundButton>(R.id.detail_check_box)
        assertFalse(selectAll.isChecked)
        app.clickText("Carl")
        assertTrue(selectAll.isChecked)
        // Unticking select all clears every row, so after the next click Dora is the only contact
        // ticked.
        tick(app.context.getString(R.string.import_select_all))
        app.clickText("Dora")
        app.click(R.id.negative_button)
        assertEquals(R.id.home_fragment, app.destination())
        assertEquals(listOf("Dora 20/1/1985"), app.storedEvents())
    }
}
