/*
 * Observes one person by id as a Flow that yields the person with their group and their events,
 * each event paired with its type, and re-emits whenever any of the four listed tables change.
 * Every relation is loaded with the same three steps. A first pass over a cursor collects the keys
 * into a LongSparseArray of empty slots. The cursor is reset, and a helper fills the slots with
 * one IN query. A second pass over the cursor then builds the objects from the filled map. Events
 * run these steps again themselves to resolve their event types, and any helper that is handed
 * more than 999 keys splits the work through a chunk wrapper that calls back into it.
 */
package app.event.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndType
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonWithGroupAndEvents
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import kotlinx.coroutines.flow.Flow

class PersonDaoImpl(private val database: RoomDatabase) :
    BirthdayDao() {

    /**
     * A null personId binds NULL, and since `_id = NULL` is never true in SQL, no row matches and
     * the flow emits null.
     */
    override fun observePersonWithEvents(personId: Long?): Flow<PersonWithGroupAndEvents?> {
        val _sql = "SELECT * FROM person WHERE _id = ?"
        // Running the block in a transaction makes the person row and the three follow-up queries
        // read one consistent state of the database.
        return createFlow(
            db = database,
            inTransaction = true,
            tableNames = arrayOf("birthday_group","event_type","EventAndEventType","person"),
        ) { _connection ->
            val _result = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                if (personId == null) {
                    _result.bindNull(_argIndex)
                } else {
                    _result.bindLong(_argIndex, personId)
                }
                // getColumnIndexOrThrow fails at once if `SELECT *` lacks any column the Person
                // constructor needs.
                val _cursorIndexOfId = getColumnIndexOrThrow(_result, "_id")
                val _cursorIndexOfName = getColumnIndexOrThrow(_result, "name")
                val _cursorIndexOfPhoto = getColumnIndexOrThrow(_result, "photo")
                val _cursorIndexOfDbOrigin = getColumnIndexOrThrow(_result, "db_origin")
                val _cursorIndexOfWishList = getColumnIndexOrThrow(_result, "wish_list")
                val _cursorIndexOfOriginalId = getColumnIndexOrThrow(_result, "original_id")
                val _cursorIndexOfParentGroupId= getColumnIndexOrThrow(_result, "parent_group_id")
                // Groups are keyed by parent_group_id and events by the person's `_id`, and their
                // values start as null or as empty lists for the helpers below to fill.
                val _collectionGroup: LongSparseArray<BirthdayGroup?> = LongSparseArray<BirthdayGroup?>()
                val _collectionEvent: LongSparseArray<MutableList<EventAndType>> =
                    LongSparseArray<MutableList<EventAndType>>()
                // First pass: collect the keys of the related groups and events
                while (_result.step()) {
                    // A NULL parent_group_id adds no key, so readGroups skips the query when no
                    // row has a group.
                    val _tmpKey: Long?
                    if (_result.isNull(_cursorIndexOfParentGroupId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _result.getLong(_cursorIndexOfParentGroupId)
                    }
                    if (_tmpKey != null) {
                        // Putting the same key twice just overwrites the null placeholder, so
                        // duplicate ids still cost one bound parameter.
                        _collectionGroup.put(_tmpKey, null)
                    }

                    val _tmpKey_1: Long?
                    if (_result.isNull(_cursorIndexOfId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _result.getLong(_cursorIndexOfId)
                    }
                    if (_tmpKey_1 != null) {
                        // The check keeps an existing list from being replaced if the same id
                        // appears on more than one row.
                        if (!_collectionEvent.containsKey(_tmpKey_1)) {
                            _collectionEvent.put(_tmpKey_1, ArrayList())
                        }
                    }
                }
                // Reset rewinds the statement so the step below reads the first row again, with
                // the personId binding still in place.
                _result.reset()
                // Both maps must be filled before the second pass, because that pass only reads
                // values out of them.
                readGroups(_connection, _collectionGroup)
                readEvents(_connection, _collectionEvent)
                val _result_1: PersonWithGroupAndEvents?
                if (_result.step()) {
                    val _tmpEntityId: Long?
                    if (_result.isNull(_cursorIndexOfId)) {
                        _tmpEntityId = null
                    } else {
                        _tmpEntityId = _result.getLong(_cursorIndexOfId)
                    }
                    val _tmpEntityName: String?
                    if (_result.isNull(_cursorIndexOfName)) {
                        _tmpEntityName = null
                    } else {
                        _tmpEntityName = _result.getText(_cursorIndexOfName)
                    }
                    val _tmpEntityPhoto: String?
                    if (_result.isNull(_cursorIndexOfPhoto)) {
                        _tmpEntityPhoto = null
                    } else {
                        _tmpEntityPhoto = _result.getText(_cursorIndexOfPhoto)
                    }
                    val _tmpEntityDbOrigin: String?
                    if (_result.isNull(_cursorIndexOfDbOrigin)) {
                        _tmpEntityDbOrigin = null
                    } else {
                        _tmpEntityDbOrigin = _result.getText(_cursorIndexOfDbOrigin)
                    }
                    val _tmpEntityWishList: String?
                    if (_result.isNull(_cursorIndexOfWishList)) {
                        _tmpEntityWishList = null
                    } else {
                        _tmpEntityWishList = _result.getText(_cursorIndexOfWishList)
                    }
                    val _tmpEntityOriginalId: Long?
                    if (_result.isNull(_cursorIndexOfOriginalId)) {
                        _tmpEntityOriginalId = null
                    } else {
                        _tmpEntityOriginalId = _result.getLong(_cursorIndexOfOriginalId)
                    }
                    val _tmpEntityParentGroupId: Long?
                    if (_result.isNull(_cursorIndexOfParentGroupId)) {
                        _tmpEntityParentGroupId = null
                    } else {
                        _tmpEntityParentGroupId = _result.getLong(_cursorIndexOfParentGroupId)
                    }

                    val _tmpObject: Person = Person(_tmpEntityId,_tmpEntityName,_tmpEntityPhoto,_tmpEntityDbOrigin,_tmpEntityWishList,_tmpEntityOriginalId,_tmpEntityParentGroupId)
                    val _tmpRelation: BirthdayGroup?
                    val _tmpKey_2: Long?
                    if (_result.isNull(_cursorIndexOfParentGroupId)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _result.getLong(_cursorIndexOfParentGroupId)
                    }
                    if (_tmpKey_2 != null) {
                        // This stays null when no birthday_group row had this id, because
                        // readGroups leaves such placeholders unfilled.
                        _tmpRelation = _collectionGroup.get(_tmpKey_2)
                    } else {
                        _tmpRelation = null
                    }
                    val _tmpRelation_1: MutableList<EventAndType>
                    val _tmpKey_3: Long?
                    if (_result.isNull(_cursorIndexOfId)) {
                        _tmpKey_3 = null
                    } else {
                        _tmpKey_3 = _result.getLong(_cursorIndexOfId)
                    }
                    if (_tmpKey_3 != null) {
                        // The first pass added a list for every non-null `_id`, so this lookup
                        // finds one and the throw only covers the nullable return of get.
                        val _item : MutableList<EventAndType> = _collectionEvent.get(_tmpKey_3) ?: throw
                        IllegalStateException("Required value was null.")
                        _tmpRelation_1 = _item
                    } else {
                        // A row with a NULL `_id` has no key in the map and gets an empty event
                        // list.
                        _tmpRelation_1 = ArrayList()
                    }
                    _result_1 = PersonWithGroupAndEvents(_tmpObject,_tmpRelation,_tmpRelation_1)
                } else {
                    _result_1 = null
                }
                _result_1
            } finally {
                // The prepared statement is closed even if a read or a helper throws.
                _result.close()
            }
        }
    }

    /**
     * Fills each person's list in the map with EventAndType rows from EventAndEventType whose
     * parent_person_id is one of the map's keys, and resolves each event's type through
     * readEventTypes.
     */
    private fun readEvents(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<EventAndType>>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are split into chunks and fetched one by one
        if (_map.size() > 999) {
            // A chunk holds at most 999 keys, which keeps each IN list within 999 bound
            // parameters, and readEventsChunk calls back into this method. The true flag is passed
            // only here, where the map values are lists, while groups and event types pass false.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                readEventsChunk(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // Positions 0 to 5 follow this column order, and the code below reads parent_event_type_id
        // at the fixed index 5.
        _stringBuilder.append("SELECT `event_id`,`event_day`,`event_month`,`event_year`,`parent_person_id`,`parent_event_type_id` FROM `EventAndEventType` WHERE `parent_person_id` IN (")
        val _inputSize = _map.size()
        // appendPlaceholders writes one `?` per key separated by commas, so three keys give `IN
        // (?,?,?)`.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex = 1
        val _limit = _map.size()
        // Keys are bound in keyAt order starting at parameter 1, matching the placeholders one for
        // one.
        for (_i in 0 until _limit) {
            val _item = _map.keyAt(_i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "parent_person_id")
            // getColumnIndex returns -1 instead of throwing, and in that case every list keeps
            // whatever it held before the call.
            if (_itemKeyIndex == -1) {
                return
            }
            val _collectionParentEventTypeId: LongSparseArray<EventType?> =
                LongSparseArray<EventType?>()
            // The first pass collects only the event type ids, so that all types load in one query
            // before any Event is built.
            while (_stmt.step()) {
                val _tmpKey: Long?
                if (_stmt.isNull(5)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getLong(5)
                }
                if (_tmpKey != null) {
                    _collectionParentEventTypeId.put(_tmpKey, null)
                }
            }
            // Reset lets the second loop walk the same result rows again after readEventTypes has
            // run its own statement.
            _stmt.reset()
            readEventTypes(_connection, _collectionParentEventTypeId)
            while (_stmt.step()) {
                val _tmpKey_1: Long?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getLong(_itemKeyIndex)
                }
                if (_tmpKey_1 == null) {
                    continue
                }
                // A row whose parent_person_id is not a key in the map is skipped.
                val _tmpRelation: MutableList<EventAndType>? = _map.get(_tmpKey_1)
                if (_tmpRelation != null) {
                    val _tmpEntityEventId: Long?
                    if (_stmt.isNull(0)) {
                        _tmpEntityEventId = null
                    } else {
                        _tmpEntityEventId = _stmt.getLong(0)
                    }
                    val _tmpEntityEventDay: Int?
                    if (_stmt.isNull(1)) {
                        _tmpEntityEventDay = null
                    } else {
                        // toInt keeps the low 32 bits of the stored Long, so a day, month or year
                        // outside the Int range would wrap.
                        _tmpEntityEventDay = _stmt.getLong(1).toInt()
                    }
                    val _tmpEntityEventMonth: Int?
                    if (_stmt.isNull(2)) {
                        _tmpEntityEventMonth = null
                    } else {
                        _tmpEntityEventMonth = _stmt.getLong(2).toInt()
                    }
                    val _tmpEntityEventYear: Int?
                    if (_stmt.isNull(3)) {
                        _tmpEntityEventYear = null
                    } else {
                        _tmpEntityEventYear = _stmt.getLong(3).toInt()
                    }
                    val _tmpEntityParentPersonId: Long?
                    if (_stmt.isNull(4)) {
                        _tmpEntityParentPersonId = null
                    } else {
                        _tmpEntityParentPersonId = _stmt.getLong(4)
                    }
                    val _tmpEntityParentEventTypeId: Long?
                    if (_stmt.isNull(5)) {
                        _tmpEntityParentEventTypeId = null
                    } else {
                        _tmpEntityParentEventTypeId = _stmt.getLong(5)
                    }

                    val _tmpObject = Event(_tmpEntityEventId,_tmpEntityEventDay,_tmpEntityEventMonth,_tmpEntityEventYear,_tmpEntityParentPersonId,_tmpEntityParentEventTypeId)
                    val _tmpRelation_1: EventType?
                    val _tmpKey_2: Long?
                    if (_stmt.isNull(5)) {
                        _tmpKey_2 = null
                    } else {
                        _tmpKey_2 = _stmt.getLong(5)
                    }
                    if (_tmpKey_2 != null) {
                        // The result is null when no event_type row matched, because
                        // readEventTypes leaves that placeholder null.
                        _tmpRelation_1 = _collectionParentEventTypeId.get(_tmpKey_2)
                    } else {
                        _tmpRelation_1 = null
                    }
                    val _item_1 = EventAndType(_tmpObject, _tmpRelation_1)
                    // Events are appended in the order SQLite returns them, and with no ORDER BY
                    // in the query that order is not fixed.
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun readEventsChunk(
        _connection: SQLiteConnection,
        _map: LongSparseArray<MutableList<EventAndType>>,
    ) {
        // Each chunk holds at most 999 keys, so this call takes the direct query path and the
        // recursion ends after one level.
        readEvents(_connection, _map)
    }

    /**
     * Replaces each null placeholder with the birthday_group row whose group_id equals its key,
     * and keys with no matching row stay null.
     */
    private fun readGroups(
        _connection: SQLiteConnection,
        _map: LongSparseArray<BirthdayGroup?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            // Passing false marks the values as single nullable rows, not lists as in readEvents.
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                readGroupsChunk(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `group_id`,`group_name`,`group_default`,`group_sort_index` FROM `birthday_group` WHERE `group_id` IN (")
        val _inputSize = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex = 1
        val _limit = _map.size()
        for (_i in 0 until _limit) {
            val _item = _map.keyAt(_i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "group_id")
            // If group_id is missing from the result, the map is left unchanged and every person
            // gets a null group.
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
                if (_tmpKey == null) {
                    continue
                }
                // The check stops rows whose key was never requested from adding new entries to
                // the caller's map.
                if (_map.containsKey(_tmpKey)) {
                    val _tmpEntityId: Long?
                    if (_stmt.isNull(0)) {
                        _tmpEntityId = null
                    } else {
                        _tmpEntityId = _stmt.getLong(0)
                    }
                    val _tmpEntityName: String?
                    if (_stmt.isNull(1)) {
                        _tmpEntityName = null
                    } else {
                        _tmpEntityName = _stmt.getText(1)
                    }
                    val _tmpEntityDefault: Boolean
                    // group_default is read without a NULL check, and SQLite returns 0 for NULL,
                    // so a NULL reads as false.
                    val _tmp: Int = _stmt.getLong(2).toInt()
                    _tmpEntityDefault = _tmp != 0
                    val _tmpEntitySortIndex: Long?
                    if (_stmt.isNull(3)) {
                        _tmpEntitySortIndex = null
                    } else {
                        _tmpEntitySortIndex = _stmt.getLong(3)
                    }

                    val _item_1 = BirthdayGroup(_tmpEntityId,_tmpEntityName,_tmpEntityDefault,_tmpEntitySortIndex)
                    // Overwriting the placeholder in place is how the result reaches
                    // observePersonWithEvents, which reads this same map afterwards.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun readGroupsChunk(
        _connection: SQLiteConnection,
        _map: LongSparseArray<BirthdayGroup?>,
    ) {
        readGroups(_connection, _map)
    }

    /**
     * Works like readGroups for event_type rows, filling each event type id key with its
     * EventType, or leaving it null when no row has that id.
     */
    private fun readEventTypes(
        _connection: SQLiteConnection,
        _map: LongSparseArray<EventType?>,
    ) {
        if (_map.isEmpty()) {
            return
        }
        if (_map.size() > 999) {
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                readEventTypesChunk(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `event_type_id`,`event_type_name`,`event_type_color`,`event_type_icon`,`event_type_default` FROM `event_type` WHERE `event_type_id` IN (")
        val _inputSize = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex = 1
        val _limit = _map.size()
        for (_i in 0 until _limit) {
            val _item = _map.keyAt(_i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "event_type_id")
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
                if (_tmpKey == null) {
                    continue
                }
                if (_map.containsKey(_tmpKey)) {
                    val _tmpEntityId: Long?
                    if (_stmt.isNull(0)) {
                        _tmpEntityId = null
                    } else {
                        _tmpEntityId = _stmt.getLong(0)
                    }
                    val _tmpEntityName: String?
                    if (_stmt.isNull(1)) {
                        _tmpEntityName = null
                    } else {
                        _tmpEntityName = _stmt.getText(1)
                    }
                    val _tmpEntityColor: String?
                    if (_stmt.isNull(2)) {
                        _tmpEntityColor = null
                    } else {
                        _tmpEntityColor = _stmt.getText(2)
                    }
                    val _tmpEntityIcon: String?
                    if (_stmt.isNull(3)) {
                        _tmpEntityIcon = null
                    } else {
                        _tmpEntityIcon = _stmt.getText(3)
                    }
                    val _tmpEntityDefault: Boolean
                    // event_type_default is read as a Long with no NULL check, so a NULL or 0
                    // gives false and any other value gives true.
                    val _tmp: Int = _stmt.getLong(4).toInt()
                    _tmpEntityDefault = _tmp != 0

                    val _item_1 = EventType(_tmpEntityId,_tmpEntityName,_tmpEntityColor,_tmpEntityIcon,_tmpEntityDefault)
                    // readEvents looks up these filled values by parent_event_type_id when it
                    // pairs each Event with its type.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun readEventTypesChunk(
        _connection: SQLiteConnection,
        _map: LongSparseArray<EventType?>,
    ) {
        // Like the other chunk wrappers, this only forwards a chunk of at most 999 keys back to
        // the method that split it.
        readEventTypes(_connection, _map)
    }

    companion object {
        /**
         * Every column is read by hand with getLong or getText and mapped in code, so no type
         * converter classes are listed.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        fun getEmptyList(): List<Any> = emptyList()
    }
}
