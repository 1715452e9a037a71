/*
 * Implements PersonUpdateDao against the `person` table by running fixed SQL on Room connections.
 * Four adapter fields hold an insert, a delete and two partial-update statements, and each binds
 * entity fields to positional placeholders in column order. The methods either pass an entity to
 * an adapter, or prepare their own statement, bind arguments from index 1, step it and close it in
 * a finally block. Write methods call performSuspending with read-only false and transaction true,
 * and read methods call it with read-only true and transaction false. The database and the
 * adapters are the only state kept between calls.
 */
package app.event.dao

import androidx.room.util.getTotalChangedRows
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonToCheck
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonWishList
import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class PersonDaoImpl2(
  private val __db: RoomDatabase,
) : PersonUpdateDao() {
  /**
   * Binds placeholders 1 to 7 in the same order as the column list, from _id to parent_group_id.
   * With OR ABORT, a row that breaks a table constraint, such as a duplicate _id, makes the
   * statement fail instead of replacing the existing row.
   */
  private val __insertAdapterOfPerson: EntityInsertAdapter<Person> = object : EntityInsertAdapter<Person>() {
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `person` (`_id`,`name`,`photo`,`db_origin`,`wish_list`,`original_id`,`parent_group_id`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Person) {
      // Each nullable field gets its own null check because bindLong and bindText take non-null
      // values, so a null field becomes SQL NULL at the same index.
      val _tmpContactId: Long? = entity.contactId
      if (_tmpContactId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpContactId)
      }
      val _tmpContactName: String? = entity.contactName
      if (_tmpContactName == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpContactName)
      }
      val _tmpContactPhoto: String? = entity.contactPhoto
      if (_tmpContactPhoto == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpContactPhoto)
      }
      val _tmpDbOrigin: String? = entity.dbOrigin
      if (_tmpDbOrigin == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpDbOrigin)
      }
      val _tmpWishList: String? = entity.wishList
      if (_tmpWishList == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpWishList)
      }
      val _tmpOriginalId: Long? = entity.originalId
      if (_tmpOriginalId == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpOriginalId)
      }
      val _tmpGroupId: Long? = entity.groupId
      if (_tmpGroupId == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpGroupId)
      }
    }
  }

  /**
   * Matches on _id only, so the other Person fields play no part in the delete. A null contactId
   * binds NULL, and `_id = NULL` matches no row in SQL.
   */
  private val __deleteAdapterOfPerson: EntityDeleteOrUpdateAdapter<Person> = object : EntityDeleteOrUpdateAdapter<Person>() {
    protected override fun createQuery(): String = "DELETE FROM `person` WHERE `_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Person) {
      val _tmpContactId: Long? = entity.contactId
      if (_tmpContactId == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmpContactId)
      }
    }
  }

  /**
   * The id is bound twice, at 1 for the SET and at 3 for the WHERE, so _id is rewritten to its own
   * value and only parent_group_id really changes. Example: id 5 with groupId null runs SET _id =
   * 5, parent_group_id = NULL WHERE _id = 5.
   */
  private val __updateAdapterOfUpdatePersonGroup: EntityDeleteOrUpdateAdapter<UpdatePersonGroup> = object : EntityDeleteOrUpdateAdapter<UpdatePersonGroup>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `person` SET `_id` = ?,`parent_group_id` = ? WHERE `_id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: UpdatePersonGroup) {
      statement.bindLong(1, entity.id)
      val _tmpGroupId: Long? = entity.groupId
      if (_tmpGroupId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpGroupId)
      }
      statement.bindLong(3, entity.id)
    }
  }

  private val __updateAdapterOfUpdatePersonWishList: EntityDeleteOrUpdateAdapter<UpdatePersonWishList> = object : EntityDeleteOrUpdateAdapter<UpdatePersonWishList>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `person` SET `_id` = ?,`wish_list` = ? WHERE `_id` = ?"

    // wishList is bound with bindText and no null check, unlike the Person adapter, because this
    // entity's field is read as a non-null String.
    protected override fun bind(statement: SQLiteStatement, entity: UpdatePersonWishList) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.wishList)
      statement.bindLong(3, entity.id)
    }
  }

  /**
   * handle runs the update statement for this one entity. An id with no matching row updates
   * nothing and raises no error.
   */
  public override suspend fun updateGroup(group: UpdatePersonGroup): Unit {
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      __updateAdapterOfUpdatePersonGroup.handle(_connection, group)
    }
  }

  public override suspend fun updateWishList(list: UpdatePersonWishList): Unit {
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      __updateAdapterOfUpdatePersonWishList.handle(_connection, list)
    }
  }

  /**
   * Deletes the single row whose _id equals id and returns nothing.
   */
  public override suspend fun getGroupById(id: Long): Unit {
    val _sql: String = "DELETE FROM person WHERE _id = ?"
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // The Boolean from step is ignored because a DELETE produces no result rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose db_origin equals origin.
   */
  public override suspend fun findGroupByName(origin: String): Unit {
    val _sql: String = "DELETE FROM person WHERE db_origin = ?"
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, origin)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every person whose parent_group_id equals groupId.
   */
  public override suspend fun deleteGroup(groupId: Long): Unit {
    val _sql: String = "DELETE FROM person WHERE parent_group_id = ?"
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, groupId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built before a connection is taken because its length depends on ids.size. Example:
   * ids [3, 7, 9] give "DELETE FROM person WHERE _id IN (?,?,?)", with 3, 7 and 9 bound at indices
   * 1, 2 and 3.
   */
  public override suspend fun insertGroups(ids: List<Long>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM person WHERE _id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The index goes up after each bind, so the nth id fills the nth placeholder created by
        // appendPlaceholders.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its name, this empties the person table and returns the changed-row count read from the same
   * connection after the delete.
   */
  public override suspend fun clearGroups(): Int {
    val _sql: String = "DELETE FROM person"
    return performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        // Read only after step and on the same connection, so that the count belongs to this
        // delete. On an empty table it is 0.
        val _result: Int = getTotalChangedRows(_connection)
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row as a Person in one read-only pass. On an empty table the list is empty.
   */
  public override suspend fun clearWishLists(): List<Person> {
    val _sql: String = "SELECT * FROM person"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indices are looked up once by name before the loop. getColumnIndexOrThrow throws
        // if a column is missing, so the call fails before any row is read.
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfContactPhoto: Int = getColumnIndexOrThrow(_stmt, "photo")
        val _columnIndexOfDbOrigin: Int = getColumnIndexOrThrow(_stmt, "db_origin")
        val _columnIndexOfWishList: Int = getColumnIndexOrThrow(_stmt, "wish_list")
        val _columnIndexOfOriginalId: Int = getColumnIndexOrThrow(_stmt, "original_id")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "parent_group_id")
        val _result: MutableList<Person> = ArrayList<Person>()
        while (_stmt.step()) {
          // Each column is checked with isNull first, so a SQL NULL becomes a Kotlin null instead
          // of being read as a number or text.
          val _tmpContactId: Long?
          if (_stmt.isNull(_columnIndexOfContactId)) {
            _tmpContactId = null
          } else {
            _tmpContactId = _stmt.getLong(_columnIndexOfContactId)
          }
          val _tmpContactName: String?
          if (_stmt.isNull(_columnIndexOfContactName)) {
            _tmpContactName = null
          } else {
            _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          }
          val _tmpContactPhoto: String?
          if (_stmt.isNull(_columnIndexOfContactPhoto)) {
            _tmpContactPhoto = null
          } else {
            _tmpContactPhoto = _stmt.getText(_columnIndexOfContactPhoto)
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
          val _tmpGroupId: Long?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
          }
          // The constructor arguments follow the same field order that the insert adapter binds.
          _result.add(Person(_tmpContactId, _tmpContactName, _tmpContactPhoto, _tmpDbOrigin, _tmpWishList, _tmpOriginalId, _tmpGroupId))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(_id) counts only rows whose _id is not NULL. A COUNT without GROUP BY always returns
   * exactly one row, so the else branch that gives 0 is only a fallback.
   */
  public override suspend fun clearEvents(): Int {
    val _sql: String = "SELECT COUNT(_id) FROM person"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // SQLite returns the count as a Long, and toInt narrows it to the Int return type.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts persons in groupId in the same way: one aggregate row, narrowed from Long to Int.
   */
  public override suspend fun deleteWishList(groupId: Long): Int {
    val _sql: String = "SELECT COUNT(_id) FROM person WHERE parent_group_id = ?"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, groupId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the other methods, this one is not suspend and runs through performBlocking instead of performSuspending.
   */
  public override fun getAllWishLists(): List<PersonToCheck> {
    // Keeps only rows whose db_origin is the literal 'contacts' and sorts them by name. NOCASE in
    // SQLite folds only ASCII letters, so "alice" and "Alice" sort together but accented letters
    // keep their byte order.
    val _sql: String = "SELECT name, original_id FROM person WHERE db_origin = 'contacts' ORDER BY name COLLATE NOCASE ASC"
    return performBlocking(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<PersonToCheck> = ArrayList<PersonToCheck>()
        while (_stmt.step()) {
          val _item: PersonToCheck
          val _tmpName: String
          // Columns are read by position, where 0 is name and 1 is original_id, matching the
          // SELECT list and not the table layout.
          _tmpName = _stmt.getText(0)
          val _tmpOriginalId: Long
          _tmpOriginalId = _stmt.getLong(1)
          _item = PersonToCheck(_tmpName, _tmpOriginalId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows whose db_origin equals origin. It uses the same one-row COUNT handling as
   * clearEvents.
   */
  public override suspend fun findWishListByName(origin: String): Int {
    val _sql: String = "SELECT COUNT(_id) FROM person WHERE db_origin = ?"
    return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, origin)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list goes through the insert adapter inside one performSuspending call. A constraint
   * conflict on any element makes that statement fail, and the exception propagates out of this
   * call.
   */
  public override suspend fun insertWishLists(list: List<Person>): Unit {
    performSuspending(__db, false, true) { _connection: SQLiteConnection ->
      __insertAdapterOfPerson.insert(_connection, list)
    }
  }

  // Runs the inherited default implementation inside a database transaction.
  public override suspend fun updateInTransaction(list: List<Person>): Unit {
    performInTransactionSuspending(__db) {
      // The super@PersonDaoImpl2 qualifier calls the parent's body, so the override does not
      // recurse into itself, and the transaction wraps every statement that body issues.
      super@PersonDaoImpl2.updateInTransaction(list)
    }
  }

  public companion object {
    /**
     * Returns an empty list because this DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
