/*
 * Offers each read in the form its caller needs: Flow for observing, suspend for one-off reads
 * from a coroutine, and plain calls that return on the calling thread. getEventsOnDay takes a day
 * and a month, while the month queries take their months as an IntArray.
 */
package app.event.dao

import com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndPersonMinimal
import kotlinx.coroutines.flow.Flow

/**
 * Reads the EventAndPersonMinimal view. Implemented by EventPersonDao_Impl.
 */
interface CardDao2 {
    fun loadDatedEvents(): List<EventAndPersonMinimal>

    fun observeAllEvents(): Flow<List<EventAndPersonMinimal>>

    fun observeEventsByName(): Flow<List<EventAndPersonMinimal>>

    suspend fun getEventsOnDay(day: Int, month: Int): List<EventAndPersonMinimal>

    suspend fun getContactIdsWithoutDate(): List<Long>

    fun getEventsInMonthsAsc(months: IntArray): List<EventAndPersonMinimal>

    fun getEventsInMonthsDesc(months: IntArray): List<EventAndPersonMinimal>
}
