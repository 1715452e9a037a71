/*
 * Drives the home events view model over a seeded HomeTestDb and checks the list it emits: order
 * by next date, headers, days left and age, and how event type, group and sort settings change it.
 * The last test binds one row through HomeEventAdapter and reads its text views. Persons are
 * placed relative to today: a birthday in two days with a year 28 years back, an anniversary
 * tomorrow with no year, and a birthday in 40 days. The first two are in group 1. Checks wait,
 * with a timeout, for the list to hold an exact sequence of names.
 */
package events

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.home.events.HomeEventAdapter
import app.notifications.scheduling.PreferenceStore
import com.google.android.material.R
import util.HomeDateUtils
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.calendar.events.EventFilter
import app.groups.BirthdayGroupRepository
import eventdisplay.EventAndPersonDisplay
import filter.EventFilterManager
import filter.EventType
import filter.SortType
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import repository.CustomEventRepository

@RunWith(AndroidJUnit4::class)
class EventsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Captured once, so the seeded dates and the expected values agree even if a test runs across
     * midnight.
     */
    private val today = LocalDate.now()
    private lateinit var data: HomeTestDb
    private lateinit var viewModel: EventsViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        data = HomeTestDb(context)
        val inTwoDays = today.plusDays(2)
        val tomorrow = today.plusDays(1)
        val later = today.plusDays(40)
        // Group 2 and 40 days out, so group and date filters can drop this row.
        data.addPerson("Carla", later.dayOfMonth, later.monthValue, 1980, group = 2)
        // The year is set 28 before the next date's year, so the age reached is 28 in any year: if
        // the date in two days is 2 March 2030, the year stored is 2002.
        data.addPerson("anna", inTwoDays.dayOfMonth, inTwoDays.monthValue, inTwoDays.year - 28, group = 1)
        // Type 2 is an anniversary, and its year is unknown.
        data.addPerson("Bert", tomorrow.dayOfMonth, tomorrow.monthValue, null, type = 2, group = 1)
        viewModel = EventsViewModel(
            CustomEventRepository(context, data.db.getTransactionalDao()),
            data.repository,
            BirthdayGroupRepository(data.db.getBirthdayGroupDao(), context),
            EventFilterManager(EventFilter(context))
        )
    }

    @After
    fun tearDown() {
        data.close()
        Dispatchers.resetMain()
    }

    /** The list once it holds exactly these names, in this order; fails after 5 s otherwise. */
    private fun awaitNames(vararg names: String): List<EventAndPersonDisplay> = runBlocking {
        withTimeout(5000) {
            // Header rows carry no contact name; mapNotNull drops them so only person rows are
            // compared.
            viewModel.uiState.first { list -> list.mapNotNull { it.contactName } == names.toList() }
        }
    }

    @Test
    fun homeListsEventsByNextDateWithDaysLeftAndAge() {
        // Next-date order: tomorrow, then in two days, then in 40 days.
        val list = awaitNames("Bert", "anna", "Carla")
        // every event sits under a header; tomorrow's header comes first
        assertEquals("Tomorrow", list.first().title)
        val anna = list.first { it.contactName == "anna" }.event!!
        assertEquals(2, anna.daysRemaining)
        assertEquals(28, anna.ageIfTurning)
        assertEquals(today.plusDays(2), anna.nextDate)
        // no year known: days left but no age
        val bert = list.first { it.contactName == "Bert" }.event!!
        assertEquals(1, bert.daysRemaining)
        assertEquals(null, bert.ageIfTurning)
    }

    @Test
    fun eventTypeGroupAndSortChangeTheList() {
        awaitNames("Bert", "anna", "Carla")
        // Custom(2) keeps only type 2 events, leaving the anniversary.
        viewModel.setEventType(EventType.Custom(2))
        awaitNames("Bert")
        viewModel.setEventType(EventType.All)
        // the group chip: group 1 only
        viewModel.setTimeWindow(1)
        // The group 2 person drops out.
        awaitNames("Bert", "anna")
        // Window 0 lifts the group limit; the sort check below expects all three names again.
        viewModel.setTimeWindow(0)
        // by name, any case, with no headers
        viewModel.setSortType(SortType.Ascending)
        // awaitNames returns the whole list including headers, so a size of 3 means only the three
        // person rows are present. Ignoring case puts "anna" before "Bert".
        assertEquals(3, awaitNames("anna", "Bert", "Carla").size)
        // by western sign: birthdays only, each sign (38 days apart, so two) under its own header
        viewModel.setSortType(SortType.Custom)
        // Waits for the anniversary to leave, since grouping by sign covers birthdays only.
        val signs = runBlocking {
            withTimeout(5000) { viewModel.uiState.first { list -> list.none { it.contactName == "Bert" } } }
        }
        // Sorted because the order between the two sign groups is not checked.
        assertEquals(listOf("Carla", "anna"), signs.mapNotNull { it.contactName }.sorted())
        // A non-null title marks a header row: one header per sign, so two.
        assertEquals(2, signs.count { it.title != null })
    }

    @Test
    fun homeRowShowsTheDaysLeftAndTheAgeReached() {
        val list = awaitNames("Bert", "anna", "Carla")
        val adapter = HomeEventAdapter(HomeDateUtils(PreferenceStore(context), context))
        adapter.submitEvents(list)
        // The parent carries a Material theme so that inflating the row layout resolves its theme
        // attributes.
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light))
        val index = list.indexOfFirst { it.contactName == "anna" }
        // Uses the view type at that index so the row gets the layout it would have in the list.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(index))
        adapter.onBindViewHolder(holder, index)
        val texts = holder.itemView.allTexts()
        // The days left is its own text "2" beside "days"; the text list is the failure message,
        // so a miss shows everything that was bound.
        assertTrue(texts.toString(), texts.containsAll(listOf("anna", "2", "days")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Turns 28 on") })
    }

    /**
     * Walks the view tree depth first and collects every TextView's text; views of other kinds add
     * nothing.
     */
    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.allTexts() }.toList()
        else -> emptyList()
    }
}
