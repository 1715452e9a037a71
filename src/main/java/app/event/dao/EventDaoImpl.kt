package app.event.dao

import B2.b_2
import B2.l_2
import E2.e_2
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import v2.f_2
import v2.u_2

class EventDaoImpl(
    private val database: u_2,
) : EventSyncDao() {

    private val insertionAdapter = EventInsertionAdapter()

    /**
     * Despite its name, this deletes every row in the event table and returns nothing.
     */
    override suspend fun fetchAllEvents() {
        b_2.f(database, false, true) { connection ->
            connection.g1("DELETE FROM event").use { statement ->
                statement.Z0()
            }
        }
    }

    override suspend fun fetchPendingEvents(): List<Event> {
        return b_2.f(database, true, false) { connection ->
            connection.g1("SELECT * FROM event").use { statement ->
                buildList<Event> {
                    // Column positions are looked up by name once, before the loop, so each row
                    // reads by index.
                    val eventIdIndex = l_2.d(statement, "event_id")
                    val dayIndex = l_2.d(statement, "event_day")
                    val monthIndex = l_2.d(statement, "event_month")
                    val yearIndex = l_2.d(statement, "event_year")
                    val personIdIndex = l_2.d(statement, "parent_person_id")
                    val eventTypeIndex = l_2.d(statement, "parent_event_type_id")
                    // Each call advances to the next row; the loop ends when no rows remain,
                    // giving an empty list for an empty table.
                    while (statement.Z0()) {
                        // Every column is nullable here: a SQL NULL becomes a Kotlin null instead
                        // of a zero.
                        val _item = Event(
                            eventId = if (statement.isNull(eventIdIndex)) null else statement.getLong(
                                eventIdIndex
                            ),
                            day = if (statement.isNull(dayIndex)) null else statement.getLong(
                                dayIndex
                            ).toInt(),
                            month = if (statement.isNull(monthIndex)) null else statement.getLong(
                                monthIndex
                            ).toInt(),
                            year = if (statement.isNull(yearIndex)) null else statement.getLong(
                                yearIndex
                            ).toInt(),
                            personId = if (statement.isNull(personIdIndex)) null else statement.getLong(
                                personIdIndex
                            ),
                            eventTypeId = if (statement.isNull(eventTypeIndex)) null else statement.getLong(
                                eventTypeIndex
                            ),
                        )
                        add(_item)
                    }
                }
            }
        }
    }

    override fun saveEvents(events: List<Event>) {
        // Saving is not suspending, so it blocks the calling thread for the whole insert.
        b_2.d(database, false, true) { connection ->
            insertionAdapter.c(connection, events)
        }
    }

    override suspend fun refreshEvents(eventList: List<Event>) {
        // The inherited refresh runs inside one block on the database, so its steps share that
        // scope.
        b_2.e(database) {
            super.refreshEvents(eventList)
        }
    }

    class EventInsertionAdapter : f_2<Event>() {
        override fun b(): String =
            "INSERT OR ABORT INTO `event` (`event_id`,`event_day`,`event_month`,`event_year`,`parent_person_id`,`parent_event_type_id`) VALUES (?,?,?,?,?,?)"

        override fun a(statement: e_2, entity: Event) = bindEvent(statement, entity)

        /**
         * Bind positions 1 to 6 follow the column order in the INSERT text; changing one requires
         * changing both.
         */
        protected fun bindEvent(statement: e_2, entity: Event) {
            val eventId = entity.eventId
            if (eventId == null) {
                statement.k(1)
            } else {
                statement.h(1, eventId)
            }
            val day = entity.day
            if (day == null) {
                statement.k(2)
            } else {
                // Int fields are widened to Long for binding, and reading narrows them back with
                // toInt().
                statement.h(2, day.toLong())
            }
            val month = entity.month
            if (month == null) {
                statement.k(3)
            } else {
                statement.h(3, month.toLong())
            }
            val year = entity.year
            if (year == null) {
                statement.k(4)
            } else {
                statement.h(4, year.toLong())
            }
            val personId = entity.personId
            if (personId == null) {
                statement.k(5)
            } else {
                statement.h(5, personId)
            }
            val eventTypeId = entity.eventTypeId
            if (eventTypeId == null) {
                statement.k(6)
            } else {
                statement.h(6, eventTypeId)
            }
        }
    }

    companion object {
        fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
    }
}
