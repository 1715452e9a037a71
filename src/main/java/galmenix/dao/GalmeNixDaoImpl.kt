/*
 * Implements the notification DAO on a RoomDatabase by preparing, binding and stepping SQLite
 * statements directly. Single-table writes go through the two insert adapters or hand-bound
 * DELETEs, each on a writable connection. The two combined operations wrap the inherited logic in
 * one outer transaction. Both observe methods build flows that rerun whenever the notification,
 * link or group table changes. Each run reads the notification rows twice: first to collect ids,
 * then, after one query has loaded the groups for those ids, to build the results.
 */
package galmenix.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.advance.AdvanceNotificationDb
import app.model.advance.AdvanceNotificationWithAllowedGroupsDb
import app.model.advance.GroupCrossRef
import com.dormerio.teo.birthdayremember.core.`data`.local.entities.BirthdayGroup
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room implementation of GalmeNixDao that binds statements by hand and builds the group
 * relation in a second query.
 */
class GalmeNixDaoImpl(private val __db: RoomDatabase) : GalmeNixDao() {
  /**
   * Writes one notification row, binding the four ? slots in column order; a constraint conflict
   * aborts the statement with an exception.
   */
  private val __insertAdapterOfAdvanceNotificationDb: EntityInsertAdapter<AdvanceNotificationDb> =
      object : EntityInsertAdapter<AdvanceNotificationDb>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `notifications_in_advance` (`_id`,`days_in_advance`,`time`,`contact_filter`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AdvanceNotificationDb) {
      val _tmpNotificationId: Long? = entity.notificationId
      // A null id is bound as SQL NULL rather than a number, and insertNotificationRow returns the
      // id of the row that was written.
      if (_tmpNotificationId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpNotificationId)
      }
      // Days and time are stored in integer columns, widened from Int.
      statement.bindLong(2, entity.daysInAdvance.toLong())
      statement.bindLong(3, entity.time.toLong())
      statement.bindText(4, entity.contactFilter)
    }
  }

  /**
   * Writes one link row per notification/group pair; both slots take Long values and neither can
   * be null.
   */
  private val __insertAdapterOfGroupCrossRef: EntityInsertAdapter<GroupCrossRef> =
      object : EntityInsertAdapter<GroupCrossRef>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `notifications_in_advance_groups_cross_ref` (`_id`,`group_id`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: GroupCrossRef) {
      statement.bindLong(1, entity.notificationId)
      statement.bindLong(2, entity.groupId)
    }
  }

  public override suspend fun deleteNotificationRow(id: Long): Unit {
    // The false and true arguments ask for a writable connection with the block run in a
    // transaction; the statement is closed in finally even if step throws.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM notifications_in_advance WHERE _id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteGroupRefs(id: Long): Unit {
    // Removes every link row whose _id equals id, which may be several rows, one per group.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM notifications_in_advance_groups_cross_ref WHERE _id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id of the insert, which insertNotificationWithGroups uses as the key for the
   * links.
   */
  public override suspend fun insertNotificationRow(not: AdvanceNotificationDb): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAdvanceNotificationDb.insertAndReturnId(_connection, not)
  }

  /**
   * All items go through the one adapter in a single call, and an empty list writes nothing.
   */
  public override suspend fun insertGroupRefs(items: List<GroupCrossRef>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGroupCrossRef.insert(_connection, items)
  }

  /**
   * Both deletes in the super call run inside this outer transaction, so a failure in either rolls
   * back both.
   */
  public override suspend fun deleteNotificationWithRefs(id: Long): Unit =
      performInTransactionSuspending(__db) {
    super.deleteNotificationWithRefs(id)
  }

  /**
   * The row insert and the link inserts share this transaction, so a failed link insert also
   * undoes the notification row.
   */
  public override suspend fun insertNotificationWithGroups(notification: AdvanceNotificationDb,
      updatedAllowedGroupList: List<BirthdayGroup>): Long = performInTransactionSuspending(__db) {
    super.insertNotificationWithGroups(notification, updatedAllowedGroupList)
  }

  public override fun observeAllNotifications(): Flow<List<AdvanceNotificationWithAllowedGroupsDb>>
      {
    val _sql: String = "SELECT * FROM notifications_in_advance"
    // The flow re-queries when any of the three listed tables is invalidated, and true runs each
    // query in a transaction so the notification rows and their groups are read together.
    return createFlow(__db, true, arrayOf("notifications_in_advance_groups_cross_ref","birthday_group","notifications_in_advance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDaysInAdvance: Int = getColumnIndexOrThrow(_stmt, "days_in_advance")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfContactFilter: Int = getColumnIndexOrThrow(_stmt, "contact_filter")
        // Maps each notification id to the list its groups will be added to; the first pass fills
        // it with empty lists so the relation fetch knows which ids to query.
        val _collectionGroupData: LongSparseArray<MutableList<BirthdayGroup>> = LongSparseArray<MutableList<BirthdayGroup>>()
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfNotificationId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfNotificationId)
          }
          if (_tmpKey != null) {
            if (!_collectionGroupData.containsKey(_tmpKey)) {
              _collectionGroupData.put(_tmpKey, mutableListOf<BirthdayGroup>())
            }
          }
        }
        // Rewinds the same statement so the second loop reads the rows again from the start.
        _stmt.reset()
        // For example, notifications 1 and 2 with links (1,10) and (1,11) leave the map as 1 →
        // [group 10, group 11] and 2 → [].
        __fetchRelationshipBirthdayGroup(_connection, _collectionGroupData)
        val _result: MutableList<AdvanceNotificationWithAllowedGroupsDb> = mutableListOf<AdvanceNotificationWithAllowedGroupsDb>()
        while (_stmt.step()) {
          val _tmpNotification: AdvanceNotificationDb
          val _tmpNotificationId: Long?
          if (_stmt.isNull(_columnIndexOfNotificationId)) {
            _tmpNotificationId = null
          } else {
            _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId)
          }
          val _tmpDaysInAdvance: Int
          _tmpDaysInAdvance = _stmt.getLong(_columnIndexOfDaysInAdvance).toInt()
          val _tmpTime: Int
          _tmpTime = _stmt.getLong(_columnIndexOfTime).toInt()
          val _tmpContactFilter: String
          _tmpContactFilter = _stmt.getText(_columnIndexOfContactFilter)
          _tmpNotification = AdvanceNotificationDb(_tmpNotificationId, _tmpDaysInAdvance, _tmpTime,
              _tmpContactFilter)
          val _tmpGroupsCollection: MutableList<BirthdayGroup>
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfNotificationId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfNotificationId)
          }
          if (_tmpKey_1 != null) {
            // Every non-null id was given an entry in the first pass, so this lookup is expected
            // to succeed; a null id gets a fresh empty list because the relation query binds only
            // non-null keys.
            val _tmpGroupsCollectionNullable: MutableList<BirthdayGroup>? = _collectionGroupData.get(_tmpKey_1)
            if (_tmpGroupsCollectionNullable == null) {
              error("Required value was null.")
            } else {
              _tmpGroupsCollection = _tmpGroupsCollectionNullable
            }
          } else {
            _tmpGroupsCollection = mutableListOf<BirthdayGroup>()
          }
          _result.add(AdvanceNotificationWithAllowedGroupsDb(_tmpNotification, _tmpGroupsCollection))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeNotification(id: Long): Flow<AdvanceNotificationWithAllowedGroupsDb?>
      {
    val _sql: String = "SELECT * FROM notifications_in_advance WHERE _id = ?"
    return createFlow(__db, true, arrayOf("notifications_in_advance_groups_cross_ref","birthday_group","notifications_in_advance")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the column lookups and the first pass, so both passes read only
        // the matching row.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfDaysInAdvance: Int = getColumnIndexOrThrow(_stmt, "days_in_advance")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfContactFilter: Int = getColumnIndexOrThrow(_stmt, "contact_filter")
        val _collectionGroupData: LongSparseArray<MutableList<BirthdayGroup>> = LongSparseArray<MutableList<BirthdayGroup>>()
        while (_stmt.step()) {
          val _tmpKey: Long?
          if (_stmt.isNull(_columnIndexOfNotificationId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfNotificationId)
          }
          if (_tmpKey != null) {
            if (!_collectionGroupData.containsKey(_tmpKey)) {
              _collectionGroupData.put(_tmpKey, mutableListOf<BirthdayGroup>())
            }
          }
        }
        _stmt.reset()
        __fetchRelationshipBirthdayGroup(_connection, _collectionGroupData)
        val _result: AdvanceNotificationWithAllowedGroupsDb?
        if (_stmt.step()) {
          val _tmpNotification: AdvanceNotificationDb
          val _tmpNotificationId: Long?
          if (_stmt.isNull(_columnIndexOfNotificationId)) {
            _tmpNotificationId = null
          } else {
            _tmpNotificationId = _stmt.getLong(_columnIndexOfNotificationId)
          }
          val _tmpDaysInAdvance: Int
          _tmpDaysInAdvance = _stmt.getLong(_columnIndexOfDaysInAdvance).toInt()
          val _tmpTime: Int
          _tmpTime = _stmt.getLong(_columnIndexOfTime).toInt()
          val _tmpContactFilter: String
          _tmpContactFilter = _stmt.getText(_columnIndexOfContactFilter)
          _tmpNotification = AdvanceNotificationDb(_tmpNotificationId, _tmpDaysInAdvance, _tmpTime,
              _tmpContactFilter)
          val _tmpGroupsCollection: MutableList<BirthdayGroup>
          val _tmpKey_1: Long?
          if (_stmt.isNull(_columnIndexOfNotificationId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfNotificationId)
          }
          if (_tmpKey_1 != null) {
            val _tmpGroupsCollectionNullable: MutableList<BirthdayGroup>? = _collectionGroupData.get(_tmpKey_1)
            if (_tmpGroupsCollectionNullable == null) {
              error("Required value was null.")
            } else {
              _tmpGroupsCollection = _tmpGroupsCollectionNullable
            }
          } else {
            _tmpGroupsCollection = mutableListOf<BirthdayGroup>()
          }
          _result = AdvanceNotificationWithAllowedGroupsDb(_tmpNotification, _tmpGroupsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds to the lists already in _map, so callers must seed one list per key beforehand; ids not
   * in _map are never queried.
   */
  private fun __fetchRelationshipBirthdayGroup(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<BirthdayGroup>>): Unit {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch in chunks
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipBirthdayGroup(_connection, _tmpMap)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `birthday_group`.`group_id` AS `group_id`,`birthday_group`.`group_name` AS `group_name`,`birthday_group`.`group_default` AS `group_default`,`birthday_group`.`group_sort_index` AS `group_sort_index`,_junction.`_id` FROM `notifications_in_advance_groups_cross_ref` AS _junction INNER JOIN `birthday_group` ON (_junction.`group_id` = `birthday_group`.`group_id`) WHERE _junction.`_id` IN (")
    val _inputSize: Int = _map.size()
    // For three keys this yields IN (?,?,?), and the loop below binds the keys in sparse-array
    // order to slots 1 to 3.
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
      // The indices follow the fixed SELECT order: the four group columns at 0 to 3, then the
      // junction _id, which is the owning notification id, at 4.
      val _itemKeyIndex: Int = 4
      val _columnIndexOfGroupId: Int = 0
      val _columnIndexOfGroupName: Int = 1
      val _columnIndexOfGroupDefault: Int = 2
      val _columnIndexOfGroupSortIndex: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex)
        }
        if (_tmpKey == null) {
          // Drop junction row that has no parent entity
          continue
        }
        // A group linked to several notifications is read once per link and added as a separate
        // object to each list.
        val _tmpRelation: MutableList<BirthdayGroup>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item1: BirthdayGroup
          val _tmpGroupId: Long?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
          }
          val _tmpGroupName: String?
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName)
          }
          // group_default is stored as an integer, and any nonzero value reads as true.
          val _tmpGroupDefault: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfGroupDefault).toInt()
          _tmpGroupDefault = _tmp != 0
          val _tmpGroupSortIndex: Long?
          if (_stmt.isNull(_columnIndexOfGroupSortIndex)) {
            _tmpGroupSortIndex = null
          } else {
            _tmpGroupSortIndex = _stmt.getLong(_columnIndexOfGroupSortIndex)
          }
          _item1 = BirthdayGroup(_tmpGroupId, _tmpGroupName, _tmpGroupDefault, _tmpGroupSortIndex)
          _tmpRelation.add(_item1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps directly to a Long, Int, String or
     * Boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
