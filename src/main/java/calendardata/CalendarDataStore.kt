/*
 * Reads the calendar's events from the repository, either as a sorted stream or one page of twenty
 * at a time, and picks the first day of the week from the settings or the locale.
 */
package calendardata

import app.notifications.scheduling.PreferenceStore
import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * The calendar's on-demand reads: every event by next date, and the same list a page at a time.
 */
class CalendarDataStore(
    private val repository: EventAndPersonRepository,
    private val preferenceStore: PreferenceStore
) {

    /** The week starts on the day chosen in the settings, else on the locale's first day. */
    fun firstDayOfWeek(): DayOfWeek =
        preferenceStore.getFirstDayOfWeek() ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek

    fun events(): Flow<List<EventAndPersonDisplay>> = repository.observeAllDisplaysSorted()

    /**
     * Page numbers start at 0; a page past the end is empty.
     */
    suspend fun loadEventsPage(page: Int): List<EventAndPersonDisplay> = withContext(Dispatchers.IO) {
        // Loads the whole list on the IO dispatcher, sorts it with missing dates first, then cuts
        // a page: page 2 drops 40 rows and keeps rows 40 to 59, and a negative page makes drop
        // throw.
        repository.getAllDisplays()
            .sortedBy { it.event?.nextDate }
            .drop(page * PAGE_SIZE)
            .take(PAGE_SIZE)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
