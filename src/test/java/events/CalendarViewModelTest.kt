/*
 * Runs the calendar view model over a seeded HomeTestDb and checks three things: the month grid,
 * the selected-day list, and the grid adapter fed from them. Each test gets three persons: two on
 * the 15th (this month with a year, next month with none) and one on the 3rd of this month. Main
 * is replaced by an unconfined test dispatcher before the view model is built and reset after the
 * database closes. Flows are read by waiting, with a timeout, for the first value that matches.
 */
package events

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.PreferenceStore
import calendar.CalendarAdapter
import com.dormerio.teo.birthdayremember.R
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import app.premium.BillingManager
import app.premium.PremiumTrialService
import calendardata.CalendarDataStore
import com.dormerio.teo.birthdayremember.ui.calendar.ui.CalendarViewModel
import androidx.preference.PreferenceManager
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CalendarViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Day 15 exists in every month, so plusMonths and withDayOfMonth stay valid, and the first
     * person's birthday falls on it.
     */
    private val thisMonth = LocalDate.now().withDayOfMonth(15)
    private lateinit var data: HomeTestDb
    private lateinit var viewModel: CalendarViewModel

    @Before
    fun setUp() {
        // Replaced before the view model is built, so work it starts on Main runs at once.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        data = HomeTestDb(context)
        data.addPerson("Anna", 15, thisMonth.monthValue, 1990)
        // A null year stores an event whose year is unknown.
        data.addPerson("Bert", 15, thisMonth.plusMonths(1).monthValue, null)
        data.addPerson("Cleo", 3, thisMonth.monthValue, 2001)
        val preferences = AppPreferences(context)
        val billing = BillingManager(
            context, data.db.getBirthdayVersionDao(), CoroutineScope(SupervisorJob()), preferences,
            PremiumTrialService(preferences), RemoteConfigManager()
        )
        // The data store shares the repository and reads PreferenceStore, so a first-day
        // preference written in a test reaches the grid.
        viewModel = CalendarViewModel(data.repository, billing, CalendarDataStore(data.repository, PreferenceStore(context)))
    }

    @After
    fun tearDown() {
        data.close()
        Dispatchers.resetMain()
    }

    /** The month grid once it shows the given month with some events; fails after 5 s otherwise. */
    private fun awaitMonth(month: LocalDate) = runBlocking {
        withTimeout(5000) {
            // Destructures the emission as month date, day cells and events. It skips emissions
            // for another month or with no events yet. Only the month number is compared, not the
            // year.
            viewModel.monthEvents.first { (date, _, events) -> date.monthValue == month.monthValue && events.isNotEmpty() }
        }
    }

    @Test
    fun gridStartsOnTheFirstDayChosenInSettings() {
        // With "7" stored under the first-day key, the test expects the grid to start on Sunday.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.pref_first_day_key), "7").commit()
        viewModel.showNextMonth()
        // second is the grid's day list. Its first cell must be a date, not a null padding cell,
        // and fall on Sunday.
        assertEquals(DayOfWeek.SUNDAY, awaitMonth(thisMonth.plusMonths(1)).second.first()!!.dayOfWeek)
    }

    @Test
    fun selectedDayListsThatDaysEventsInAnyYear() = runBlocking {
        // Year 2040 still lists the 1990 birthday, because days are matched by day and month only.
        viewModel.selectDate(thisMonth.withYear(2040))
        val events = withTimeout(5000) { viewModel.selectedDayEvents.first { it.isNotEmpty() } }
        assertEquals(listOf("Anna"), events.map { it.contactName })
        // Nobody has an event on the 4th (the nearest is on the 3rd), so the list must turn empty.
        viewModel.selectDate(thisMonth.withDayOfMonth(4))
        assertEquals(emptyList<String>(), withTimeout(5000) { viewModel.selectedDayEvents.first { it.isEmpty() } })
    }

    @Test
    fun gridMarksTheDaysWithEventsAndTheOtherMonthsDays() {
        val (month, days, events) = awaitMonth(thisMonth)
        // fed to the grid as CalendarFragment does
        val adapter = CalendarAdapter(DateUtils(PreferenceStore(context), context))
        // Null padding days and null keys are dropped, because setMonthData takes non-null dates.
        adapter.setMonthData(month.monthValue, ArrayList(days.filterNotNull()), events.filterKeys { it != null }.mapKeys { it.key!! })
        // Finds a date's position among the adapter's days and returns the view type at that
        // position.
        val type = { date: LocalDate -> adapter.getItemViewType(adapter.getDays().indexOf(date)) }
        assertEquals(R.layout.calendar_hasbirthday_day, type(thisMonth))
        // The 14th of this month has no event.
        assertEquals(R.layout.calendar_nobirthday_day, type(thisMonth.withDayOfMonth(14)))
        // the grid's last cell is always in the next month (at most 6 + 31 of the 42 are before it)
        assertEquals(R.layout.calendar_other_month, adapter.getItemViewType(41))
    }
}
