/*
 * Implements event-type data access on Room's connection API. Each method prepares SQL against
 * event_type, or against the event table for one delete, binds parameters by 1-based index, and
 * maps rows to EventType values. Writes run in a write transaction through performSuspending or
 * performBlocking. One-shot reads use a read-only connection, and observeAllBirthdayGroups returns
 * a Flow that re-queries when event_type changes. Three private adapters hold the OR ABORT insert,
 * the OR REPLACE insert and the DELETE statement.
 */
package app.event.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import kotlinx.coroutines.flow.Flow

/**
 * Every query and transaction below runs against this RoomDatabase. Apart from the three adapters,
 * the DAO keeps no state.
 */
internal class EventTypeDaoImpl(
    private val database: RoomDatabase,
) : TransactionalDao() {
    /**
     * Each adapter is built once per DAO and reused, and the private helpers near the bottom are
     * its only users.
     */
    private val insertAdapter = EventTypeInsertionAdapter()

    private val replaceAdapter = EventTypeReplaceAdapter()

    private val deleteAdapter = EventTypeDeletionAdapter()

    override suspend fun deleteAll() {
        // The flags ask for a writable connection inside a transaction. The statement is closed in
        // finally, so it is released even when step throws.
        performSuspending(database, false, true) { db ->
            val _stmt = db.prepare("DELETE FROM event_type")
            try {
                // A single step runs the whole DELETE, which removes every event_type row and
                // yields no result.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteEventsByParentTypeId(id: Long) {
        // This targets the event table, not event_type, and removes each event whose
        // parent_event_type_id equals id. An id with no matches deletes nothing and does not
        // throw.
        performSuspending(database, false, true) { db ->
            val _stmt =
                db.prepare("DELETE FROM event WHERE parent_event_type_id = ?")
            try {
                var _argIndex = 1
                // Index 1 binds the only placeholder, because SQLite parameter indices start at 1.
                _stmt.bindLong(_argIndex, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun delete(eventType: EventType) {
        // Deletion matches on the id alone, through deleteAdapter; the other fields of eventType
        // play no part.
        performSuspending(database, false, true) { _connection ->
            deleteEventTypeRow(eventType, _connection)
        }
    }

    // Runs the inherited implementation inside a single transaction.
    override suspend fun upsertBirthdayGroup(eventType: EventType) =
        performInTransactionSuspending(database) {
            // The qualified super call selects the parent's body. An unqualified call would
            // re-enter this override and recurse.
            super@EventTypeDaoImpl.upsertBirthdayGroup(eventType)
        }

    override suspend fun insertBirthdayGroup(eventType: EventType) {
        // This uses the OR ABORT adapter, so a constraint conflict such as a repeated key makes
        // the statement throw. The transaction then rolls back instead of overwriting the existing
        // row.
        performSuspending(database, false, true) { _connection ->
            insertEventTypeRow(eventType, _connection)
        }
    }

    override suspend fun replaceBirthdayGroup(eventType: EventType) {
        // This uses the OR REPLACE adapter. On a key conflict SQLite deletes the existing row and
        // inserts this one, so a duplicate id overwrites instead of failing.
        performSuspending(database, false, true) { _connection ->
            replaceEventTypeRow(eventType, _connection)
        }
    }

    override fun observeAllBirthdayGroups(): Flow<List<EventType>> {
        val _sql = "SELECT * FROM event_type"
        // The table list tells Room which tables to watch. Each committed write to event_type
        // re-runs the block and emits a fresh list, while writes to the event table alone do not.
        return createFlow(database, false, arrayOf("event_type")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            _stmt.use {
                // Column positions are looked up by name once per query run. A missing column
                // throws instead of reading the wrong field.
                val _columnIndexOfEventTypeId = getColumnIndexOrThrow(_stmt, "event_type_id")
                val _columnIndexOfEventTypeName = getColumnIndexOrThrow(_stmt, "event_type_name")
                val _columnIndexOfEventTypeColor = getColumnIndexOrThrow(_stmt, "event_type_color")
                val _columnIndexOfEventTypeIcon = getColumnIndexOrThrow(_stmt, "event_type_icon")
                val _columnIndexOfEventTypeDefault = getColumnIndexOrThrow(_stmt, "event_type_default")
                val _result = mutableListOf<EventType>()
                // Each stepped row becomes one EventType, and an empty table yields an empty list
                // rather than an error.
                while (_stmt.step()) {
                    val _item: EventType
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfEventTypeId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfEventTypeId)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfEventTypeName)
                    }
                    val _tmpColor: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfEventTypeColor)
                    }
                    val _tmpIcon: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
                    }
                    val _tmpIsDefault: Boolean
                    val _tmp: Int
                    // The default flag is stored as an integer and read without a null check. Any
                    // nonzero value means true, so 1 or 2 becomes true and 0 becomes false.
                    _tmp = _stmt.getLong(_columnIndexOfEventTypeDefault).toInt()
                    _tmpIsDefault = _tmp != 0
                    _item =
                        EventType(
                            id = _tmpId,
                            name = _tmpName,
                            color = _tmpColor,
                            icon = _tmpIcon,
                            isDefault = _tmpIsDefault,
                        )
                    _result.add(_item)
                }
                _result
            }
        }
    }

    override suspend fun getAllBirthdayGroups(): List<EventType> {
        val _sql = "SELECT * FROM event_type"
        // This runs read-only and outside a transaction, returning one snapshot, whereas
        // observeAllBirthdayGroups keeps emitting.
        return performSuspending(database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            _stmt.use {
                val _columnIndexOfEventTypeId = getColumnIndexOrThrow(_stmt, "event_type_id")
                val _columnIndexOfEventTypeName = getColumnIndexOrThrow(_stmt, "event_type_name")
                val _columnIndexOfEventTypeColor = getColumnIndexOrThrow(_stmt, "event_type_color")
                val _columnIndexOfEventTypeIcon = getColumnIndexOrThrow(_stmt, "event_type_icon")
                val _columnIndexOfEventTypeDefault = getColumnIndexOrThrow(_stmt, "event_type_default")
                val _result = mutableListOf<EventType>()
                while (_stmt.step()) {
                    val _item: EventType
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfEventTypeId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfEventTypeId)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfEventTypeName)
                    }
                    val _tmpColor: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfEventTypeColor)
                    }
                    val _tmpIcon: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
                    }
                    val _tmpIsDefault: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEventTypeDefault).toInt()
                    _tmpIsDefault = _tmp != 0
                    _item =
                        EventType(
                            id = _tmpId,
                            name = _tmpName,
                            color = _tmpColor,
                            icon = _tmpIcon,
                            isDefault = _tmpIsDefault,
                        )
                    _result.add(_item)
                }
                _result
            }
        }
    }

    override suspend fun getBirthdayGroupById(id: Long): EventType {
        val _sql = "SELECT * FROM event_type WHERE event_type_id = ?"
        return performSuspending(database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            _stmt.use {
                var _argIndex = 1
                // The requested id is bound to the single placeholder before the first step.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfEventTypeId = getColumnIndexOrThrow(_stmt, "event_type_id")
                val _columnIndexOfEventTypeName = getColumnIndexOrThrow(_stmt, "event_type_name")
                val _columnIndexOfEventTypeColor = getColumnIndexOrThrow(_stmt, "event_type_color")
                val _columnIndexOfEventTypeIcon = getColumnIndexOrThrow(_stmt, "event_type_icon")
                val _columnIndexOfEventTypeDefault = getColumnIndexOrThrow(_stmt, "event_type_default")
                val _result: EventType
                // Only the first row is read. If nothing matches, the method throws
                // IllegalStateException instead of returning null, so callers must pass an id that
                // exists.
                if (_stmt.step()) {
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfEventTypeId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfEventTypeId)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfEventTypeName)
                    }
                    val _tmpColor: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.getText(_columnIndexOfEventTypeColor)
                    }
                    val _tmpIcon: String?
                    if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
                        _tmpIcon = null
                    } else {
                        _tmpIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
                    }
                    val _tmpIsDefault: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEventTypeDefault).toInt()
                    _tmpIsDefault = _tmp != 0
                    _result =
                        EventType(
                            id = _tmpId,
                            name = _tmpName,
                            color = _tmpColor,
                            icon = _tmpIcon,
                            isDefault = _tmpIsDefault,
                        )
                } else {
                    throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.dormerio.teo.birthdayremember.core.`data`.local.entities.EventType>.")
                }
                _result
            }
        }
    }

    override suspend fun insertAll(eventTypes: List<EventType>) =
        performInTransactionSuspending(database) {
            // performInTransactionSuspending commits only if the inherited body returns normally;
            // an exception rolls back every write it made. The qualified super keeps this from
            // recursing into this override.
            super@EventTypeDaoImpl.insertAll(eventTypes)
        }

    override fun insert(events: List<EventType>) {
        // This blocks the calling thread until the write transaction finishes, unlike the
        // suspending writes above. All rows go in through one adapter call.
        performBlocking(database, false, true) { _connection ->
            insertEventTypeList(events, _connection)
        }
    }

    private fun deleteEventTypeRow(
        eventType: EventType,
        _connection: SQLiteConnection,
    ) {
        // With a null id the bound parameter is NULL, and `= NULL` matches no row, so nothing is
        // deleted.
        deleteAdapter.handle(_connection, eventType)
    }

    private fun replaceEventTypeRow(
        eventType: EventType,
        _connection: SQLiteConnection,
    ) {
        // The call is named insert because REPLACE is an insert with a conflict clause, routed
        // through replaceAdapter.
        replaceAdapter.insert(_connection, eventType)
    }

    private fun insertEventTypeList(
        eventTypes: List<EventType>,
        _connection: SQLiteConnection,
    ) {
        // Elements are inserted in list order with OR ABORT. Since the caller runs inside a
        // transaction, a conflict on a later element throws and also undoes the earlier ones.
        insertAdapter.insert(_connection, eventTypes)
    }

    private fun insertEventTypeRow(
        eventType: EventType,
        _connection: SQLiteConnection,
    ) {
        insertAdapter.insert(_connection, eventType)
    }

    /**
     * Conflicts abort the statement. The order of the column list fixes the bind indices 1 to 5
     * used in bind.
     */
    private class EventTypeInsertionAdapter : EntityInsertAdapter<EventType>() {
        /**
         * trimMargin strips the leading whitespace and the | character, leaving a single SQL line.
         */
        override fun createQuery(): String =
            """
        |INSERT OR ABORT INTO `event_type` (`event_type_id`,`event_type_name`,`event_type_color`,`event_type_icon`,`event_type_default`) VALUES (?,?,?,?,?)
        """.trimMargin()

        override fun bind(
            statement: SQLiteStatement,
            entity: EventType,
        ) {
            val _tmpId = entity.id
            // A null id is bound as SQL NULL rather than skipped, so every placeholder is always
            // bound.
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            val _tmpName = entity.name
            if (_tmpName == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpName)
            }
            val _tmpColor = entity.color
            if (_tmpColor == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpColor)
            }
            val _tmpIcon = entity.icon
            if (_tmpIcon == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpIcon)
            }
            // Booleans are stored as 1 or 0, which the reading code turns back into a Boolean
            // through its nonzero test.
            val _tmp = if (entity.isDefault) 1L else 0L
            statement.bindLong(5, _tmp)
        }
    }

    /**
     * The columns and binding match the insertion adapter, and only the OR REPLACE clause differs.
     * Both bind bodies must stay in step with their column lists.
     */
    private class EventTypeReplaceAdapter : EntityInsertAdapter<EventType>() {
        override fun createQuery(): String =
            """
        |INSERT OR REPLACE INTO `event_type` (`event_type_id`,`event_type_name`,`event_type_color`,`event_type_icon`,`event_type_default`) VALUES (?,?,?,?,?)
        """.trimMargin()

        override fun bind(
            statement: SQLiteStatement,
            entity: EventType,
        ) {
            val _tmpId = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
            val _tmpName = entity.name
            if (_tmpName == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpName)
            }
            val _tmpColor = entity.color
            if (_tmpColor == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpColor)
            }
            val _tmpIcon = entity.icon
            if (_tmpIcon == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpIcon)
            }
            val _tmp = if (entity.isDefault) 1L else 0L
            statement.bindLong(5, _tmp)
        }
    }

    /**
     * Only the id is bound. handle's affected-row count is discarded by deleteEventTypeRow.
     */
    private class EventTypeDeletionAdapter : EntityDeleteOrUpdateAdapter<EventType>() {
        override fun createQuery(): String =
            """
        |DELETE FROM `event_type` WHERE `event_type_id` = ?
        """.trimMargin()

        override fun bind(
            statement: SQLiteStatement,
            entity: EventType,
        ) {
            val _tmpId = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId)
            }
        }
    }

    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    public companion object {
        /**
         * No type converters are needed, because every column maps to Long, String or a 0/1
         * integer.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        /**
         * Returns an empty, read-only list of event types.
         */
        public fun emptyEventTypes(): List<EventType> = emptyList()
    }
}
