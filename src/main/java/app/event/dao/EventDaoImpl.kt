/*
 * Gives Room-style data access to the event table through a RoomDatabase supplied at construction.
 * Reads and deletes prepare raw SQL on the connection that performSuspending supplies. saveEvents
 * hands whole lists to a nested insert adapter, which binds each Event's six nullable fields into
 * positional parameters. refreshEvents runs the inherited EventSyncDao logic inside one
 * transaction. The companion reports that no type converters are needed.
 */
package app.event.dao

import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase

class EventDaoImpl(
    private val database: RoomDatabase,
) : EventSyncDao() {

    /**
     * One adapter is created per DAO instance, and saveEvents reuses it for every insert.
     */
    private val insertionAdapter = EventInsertionAdapter()

    /**
     * Removes every row of event and returns nothing; the flags ask for a writable connection
     * inside a transaction.
     */
    override suspend fun fetchAllEvents() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM event").use { statement ->
                statement.step()
            }
        }
    }

    /**
     * Reads every row with no filter, on a read-only connection and without a transaction; an
     * empty table yields an empty list.
     */
    override suspend fun fetchPendingEvents(): List<Event> {
        return performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM event").use { statement ->
                buildList<Event> {
                    // Indices are looked up by column name once, before the loop, because SELECT *
                    // fixes no column order; a missing column throws before any row is read.
                    val eventIdIndex = getColumnIndexOrThrow(statement, "event_id")
                    val dayIndex = getColumnIndexOrThrow(statement, "event_day")
                    val monthIndex = getColumnIndexOrThrow(statement, "event_month")
                    val yearIndex = getColumnIndexOrThrow(statement, "event_year")
                    val personIdIndex = getColumnIndexOrThrow(statement, "parent_person_id")
                    val eventTypeIndex = getColumnIndexOrThrow(statement, "parent_event_type_id")
                    while (statement.step()) {
                        // Each column is checked for NULL first so that absent values become null;
                        // day, month and year are read as Long and narrowed with toInt, which
                        // keeps only the low 32 bits.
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

    /**
     * Runs synchronously on the calling thread in a writable transaction, so if one insert throws,
     * none of the list's rows are kept.
     */
    override fun saveEvents(events: List<Event>) {
        performBlocking(database, false, true) { connection ->
            insertionAdapter.insert(connection, events)
        }
    }

    /**
     * The inherited steps share one transaction, so they commit together, or all roll back if any
     * of them throws.
     */
    override suspend fun refreshEvents(eventList: List<Event>) {
        performInTransactionSuspending(database) {
            super.refreshEvents(eventList)
        }
    }

    class EventInsertionAdapter : EntityInsertAdapter<Event>() {
        /**
         * OR ABORT makes a constraint conflict, such as a duplicate value in a unique column, fail
         * the statement with an error instead of replacing or skipping the row.
         */
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `event` (`event_id`,`event_day`,`event_month`,`event_year`,`parent_person_id`,`parent_event_type_id`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Event) = bindEvent(statement, entity)

        /**
         * Parameters are 1-based and follow the column order in createQuery, so reordering either
         * side misbinds fields. A null field is bound as SQL NULL, and Int fields are widened to
         * Long; for example, day 7 binds as 7L at index 2.
         */
        protected fun bindEvent(statement: SQLiteStatement, entity: Event) {
            val eventId = entity.eventId
            if (eventId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, eventId)
            }
            val day = entity.day
            if (day == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, day.toLong())
            }
            val month = entity.month
            if (month == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, month.toLong())
            }
            val year = entity.year
            if (year == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, year.toLong())
            }
            val personId = entity.personId
            if (personId == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, personId)
            }
            val eventTypeId = entity.eventTypeId
            if (eventTypeId == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, eventTypeId)
            }
        }
    }

    companion object {
        /**
         * Returns an empty list, meaning no type converters are required; the call resolves to the
         * companion's own emptyList below, whose List<Nothing> fits any element type.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
    }
}
