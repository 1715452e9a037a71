/*
 * Drives a month calendar by combining all event displays with two dates. The shown month gives a
 * 42-cell grid plus that month's events grouped by day, and the selected date gives that day's
 * events. showPreviousMonth, showNextMonth and selectDate only change those two dates, and the
 * flows recompute on Dispatchers.Default while collected and for five seconds after.
 */
package com.dormerio.teo.birthdayremember.ui.calendar.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.premium.BillingManager
import calendardata.CalendarDataStore
import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class CalendarViewModel(
    eventAndPersonRepository: EventAndPersonRepository,
    billingRepository: BillingManager,
    private val calendarDataStore: CalendarDataStore
) : ViewModel() {

    val billingStatus = billingRepository.versionState

    private val eventsFlow = eventAndPersonRepository.observeAllDisplays()

    private val currentMonth = MutableStateFlow(LocalDate.now())

    // month + calendar days + map(day → events això) in bg
    val monthEvents: StateFlow<Triple<LocalDate, List<LocalDate?>, Map<Int?, List<EventAndPersonDisplay>>>> =
        combine(eventsFlow, currentMonth) { eventsList, date ->
            val month = date.monthValue
            val calendarDays = buildCalendarDays(date) // heavy fct in bg
            // Matches by the month of nextDate only, ignoring the year; a display with no event or
            // nextDate is dropped.
            val eventsInMonth = eventsList.filter { it.event?.nextDate?.monthValue == month }
            // Keys are day-of-month numbers, so the grid looks up a cell's events by its
            // dayOfMonth.
            val eventsGrouped = eventsInMonth.groupBy { it.event?.nextDate?.dayOfMonth }

            Triple(date, calendarDays, eventsGrouped)
        }.flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Triple(LocalDate.now(), ArrayList(), emptyMap()))

    // calendar, fix 42 days
    private fun buildCalendarDays(date: LocalDate): List<LocalDate?> {
        val firstDayOfMonth = date.withDayOfMonth(1)
        val firstWeekDay = calendarDataStore.firstDayOfWeek().value
        val dow = firstDayOfMonth.dayOfWeek.value
        // Cells before day 1, always 0..6. Example: the month starts on Wednesday (3) and the week
        // starts on Monday (1), so (3-1+7)%7 = 2 leading days.
        val leadingDays = ((dow - firstWeekDay) + 7) % 7
        val startDate = firstDayOfMonth.minusDays(leadingDays.toLong())

        // Six weeks of real dates, enough for 6 leading days plus 31; cells outside the month hold
        // dates of the neighbouring months.
        return (0..41).map { startDate.plusDays(it.toLong()) }
    }

    // events for selected day
    private val selectedDate = MutableStateFlow(LocalDate.now())

    val selectedDateState: StateFlow<LocalDate>
        get() = selectedDate

    val selectedDayEvents: StateFlow<List<EventAndPersonDisplay>> =
        combine(eventsFlow, selectedDate) { eventsList, date ->
            eventsList.filter {
                // Compares day and month but not year, so a yearly date matches in any year the
                // user selects.
                it.event?.nextDate?.dayOfMonth == date.dayOfMonth && it.event?.nextDate?.monthValue == date.monthValue
            }
        }.flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun showPreviousMonth() {
        val month = currentMonth.value
        // plusMonths(-1) also rolls the year, so January goes back to December of the previous
        // year.
        currentMonth.update { month.plusMonths(-1) }
    }

    fun showNextMonth() {
        val month = currentMonth.value
        currentMonth.update { month.plusMonths(1) }
    }

    // suspend fct for on-demand data
    /** The grid's and the weekday labels' first day. */
    fun firstDayOfWeek() = calendarDataStore.firstDayOfWeek()

    /**
     * Suspends until the data store's events flow emits once, then stops collecting.
     */
    suspend fun loadFirstEvent() = calendarDataStore.events().first()
    suspend fun loadEventsPage(page: Int) = calendarDataStore.loadEventsPage(page)

    // ce zi a fost selectata
    fun selectDate(selectedDate: LocalDate) {
        // Setting an equal date emits nothing, since a StateFlow skips equal values.
        this.selectedDate.update { selectedDate }
    }
}
