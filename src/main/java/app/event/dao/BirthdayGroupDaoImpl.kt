/*
 * Reads and writes rows of the birthday_group table through a Room database, plus one delete on
 * notifications_in_advance_groups_cross_ref. Four statement adapters built at construction turn
 * BirthdayGroup, GroupOrder and GroupRename objects into INSERT or UPDATE parameters, and the
 * upsert adapter reuses the insert and full-row update adapters. Each suspend method hands a block
 * to performSuspending, which supplies a connection: reads run read-only, and writes run inside a
 * transaction. observeAllBirthdayGroups instead re-runs its query whenever the table changes. Go
 * by the SQL rather than the method names: deleteBirthdayGroup renames a group,
 * deleteAllBirthdayGroups rewrites sort indexes, and getAllBirthdayGroupsList returns the highest
 * sort index.
 */
package app.event.dao

import kotlinx.coroutines.flow.Flow
import com.dormerio.teo.birthdayremember.core.data.local.entities.GroupOrder
import com.dormerio.teo.birthdayremember.core.data.local.entities.GroupRename
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.migration.AutoMigrationSpec
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup

@Suppress("UNCHECKED_CAST")
public class BirthdayGroupDaoImpl(
  private val database: RoomDatabase,
) : BirthdayGroupDao() {
  /**
   * Binds the four columns in the order the INSERT lists them. OR ABORT makes an existing group_id
   * fail the statement with a constraint error instead of replacing the row. Null id, name or sort
   * index values are bound as SQL NULL.
   */
  private val insertionAdapter = object : EntityInsertAdapter<BirthdayGroup>() {
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `birthday_group` (`group_id`,`group_name`,`group_default`,`group_sort_index`) VALUES (?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: BirthdayGroup) {
          if (entity.groupId == null) {
              statement.bindNull(1)
          } else {
              statement.bindLong(1, entity.groupId)
          }
          if (entity.groupName == null) {
              statement.bindNull(2)
          } else {
              statement.bindText(2, entity.groupName)
          }
          // The boolean is stored as an integer, true as 1 and false as 0, which the read paths
          // turn back with a non-zero test.
          statement.bindLong(
              index = 3,
              value =
                  if (entity.groupDefault) {
                      1L
                  } else {
                      0L
                  },
          )
          if (entity.groupSortIndex == null) {
              statement.bindNull(4)
          } else {
              statement.bindLong(4, entity.groupSortIndex)
          }
      }
  }

  /**
   * Rewrites every column of the row whose group_id matches. The id is bound both as the new value
   * (index 1) and as the WHERE key (index 5), so a row's id never changes. A null groupId makes
   * the condition group_id = NULL, which matches no row, so nothing is updated.
   */
  private val updateAdapter = object : EntityDeleteOrUpdateAdapter<BirthdayGroup>() {
      override fun createQuery(): String =
          "UPDATE OR ABORT `birthday_group` SET `group_id` = ?,`group_name` = ?,`group_default` = ?,`group_sort_index` = ? WHERE `group_id` = ?"

      override fun bind(statement: SQLiteStatement, entity: BirthdayGroup) {
          if (entity.groupId == null) {
              statement.bindNull(1)
          } else {
              statement.bindLong(1, entity.groupId)
          }
          if (entity.groupName == null) {
              statement.bindNull(2)
          } else {
              statement.bindText(2, entity.groupName)
          }
          statement.bindLong(
              index = 3,
              value =
                  if (entity.groupDefault) {
                      1L
                  } else {
                      0L
                  },
          )
          if (entity.groupSortIndex == null) {
              statement.bindNull(4)
          } else {
              statement.bindLong(4, entity.groupSortIndex)
          }
          if (entity.groupId == null) {
              statement.bindNull(5)
          } else {
              statement.bindLong(5, entity.groupId)
          }
      }
  }

  /**
   * Tries the insert adapter first and, when that hits a uniqueness conflict, runs the update
   * adapter for the same entity.
   */
  private val upsertAdapter = EntityUpsertAdapter<BirthdayGroup>(insertionAdapter, updateAdapter)

  /**
   * Changes only group_sort_index, leaving name and default flag as they are. As with the full
   * update, the id fills both the SET and the WHERE, and a null id updates nothing.
   */
  private val updateSortIndexAdapter = object : EntityDeleteOrUpdateAdapter<GroupOrder>() {
      override fun createQuery(): String =
          "UPDATE OR ABORT `birthday_group` SET `group_id` = ?,`group_sort_index` = ? WHERE `group_id` = ?"

      override fun bind(statement: SQLiteStatement, entity: GroupOrder) {
          if (entity.groupId == null) {
              statement.bindNull(1)
          } else {
              statement.bindLong(1, entity.groupId)
          }
          if (entity.sortIndex == null) {
              statement.bindNull(2)
          } else {
              statement.bindLong(2, entity.sortIndex)
          }
          if (entity.groupId == null) {
              statement.bindNull(3)
          } else {
              statement.bindLong(3, entity.groupId)
          }
      }
  }

  /**
   * Changes only group_name. The id binding works as in the other update adapters, so a null id
   * updates nothing.
   */
  private val updateNameAdapter = object : EntityDeleteOrUpdateAdapter<GroupRename>() {
      override fun createQuery(): String =
          "UPDATE OR ABORT `birthday_group` SET `group_id` = ?,`group_name` = ? WHERE `group_id` = ?"

      override fun bind(statement: SQLiteStatement, entity: GroupRename) {
          if (entity.groupId == null) {
              statement.bindNull(1)
          } else {
              statement.bindLong(1, entity.groupId)
          }
          if (entity.groupName == null) {
              statement.bindNull(2)
          } else {
              statement.bindText(2, entity.groupName)
          }
          if (entity.groupId == null) {
              statement.bindNull(3)
          } else {
              statement.bindLong(3, entity.groupId)
          }
      }
  }

  override fun observeAllBirthdayGroups(): Flow<List<BirthdayGroup>> {
      // Ascending order puts rows with a NULL sort index first in SQLite. Rows with equal indexes
      // come in no fixed order.
      val _sql: String = "SELECT * FROM birthday_group ORDER BY group_sort_index ASC "
      // The table list tells Room which table changes re-run this block. Each re-run builds and
      // emits a fresh list; false means the query runs outside a transaction.
      return createFlow(database, false, arrayOf("birthday_group")) { _connection ->
          val _stmt = _connection.prepare(_sql)
          try {
              // Column positions are resolved once by name, so the loop does not depend on the
              // column order of SELECT *. A missing column throws before any row is read.
              val _cursorIndexOfGroupId = getColumnIndexOrThrow(_stmt, "group_id")
              val _cursorIndexOfGroupName = getColumnIndexOrThrow(_stmt, "group_name")
              val _cursorIndexOfGroupDefault = getColumnIndexOrThrow(_stmt, "group_default")
              val _cursorIndexOfGroupSortIndex = getColumnIndexOrThrow(_stmt, "group_sort_index")
              val _result = mutableListOf<BirthdayGroup>()
              while (_stmt.step()) {
                  val _item: BirthdayGroup
                  val _tmpGroupId: Long?
                  if (_stmt.isNull(_cursorIndexOfGroupId)) {
                      _tmpGroupId = null
                  } else {
                      _tmpGroupId = _stmt.getLong(_cursorIndexOfGroupId)
                  }
                  val _tmpGroupName: String?
                  if (_stmt.isNull(_cursorIndexOfGroupName)) {
                      _tmpGroupName = null
                  } else {
                      _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName)
                  }
                  val _tmpGroupDefault: Boolean
                  // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives
                  // false.
                  _tmpGroupDefault = _stmt.getLong(_cursorIndexOfGroupDefault).toInt() != 0
                  val _tmpGroupSortIndex: Long?
                  if (_stmt.isNull(_cursorIndexOfGroupSortIndex)) {
                      _tmpGroupSortIndex = null
                  } else {
                      _tmpGroupSortIndex = _stmt.getLong(_cursorIndexOfGroupSortIndex)
                  }
                  _item = BirthdayGroup(_tmpGroupId, _tmpGroupName, _tmpGroupDefault, _tmpGroupSortIndex)
                  _result.add(_item)
              }
              _result
          } finally {
              // The statement is closed even when reading a row throws.
              _stmt.close()
          }
      }
  }

  override suspend fun getAllBirthdayGroups(): List<BirthdayGroup> {
    // There is no ORDER BY, so rows arrive in whatever order SQLite returns them, unlike the
    // sorted observed list.
    val _sql: String = "SELECT * FROM birthday_group "
    // The arguments mean read-only and outside a transaction.
    return performSuspending(database, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            val _cursorIndexOfGroupId = getColumnIndexOrThrow(_stmt, "group_id")
            val _cursorIndexOfGroupName = getColumnIndexOrThrow(_stmt, "group_name")
            val _cursorIndexOfGroupDefault = getColumnIndexOrThrow(_stmt, "group_default")
            val _cursorIndexOfGroupSortIndex = getColumnIndexOrThrow(_stmt, "group_sort_index")
            val _result = mutableListOf<BirthdayGroup>()
            while (_stmt.step()) {
                val _item: BirthdayGroup
                val _tmpGroupId: Long?
                if (_stmt.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null
                } else {
                    _tmpGroupId = _stmt.getLong(_cursorIndexOfGroupId)
                }
                val _tmpGroupName: String?
                if (_stmt.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null
                } else {
                    _tmpGroupName = _stmt.getText(_cursorIndexOfGroupName)
                }
                val _tmpGroupDefault: Boolean
                _tmpGroupDefault = _stmt.getLong(_cursorIndexOfGroupDefault).toInt() != 0
                val _tmpGroupSortIndex: Long?
                if (_stmt.isNull(_cursorIndexOfGroupSortIndex)) {
                    _tmpGroupSortIndex = null
                } else {
                    _tmpGroupSortIndex = _stmt.getLong(_cursorIndexOfGroupSortIndex)
                }
                _item =
                    BirthdayGroup(
                        groupId = _tmpGroupId,
                        groupName = _tmpGroupName,
                        groupDefault = _tmpGroupDefault,
                        groupSortIndex = _tmpGroupSortIndex
                    )
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  override suspend fun getAllBirthdayGroupsList(): Int? {
    // MAX over an empty table still returns one row holding NULL, so this method returns null in
    // that case. With sort indexes 0, 3 and 7 it returns 7.
    val _sql: String = "SELECT MAX(group_sort_index) FROM birthday_group"
    return performSuspending(database, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            val _result: Int?
            if (_stmt.step()) {
                val _tmp: Int?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    // The 64-bit column value is narrowed to Int here.
                    _tmp = _stmt.getLong(0).toInt()
                }
                _result = _tmp
            } else {
                // This is reached only if the query yields no row at all.
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }
  }

  override suspend fun insertAllBirthdayGroups(list: List<BirthdayGroup>) {
    // Runs writable and in a transaction, so the whole list is inserted in one go. Any element
    // whose group_id already exists makes the call throw.
    performSuspending(database, false, true) { _connection ->
        insertionAdapter.insert(_connection, list)
    }
  }

  /**
   * An existing group_id updates that row instead of aborting the insert; a
   * null id is bound as NULL, which leaves the id for SQLite to assign if group_id is the integer
   * primary key.
   */
  override suspend fun upsertBirthdayGroup(group: BirthdayGroup): Long {
    // Writable and transactional, so the insert attempt and any fallback update run together.
    return performSuspending(database, false, true) { _connection ->
        upsertAdapter.upsertAndReturnId(_connection, group)
    }
  }

  // Runs the inherited implementation inside a single database transaction.
  override suspend fun replaceAllBirthdayGroups(list: List<BirthdayGroup>) {
    performInTransactionSuspending(database) {
        super.replaceAllBirthdayGroups(list)
    }
  }

  /**
   * No row is removed here. Only group_name changes on the row matching rename.groupId, and a null
   * id matches nothing.
   */
  override suspend fun deleteBirthdayGroup(rename: GroupRename) {
    performSuspending(database, false, true) { _connection ->
        updateNameAdapter.handle(_connection, rename)
    }
  }

  /**
   * Updates each GroupOrder in list order within one transaction, changing only sort indexes. An
   * empty list changes nothing.
   */
  override suspend fun deleteAllBirthdayGroups(list: List<GroupOrder>) {
    performSuspending(database, false, true) { _connection ->
        updateSortIndexAdapter.handleMultiple(_connection, list)
    }
  }

  /**
   * Removes only the birthday_group row. Cross-reference rows for the same id are cleared
   * separately by deleteEventsByParentTypeId.
   */
  override suspend fun deleteEventTypeById(groupId: Long) {
    performSuspending(database, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM birthday_group WHERE group_id = ?")
        try {
            _stmt.bindLong(1, groupId)
            // A single step runs the DELETE. Matching no row is not an error.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * Deletes link rows in notifications_in_advance_groups_cross_ref for the group, not the group
   * row itself.
   */
  override suspend fun deleteEventsByParentTypeId(groupId: Long) {
    performSuspending(database, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM notifications_in_advance_groups_cross_ref WHERE group_id = ?")
        try {
            _stmt.bindLong(1, groupId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
  }

  override suspend fun deleteAll() {
    performSuspending(database, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM birthday_group ")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
  }

  /**
   * The empty lists declare that this DAO needs no type converters and no auto-migration specs.
   */
  public companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

    public fun getRequiredAutoMigrationSpecs(): List<AutoMigrationSpec> =
        emptyList()
  }
}
