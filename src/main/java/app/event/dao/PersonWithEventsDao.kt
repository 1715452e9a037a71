/*
 * Loads one person together with all of that person's events, each paired with its event type, in
 * three query stages on one connection. getPersonWithEvents first steps over the person rows and
 * collects their ids into a LongSparseArray of empty lists. fetchEventsWithType then fills those
 * lists from EventAndEventType, first calling fetchEventTypes to fill a second LongSparseArray so
 * that each event can be paired with its type. Only after the maps are filled is the person row
 * read again and joined with its list. Both fetch helpers split key sets larger than 999 into
 * chunks and return at once on an empty map.
 */
package app.event.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndType
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEventsWithType

class PersonWithEventsDao(
    private val db: RoomDatabase
) : EventDao2() {

    /**
     * Either returns a non-null result or throws IllegalStateException when no person has this id;
     * callers never receive null.
     */
    override suspend fun getPersonWithEvents(userId: Long): PersonAndEventsWithType {
        val _sql: String = "SELECT * FROM person WHERE _id = ?"
        // The flags make this read-only and transactional, so the person query and the event and
        // type queries that follow all run inside one transaction on the same connection.
        return performSuspending(db, true, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
                val _columnIndexOfDbOrigin: Int = getColumnIndexOrThrow(_stmt, "db_origin")
                val _columnIndexOfWishList: Int = getColumnIndexOrThrow(_stmt, "wish_list")
                val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
                val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parent_group_id")
                // Collect person ids first, then load their events before reading the row again
                val _collectionEvents: LongSparseArray<MutableList<EventAndType>> = LongSparseArray<MutableList<EventAndType>>()
                // First pass: each non-null _id becomes a key with an empty list. containsKey
                // skips duplicates, so each id is stored once even if it appears on several rows.
                while (_stmt.step()) {
                    val _tmpKey: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_tmpKey != null) {
                        if (!_collectionEvents.containsKey(_tmpKey)) {
                            _collectionEvents.put(_tmpKey, mutableListOf<EventAndType>())
                        }
                    }
                }
                // Rewinds the statement to its first row. The bound userId stays in place, so the
                // second pass steps through the same result.
                _stmt.reset()
                // Must run before the row is read again. The lists stored in _collectionEvents are
                // filled in place, and those same list objects are then placed in the result.
                fetchEventsWithType(_connection, _collectionEvents)
                val _result: PersonAndEventsWithType?
                if (_stmt.step()) {
                    val _tmpPerson: Person
                    val _tmpId: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpPhoto: String?
                    if (_stmt.isNull(_columnIndexOfPhoto)) {
                        _tmpPhoto = null
                    } else {
                        _tmpPhoto = _stmt.getText(_columnIndexOfPhoto)
                    }
                    val _tmpDbOrigin: String?
                    if (_stmt.isNull(_columnIndexOfDbOrigin)) {
                        _tmpDbOrigin = null
                    } else {
                        _tmpDbOrigin = _stmt.getText(_columnIndexOfDbOrigin)
                    }
                    val _tmpWishList: String?
                    if (_stmt.isNull(_columnIndexOfWishList)) {
                        _tmpWishList = null
                    } else {
                        _tmpWishList = _stmt.getText(_columnIndexOfWishList)
                    }
                    val _tmpOriginalId: Long?
                    if (_stmt.isNull(_columnIndexOfOriginalId)) {
                        _tmpOriginalId = null
                    } else {
                        _tmpOriginalId = _stmt.getLong(_columnIndexOfOriginalId)
                    }
                    val _tmpParentGroupId: Long?
                    if (_stmt.isNull(_columnIndexOfParentGroupId)) {
                        _tmpParentGroupId = null
                    } else {
                        _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
                    }
                    // The Person constructor takes the seven columns in table order: _id, name,
                    // photo, db_origin, wish_list, original_id, parent_group_id.
                    _tmpPerson = Person(_tmpId, _tmpName, _tmpPhoto, _tmpDbOrigin, _tmpWishList, _tmpOriginalId, _tmpParentGroupId)
                    val _tmpEventsCollection: MutableList<EventAndType>
                    val _tmpKey_1: Long?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
                    }
                    if (_tmpKey_1 != null) {
                        // checkNotNull holds because the first pass stored a list for every
                        // non-null _id it stepped over.
                        _tmpEventsCollection = checkNotNull(_collectionEvents.get(_tmpKey_1))
                    } else {
                        // A row with a null _id was never added to the map, so no events were
                        // looked up for it and it gets an empty list.
                        _tmpEventsCollection = mutableListOf<EventAndType>()
                    }
                    _result = PersonAndEventsWithType(_tmpPerson, _tmpEventsCollection)
                } else {
                    _result = null
                }
                // Turns a missing person into an exception; the finally block below still closes
                // the statement.
                val _tmpResult: PersonAndEventsWithType = _result ?: throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object" + " of type <com.dormerio.teo.birthdayremember.core.`data`.local.entities.PersonAndEventsWithType>.")
                return@performSuspending _tmpResult
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Appends to each list in _map the EventAndType entries whose parent_person_id equals that
     * list's key. Rows for other person ids are not added.
     */
    private fun fetchEventsWithType(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<EventAndType>>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are loaded in chunks
        if (_map.size() > 999) {
            // recursiveFetchLongSparseArray splits the map into smaller maps and calls back here
            // for each one. This keeps every IN list within SQLite's default limit of 999 bound
            // parameters; for example, 2,500 person ids are loaded over several queries.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                fetchEventsWithType(_connection, _tmpMap)
                Unit
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The column order in this SELECT fixes the indexes 0 to 5 read below: 4 is
        // parent_person_id and 5 is parent_event_type_id.
        _stringBuilder.append("SELECT `event_id`,`event_day`,`event_month`,`event_year`,`parent_person_id`,`parent_event_type_id` FROM `EventAndEventType` WHERE `parent_person_id` IN (")
        val _inputSize: Int = _map.size()
        // Adds one placeholder per key, so three keys give (?,?,?). The loop below binds them in
        // keyAt order starting at index 1.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parent_person_id")
            // When parent_person_id cannot be found, the lists stay empty. This return still
            // passes through finally, so the statement is closed.
            if (_itemKeyIndex == -1) {
                return
            }
            // Keyed by event type id. Every value starts as null and is replaced by
            // fetchEventTypes for each id that exists in event_type.
            val _collectionParentType: LongSparseArray<EventType?> = LongSparseArray<EventType?>()
            // First pass reads only column 5, parent_event_type_id, to collect the type ids; put
            // with the same key again just keeps one entry.
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(5)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(5)
                }
                if (_tmpKey != null) {
                    _collectionParentType.put(_tmpKey, null)
                }
            }
            // Rewinds to the first row with the person id bindings kept, so the same events can be
            // read again in the second pass.
            _stmt.reset()
            // Types must be loaded before the second pass so each event can be paired with its
            // type as it is built.
            fetchEventTypes(_connection, _collectionParentType)
            while (_stmt.step()) {
                val _tmpKey_1: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
                }
                if (_tmpKey_1 != null) {
                    // Person ids that are not in this map are skipped. When chunking is active,
                    // _map is the chunk currently being loaded.
                    val _tmpRelation: MutableList<EventAndType>? = _map.get(_tmpKey_1)
                    if (_tmpRelation != null) {
                        val _item_1: Event
                        val _tmpEventId: Long?
                        if (_stmt.isNull(0)) {
                            _tmpEventId = null
                        } else {
                            _tmpEventId = _stmt.getLong(0)
                        }
                        val _tmpDay: Int?
                        if (_stmt.isNull(1)) {
                            _tmpDay = null
                        } else {
                            _tmpDay = _stmt.getLong(1).toInt()
                        }
                        val _tmpMonth: Int?
                        if (_stmt.isNull(2)) {
                            _tmpMonth = null
                        } else {
                            _tmpMonth = _stmt.getLong(2).toInt()
                        }
                        val _tmpYear: Int?
                        if (_stmt.isNull(3)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getLong(3).toInt()
                        }
                        val _tmpParentPersonId: Long?
                        if (_stmt.isNull(4)) {
                            _tmpParentPersonId = null
                        } else {
                            _tmpParentPersonId = _stmt.getLong(4)
                        }
                        val _tmpParentEventTypeId: Long?
                        if (_stmt.isNull(5)) {
                            _tmpParentEventTypeId = null
                        } else {
                            _tmpParentEventTypeId = _stmt.getLong(5)
                        }
                        // Event is built from indexes 0 to 5 in the SELECT order rather than by
                        // column name.
                        _item_1 = Event(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear, _tmpParentPersonId, _tmpParentEventTypeId)
                        val _tmpType: EventType?
                        val _tmpKey_2: Long?
                        if (_stmt.isNull(5)) {
                            _tmpKey_2 = null
                        } else {
                            _tmpKey_2 = _stmt.getLong(5)
                        }
                        if (_tmpKey_2 != null) {
                            // Null when no event_type row was found for this id, so such an event
                            // still appears in the list, paired with a null type.
                            _tmpType = _collectionParentType.get(_tmpKey_2)
                        } else {
                            _tmpType = null
                        }
                        _tmpRelation.add(EventAndType(_item_1, _tmpType))
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces the null value of each requested type id with the EventType loaded from event_type.
     * Ids with no matching row keep null.
     */
    private fun fetchEventTypes(_connection: SQLiteConnection, _map: LongSparseArray<EventType?>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are loaded in chunks
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                fetchEventTypes(_connection, _tmpMap)
                Unit
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `event_type_id`,`event_type_name`,`event_type_color`,`event_type_icon`,`event_type_default` FROM `event_type` WHERE `event_type_id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (i in 0 until _map.size()) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // When event_type_id cannot be found, every value stays null; the return passes
            // through finally, so the statement is closed.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "event_type_id")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(_itemKeyIndex)
                }
                if (_tmpKey != null) {
                    // Only ids that were requested are stored, so the map never gains keys beyond
                    // those the caller put in.
                    val _tmpRelation: Boolean = _map.containsKey(_tmpKey)
                    if (_tmpRelation) {
                        val _item_1: EventType
                        val _tmpEventTypeId: Long?
                        if (_stmt.isNull(0)) {
                            _tmpEventTypeId = null
                        } else {
                            _tmpEventTypeId = _stmt.getLong(0)
                        }
                        val _tmpEventTypeName: String?
                        if (_stmt.isNull(1)) {
                            _tmpEventTypeName = null
                        } else {
                            _tmpEventTypeName = _stmt.getText(1)
                        }
                        val _tmpEventTypeColor: String?
                        if (_stmt.isNull(2)) {
                            _tmpEventTypeColor = null
                        } else {
                            _tmpEventTypeColor = _stmt.getText(2)
                        }
                        val _tmpEventTypeIcon: String?
                        if (_stmt.isNull(3)) {
                            _tmpEventTypeIcon = null
                        } else {
                            _tmpEventTypeIcon = _stmt.getText(3)
                        }
                        val _tmpIsDefault: Boolean
                        // Read without a null check; non-zero means default, so 1 gives true and 0
                        // gives false.
                        _tmpIsDefault = _stmt.getLong(4).toInt() != 0
                        _item_1 = EventType(_tmpEventTypeId, _tmpEventTypeName, _tmpEventTypeColor, _tmpEventTypeIcon, _tmpIsDefault)
                        // Overwrites the null that fetchEventsWithType put under this key; that
                        // method then reads the type from the same map.
                        _map.put(_tmpKey, _item_1)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * Empty because every column read here maps directly to a Long, Int, String or Boolean.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()


        fun getEmptyList(): List<Unit> {
            return emptyList()
        }
    }
}
