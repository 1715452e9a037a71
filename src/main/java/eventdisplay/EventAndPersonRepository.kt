/*
 * Provides EventAndPersonDisplay lists read from the DAO, either as one-off lists or as Flows, by
 * running each row through EventAndPersonDisplayMapper. Most methods keep the order the DAO query
 * returns. observeAllDisplaysSorted instead re-sorts every emitted list by next occurrence date,
 * through a private Flow wrapper and comparator.
 */
package eventdisplay

import app.event.dao.CardDao2
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndPersonMinimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class EventAndPersonRepository(
    private val eventAndPersonDAO: CardDao2,
    private val eventAndPersonMapper: EventAndPersonDisplayMapper
) {

    // --- ВАРИАНТЫ ЧЕРЕЗ РУЧНОЙ МАППИНГ ---

    /** Получить все события (без сортировки) */
    fun getAllDisplays(): List<EventAndPersonDisplay> =
        eventAndPersonDAO.loadDatedEvents().map { eventAndPersonMapper.toDisplay(it) }

    /** Flow на все события */
    fun observeAllDisplays(): Flow<List<EventAndPersonDisplay>> =
        eventAndPersonDAO.observeAllEvents().map { list -> list.map { eventAndPersonMapper.toDisplay(it) } }

    /** Flow на все события, сортировка в Kotlin по дате */
    fun observeAllDisplaysSorted(): Flow<List<EventAndPersonDisplay>> =
        EventAndPersonFlow(eventAndPersonDAO.observeEventsByName())

    /** Mapping: Получить события за период */
    suspend fun getDisplaysForPeriod(day: Int, month: Int): List<EventAndPersonDisplay> {
        return eventAndPersonDAO.getEventsOnDay(day, month).map {
            eventAndPersonMapper.toDisplay(it)
        }.toList()
    }

    /** Mapping: Получить события за указанные месяцы */
    fun getDisplaysForMonths(months:IntArray): List<EventAndPersonDisplay> {
        // The order comes from the ascending DAO query, and nothing is re-sorted here.
        return eventAndPersonDAO.getEventsInMonthsAsc(months).map {
            eventAndPersonMapper.toDisplay(it)
        }
    }

    /** Mapping: Получить события за указанные месяцы */
    fun getDisplaysForMonthsSorted(months:IntArray): List<EventAndPersonDisplay> {
        // The order is whatever the descending DAO query returns, and no sorting is applied here.
        return eventAndPersonDAO.getEventsInMonthsDesc(months).map {
            eventAndPersonMapper.toDisplay(it)
        }
    }

    /**
     * Внутренний Flow-класс — раскладывает события по ближайшей дате.
     */
    private inner class EventAndPersonFlow(private val source: Flow<List<EventAndPersonMinimal>>) : Flow<List<EventAndPersonDisplay>> {
        /**
         * Each collect call starts a fresh collection of the source, so every collector gets its
         * own stream of mapped and sorted lists.
         */
        override suspend fun collect(collector: FlowCollector<List<EventAndPersonDisplay>>) {
            source.collect(object : FlowCollector<List<EventAndPersonMinimal>> {
                override suspend fun emit(value: List<EventAndPersonMinimal>) {
                    val displays = value.map { eventAndPersonMapper.toDisplay(it) }
                    // Sorting happens on each emission after mapping, because nextDate exists only
                    // on the mapped DateInfo.
                    val sorted = displays.sortedWith(EventDateComparator())
                    collector.emit(sorted)
                }
            })
        }
    }

    /** Компаратор для сортировки по дате */
    private class EventDateComparator : Comparator<EventAndPersonDisplay> {
        override fun compare(a: EventAndPersonDisplay, b: EventAndPersonDisplay): Int {
            val ea = a.event?.nextDate
            val eb = b.event?.nextDate
            // compareValues puts null before any value, so rows with no event or no nextDate come
            // first. The rest follow in ascending order of next date, for example null, then 3
            // days away, then 40 days away.
            return compareValues(ea, eb)
        }
    }
}
