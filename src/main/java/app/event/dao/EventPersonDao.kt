/*
 * Reads rows from eventandpersonminimal through a RoomDatabase and turns each row into an
 * EventAndPersonMinimal. Each query method prepares its SQL on a connection given by one of Room's
 * helpers, looks up column positions by name, steps through the rows copying each column into a
 * local, builds one object per row, and closes the statement in a finally block. The helper chosen
 * decides how the caller waits: performBlocking holds the calling thread, performSuspending
 * suspends the coroutine, and createFlow returns a Flow that runs the query again whenever
 * eventandpersonminimal is invalidated. The month-list queries build their SQL text at call time,
 * with one placeholder for each array element.
 */
package app.event.dao

import android.annotation.SuppressLint
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndPersonMinimal
import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow

/**
 * The class calls helpers from androidx.room.util that carry a restricted-API marker, and this
 * annotation keeps lint from flagging those calls.
 */
@SuppressLint("RestrictedApi")
class EventPersonDao_Impl : CardDao2 {
  /**
   * The database that every query in this class runs on. It is set once in the constructor and
   * never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * The caller owns the database handle and supplies it. This class neither opens nor closes it.
   */
  public constructor(__db: RoomDatabase) : super() {
    this.__db = __db
  }

  /**
   * Blocking read of dated events only. Rows are sorted by month, then day, then name ignoring
   * case. For example, rows (month 3, day 5, "bob"), (3, 5, "Alice") and (1, 20, "Zed") come back
   * as Zed, Alice, bob, because NOCASE compares "Alice" and "bob" as lower case.
   */
  public override fun loadDatedEvents(): List<EventAndPersonMinimal> {
    // The filter needs both day and month to be non-null. A row with a day but no month is dropped
    // here, and getContactIdsWithoutDate drops it too because that query needs both to be null.
    val _sql: String = "SELECT * FROM eventandpersonminimal WHERE (day is not null and month is not null) ORDER BY month ASC, day ASC, contactName COLLATE NOCASE ASC"
    // The arguments mark the work as read-only and run it inside a transaction. The calling thread
    // waits until the block returns the list.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every path, including when a column lookup or a
      // row read throws.
      try {
        // Column positions are found once by name before any row is read, so the query does not
        // depend on the order of columns in the view. If any named column is missing, an exception
        // is thrown before the loop starts.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEventTypeId: Int = getColumnIndexOrThrow(_stmt, "eventTypeId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contactName")
        // The view column is called contactPhoto, but its value goes into the photo-path argument.
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "contactPhoto")
        val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parentGroupId")
        // The eventTypeName column becomes the event-type text argument.
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventTypeName")
        val _columnIndexOfEventTypeIcon: Int = getColumnIndexOrThrow(_stmt, "eventTypeIcon")
        val _columnIndexOfEventTypeColor: Int = getColumnIndexOrThrow(_stmt, "eventTypeColor")
        // The eventTypeDefault column becomes the Boolean flag below.
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "eventTypeDefault")
        // With no matching rows the method returns this empty list, never null.
        val _result: MutableList<EventAndPersonMinimal> = ArrayList<EventAndPersonMinimal>()
        // step moves to the next row and returns false once the rows run out, so each matching row
        // gets exactly one pass.
        while (_stmt.step()) {
          val _item: EventAndPersonMinimal
          // The isNull test is needed because reading a NULL integer in SQLite gives 0. Without
          // the test, a row with no event id would come back with id 0 instead of null.
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          // Day, month and year are stored as SQLite integers, read as Long and narrowed to Int
          // with toInt.
          val _tmpDay: Int?
          if (_stmt.isNull(_columnIndexOfEventDay)) {
            _tmpDay = null
          } else {
            _tmpDay = _stmt.getLong(_columnIndexOfEventDay).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpEventTypeId: Long?
          if (_stmt.isNull(_columnIndexOfEventTypeId)) {
            _tmpEventTypeId = null
          } else {
            _tmpEventTypeId = _stmt.getLong(_columnIndexOfEventTypeId)
          }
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
          val _tmpPhotoPath: String?
          if (_stmt.isNull(_columnIndexOfPhotoPath)) {
            _tmpPhotoPath = null
          } else {
            _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          }
          val _tmpParentGroupId: Long?
          if (_stmt.isNull(_columnIndexOfParentGroupId)) {
            _tmpParentGroupId = null
          } else {
            _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventTypeIcon: String?
          if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
            _tmpEventTypeIcon = null
          } else {
            _tmpEventTypeIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
          }
          val _tmpEventTypeColor: String?
          if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
            _tmpEventTypeColor = null
          } else {
            _tmpEventTypeColor = _stmt.getText(_columnIndexOfEventTypeColor)
          }
          // This column has no null test. A NULL value reads as 0 and becomes false.
          val _tmpIsDefault: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          // Any non-zero value counts as true. For example, 1 and 2 both give true, and only 0
          // gives false.
          _tmpIsDefault = _tmp != 0
          // The arguments are positional: the event fields, then the event-type id, name, icon and
          // colour, the default flag, and finally the contact fields. This order differs from the
          // read order above, so any change to the constructor's parameters must be matched here.
          _item = EventAndPersonMinimal(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear,
              _tmpEventTypeId, _tmpEventType, _tmpEventTypeIcon, _tmpEventTypeColor, _tmpIsDefault,
              _tmpContactId, _tmpContactName, _tmpPhotoPath, _tmpParentGroupId)
          // Rows are added in the order the SQL returns them, so the list keeps the ORDER BY
          // sequence.
          _result.add(_item)
        }
        _result
      } finally {
        // Closing here frees the prepared statement before the connection goes back to Room.
        _stmt.close()
      }
    } as List<EventAndPersonMinimal>
  }

  /**
   * Observes every event with no date filter. In ascending order SQLite puts NULL first, so
   * undated rows come before January. For example, rows with months null, 1 and 12 arrive in that
   * order.
   */
  public override fun observeAllEvents(): Flow<List<EventAndPersonMinimal>> {
    // This is the same ordering as loadDatedEvents but without the non-null filter.
    val _sql: String = "SELECT * FROM eventandpersonminimal ORDER BY month ASC, day ASC, contactName COLLATE NOCASE ASC"
    // Nothing runs until the Flow is collected. Collection runs the query once, then runs it again
    // and emits a new list whenever a write invalidates eventandpersonminimal. The true argument
    // runs each read in a transaction.
    return createFlow(__db, true, arrayOf<String>("eventandpersonminimal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is prepared and closed on every run, so no statement is kept between
      // emissions.
      try {
        // The name-to-position mapping here matches the other queries. If a view column is
        // renamed, every copy of the mapping must change together.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEventTypeId: Int = getColumnIndexOrThrow(_stmt, "eventTypeId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contactName")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "contactPhoto")
        val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parentGroupId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventTypeName")
        val _columnIndexOfEventTypeIcon: Int = getColumnIndexOrThrow(_stmt, "eventTypeIcon")
        val _columnIndexOfEventTypeColor: Int = getColumnIndexOrThrow(_stmt, "eventTypeColor")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "eventTypeDefault")
        val _result: MutableList<EventAndPersonMinimal> = ArrayList<EventAndPersonMinimal>()
        // Each run builds a new list, so a list that was already emitted is never changed later.
        while (_stmt.step()) {
          val _item: EventAndPersonMinimal
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDay: Int?
          if (_stmt.isNull(_columnIndexOfEventDay)) {
            _tmpDay = null
          } else {
            _tmpDay = _stmt.getLong(_columnIndexOfEventDay).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpEventTypeId: Long?
          if (_stmt.isNull(_columnIndexOfEventTypeId)) {
            _tmpEventTypeId = null
          } else {
            _tmpEventTypeId = _stmt.getLong(_columnIndexOfEventTypeId)
          }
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
          val _tmpPhotoPath: String?
          if (_stmt.isNull(_columnIndexOfPhotoPath)) {
            _tmpPhotoPath = null
          } else {
            _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          }
          val _tmpParentGroupId: Long?
          if (_stmt.isNull(_columnIndexOfParentGroupId)) {
            _tmpParentGroupId = null
          } else {
            _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventTypeIcon: String?
          if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
            _tmpEventTypeIcon = null
          } else {
            _tmpEventTypeIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
          }
          val _tmpEventTypeColor: String?
          if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
            _tmpEventTypeColor = null
          } else {
            _tmpEventTypeColor = _stmt.getText(_columnIndexOfEventTypeColor)
          }
          // As in loadDatedEvents, a NULL eventTypeDefault is read as 0 and so becomes false.
          val _tmpIsDefault: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp != 0
          // The positional argument order matches loadDatedEvents: event-type fields come before
          // the contact fields.
          _item = EventAndPersonMinimal(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear,
              _tmpEventTypeId, _tmpEventType, _tmpEventTypeIcon, _tmpEventTypeColor, _tmpIsDefault,
              _tmpContactId, _tmpContactName, _tmpPhotoPath, _tmpParentGroupId)
          _result.add(_item)
        }
        // This list becomes the Flow's next value.
        _result
      } finally {
        // The statement is closed even if mapping a row throws. The exception then reaches the
        // collector of the Flow.
        _stmt.close()
      }
    }
  }

  /**
   * Observes all events sorted only by name, ignoring case. SQLite returns rows with equal names
   * in no guaranteed order, and rows with a NULL name come first.
   */
  public override fun observeEventsByName(): Flow<List<EventAndPersonMinimal>> {
    // There is no date filter, so dated and undated events both appear.
    val _sql: String = "SELECT * FROM eventandpersonminimal ORDER BY contactName COLLATE NOCASE ASC"
    // The invalidation key is the same eventandpersonminimal table as observeAllEvents, so both
    // Flows emit after the same writes.
    return createFlow(__db, true, arrayOf<String>("eventandpersonminimal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block below closes the statement whether or not the mapping succeeds.
      try {
        // A missing column throws here on every run, and the exception goes to the Flow's
        // collector.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEventTypeId: Int = getColumnIndexOrThrow(_stmt, "eventTypeId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contactName")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "contactPhoto")
        val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parentGroupId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventTypeName")
        val _columnIndexOfEventTypeIcon: Int = getColumnIndexOrThrow(_stmt, "eventTypeIcon")
        val _columnIndexOfEventTypeColor: Int = getColumnIndexOrThrow(_stmt, "eventTypeColor")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "eventTypeDefault")
        val _result: MutableList<EventAndPersonMinimal> = ArrayList<EventAndPersonMinimal>()
        // There is one loop pass per row. With no rows the Flow emits an empty list.
        while (_stmt.step()) {
          val _item: EventAndPersonMinimal
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDay: Int?
          if (_stmt.isNull(_columnIndexOfEventDay)) {
            _tmpDay = null
          } else {
            _tmpDay = _stmt.getLong(_columnIndexOfEventDay).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpEventTypeId: Long?
          if (_stmt.isNull(_columnIndexOfEventTypeId)) {
            _tmpEventTypeId = null
          } else {
            _tmpEventTypeId = _stmt.getLong(_columnIndexOfEventTypeId)
          }
          val _tmpContactId: Long?
          if (_stmt.isNull(_columnIndexOfContactId)) {
            _tmpContactId = null
          } else {
            _tmpContactId = _stmt.getLong(_columnIndexOfContactId)
          }
          // The contact name is nullable here even though it is the sort key. Such rows sort ahead
          // of named ones.
          val _tmpContactName: String?
          if (_stmt.isNull(_columnIndexOfContactName)) {
            _tmpContactName = null
          } else {
            _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          }
          val _tmpPhotoPath: String?
          if (_stmt.isNull(_columnIndexOfPhotoPath)) {
            _tmpPhotoPath = null
          } else {
            _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          }
          val _tmpParentGroupId: Long?
          if (_stmt.isNull(_columnIndexOfParentGroupId)) {
            _tmpParentGroupId = null
          } else {
            _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventTypeIcon: String?
          if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
            _tmpEventTypeIcon = null
          } else {
            _tmpEventTypeIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
          }
          val _tmpEventTypeColor: String?
          if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
            _tmpEventTypeColor = null
          } else {
            _tmpEventTypeColor = _stmt.getText(_columnIndexOfEventTypeColor)
          }
          // This default flag follows the same rule as before: NULL or 0 gives false.
          val _tmpIsDefault: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp != 0
          _item = EventAndPersonMinimal(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear,
              _tmpEventTypeId, _tmpEventType, _tmpEventTypeIcon, _tmpEventTypeColor, _tmpIsDefault,
              _tmpContactId, _tmpContactName, _tmpPhotoPath, _tmpParentGroupId)
          _result.add(_item)
        }
        // This list becomes the emission for one run of the query.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending lookup of the events on one calendar day, sorted by name. The values are matched
   * exactly and not checked. For example, day 29, month 2 returns only rows stored with those
   * numbers, and day 31, month 2 simply gives an empty list.
   */
  public override suspend fun getEventsOnDay(day: Int, month: Int): List<EventAndPersonMinimal> {
    // Rows with a NULL day or month never match the = comparisons, so undated events are never
    // returned.
    val _sql: String = "SELECT * FROM eventandpersonminimal WHERE (day = ? AND month = ?) ORDER BY contactName COLLATE NOCASE ASC"
    // This is read-only and runs in a transaction. It suspends the coroutine instead of blocking
    // the calling thread.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if binding or reading throws.
      try {
        // Placeholder positions start at 1.
        var _argIndex: Int = 1
        // Position 1 is the day placeholder.
        _stmt.bindLong(_argIndex, day.toLong())
        // Position 2 is the month placeholder. If the two bindings were swapped, a call for day 5,
        // month 12 would search for day 12, month 5.
        _argIndex = 2
        _stmt.bindLong(_argIndex, month.toLong())
        // The columns are looked up after binding. Either order works, because lookups only read
        // the result columns.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEventTypeId: Int = getColumnIndexOrThrow(_stmt, "eventTypeId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contactName")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "contactPhoto")
        val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parentGroupId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventTypeName")
        val _columnIndexOfEventTypeIcon: Int = getColumnIndexOrThrow(_stmt, "eventTypeIcon")
        val _columnIndexOfEventTypeColor: Int = getColumnIndexOrThrow(_stmt, "eventTypeColor")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "eventTypeDefault")
        // When nothing falls on that day, the caller gets this empty list.
        val _result: MutableList<EventAndPersonMinimal> = ArrayList<EventAndPersonMinimal>()
        while (_stmt.step()) {
          val _item: EventAndPersonMinimal
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDay: Int?
          if (_stmt.isNull(_columnIndexOfEventDay)) {
            _tmpDay = null
          } else {
            _tmpDay = _stmt.getLong(_columnIndexOfEventDay).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpEventTypeId: Long?
          if (_stmt.isNull(_columnIndexOfEventTypeId)) {
            _tmpEventTypeId = null
          } else {
            _tmpEventTypeId = _stmt.getLong(_columnIndexOfEventTypeId)
          }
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
          val _tmpPhotoPath: String?
          if (_stmt.isNull(_columnIndexOfPhotoPath)) {
            _tmpPhotoPath = null
          } else {
            _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          }
          val _tmpParentGroupId: Long?
          if (_stmt.isNull(_columnIndexOfParentGroupId)) {
            _tmpParentGroupId = null
          } else {
            _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventTypeIcon: String?
          if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
            _tmpEventTypeIcon = null
          } else {
            _tmpEventTypeIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
          }
          val _tmpEventTypeColor: String?
          if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
            _tmpEventTypeColor = null
          } else {
            _tmpEventTypeColor = _stmt.getText(_columnIndexOfEventTypeColor)
          }
          // eventTypeDefault is read with no null test, so NULL becomes false.
          val _tmpIsDefault: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp != 0
          _item = EventAndPersonMinimal(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear,
              _tmpEventTypeId, _tmpEventType, _tmpEventTypeIcon, _tmpEventTypeColor, _tmpIsDefault,
              _tmpContactId, _tmpContactName, _tmpPhotoPath, _tmpParentGroupId)
          _result.add(_item)
        }
        // The list keeps the name order from the SQL.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Contact ids for rows where both day and month are NULL. There is no DISTINCT, so a contact
   * with three undated events appears three times.
   */
  public override suspend fun getContactIdsWithoutDate(): List<Long> {
    // A row missing only one of day or month fails this test.
    val _sql: String = "SELECT contactId FROM eventandpersonminimal WHERE (day is null AND month is null)"
    // This is read-only and in a transaction. It suspends rather than blocks.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every path.
      try {
        // The result is an empty list, not null, when every event has a date.
        val _result: MutableList<Long> = ArrayList<Long>()
        while (_stmt.step()) {
          val _item: Long
          // Position 0 is contactId, the only column selected. There is no null test, so a NULL
          // contactId is read as 0.
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        // No ORDER BY is given, so SQLite decides the order of the ids.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of events in any of the given months. The SQL is built on each call because the
   * number of placeholders equals months.size. For example, months [12, 1] give "IN (?,?)" and
   * still return January rows first, because the result follows ORDER BY, not the array order.
   */
  public override fun getEventsInMonthsAsc(months: IntArray): List<EventAndPersonMinimal> {
    // The text is built fresh on each call, so different array sizes never share SQL text.
    val _stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    _stringBuilder.append("SELECT * FROM eventandpersonminimal WHERE month IN (")
    // The placeholder count here must equal the number of values bound below.
    val _inputSize: Int = months.size
    // This writes one question mark for each element, separated by commas. An empty array produces
    // "IN ()", which SQLite accepts and which matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    // There is no name tie-break, so events on the same month and day come back in an order SQLite
    // decides.
    _stringBuilder.append(") ORDER BY month ASC, day ASC")
    val _sql: String = _stringBuilder.toString()
    // The SQL is finished before the connection is requested, and the lambda captures only the
    // final text.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even if binding fails.
      try {
        // The first placeholder is position 1.
        var _argIndex: Int = 1
        // Values are bound in array order to positions 1 through n. Duplicate months such as [3,
        // 3] bind twice but do not duplicate rows, because IN only tests membership.
        for (_item: Int in months) {
          // Each month is widened to Long for SQLite's integer binding.
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // Column lookups happen after binding, once for the whole result.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEventTypeId: Int = getColumnIndexOrThrow(_stmt, "eventTypeId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contactName")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "contactPhoto")
        val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parentGroupId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventTypeName")
        val _columnIndexOfEventTypeIcon: Int = getColumnIndexOrThrow(_stmt, "eventTypeIcon")
        val _columnIndexOfEventTypeColor: Int = getColumnIndexOrThrow(_stmt, "eventTypeColor")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "eventTypeDefault")
        // This result list is empty when no event falls in the requested months.
        val _result: MutableList<EventAndPersonMinimal> = ArrayList<EventAndPersonMinimal>()
        while (_stmt.step()) {
          // This is named _item_1 because _item is already used by the binding loop above.
          val _item_1: EventAndPersonMinimal
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDay: Int?
          if (_stmt.isNull(_columnIndexOfEventDay)) {
            _tmpDay = null
          } else {
            _tmpDay = _stmt.getLong(_columnIndexOfEventDay).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpEventTypeId: Long?
          if (_stmt.isNull(_columnIndexOfEventTypeId)) {
            _tmpEventTypeId = null
          } else {
            _tmpEventTypeId = _stmt.getLong(_columnIndexOfEventTypeId)
          }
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
          val _tmpPhotoPath: String?
          if (_stmt.isNull(_columnIndexOfPhotoPath)) {
            _tmpPhotoPath = null
          } else {
            _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          }
          val _tmpParentGroupId: Long?
          if (_stmt.isNull(_columnIndexOfParentGroupId)) {
            _tmpParentGroupId = null
          } else {
            _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventTypeIcon: String?
          if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
            _tmpEventTypeIcon = null
          } else {
            _tmpEventTypeIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
          }
          val _tmpEventTypeColor: String?
          if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
            _tmpEventTypeColor = null
          } else {
            _tmpEventTypeColor = _stmt.getText(_columnIndexOfEventTypeColor)
          }
          val _tmpIsDefault: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp != 0
          _item_1 = EventAndPersonMinimal(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear,
              _tmpEventTypeId, _tmpEventType, _tmpEventTypeIcon, _tmpEventTypeColor, _tmpIsDefault,
              _tmpContactId, _tmpContactName, _tmpPhotoPath, _tmpParentGroupId)
          // Rows keep the month-then-day order from the SQL.
          _result.add(_item_1)
        }
        // The list is returned to the blocked caller once the loop has read every row.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same as getEventsInMonthsAsc, except months run from high to low while days inside each month
   * still run from low to high. For example, months [1, 12] return December day 1 through 31, then
   * January day 1 through 31.
   */
  public override fun getEventsInMonthsDesc(months: IntArray): List<EventAndPersonMinimal> {
    val _stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    // The prefix is identical to the ascending variant, so a change to the filter must be made in
    // both.
    _stringBuilder.append("SELECT * FROM eventandpersonminimal WHERE month IN (")
    val _inputSize: Int = months.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // The sort directions are mixed: month is DESC but day stays ASC.
    _stringBuilder.append(") ORDER BY month DESC, day ASC")
    val _sql: String = _stringBuilder.toString()
    // This is a read-only transaction that blocks the calling thread.
    return performBlocking(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder positions start at 1.
        var _argIndex: Int = 1
        // Each month is bound once in array order, matching the placeholders appended above.
        for (_item: Int in months) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfEventDay: Int = getColumnIndexOrThrow(_stmt, "day")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfEventTypeId: Int = getColumnIndexOrThrow(_stmt, "eventTypeId")
        val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contactName")
        val _columnIndexOfPhotoPath: Int = getColumnIndexOrThrow(_stmt, "contactPhoto")
        val _columnIndexOfParentGroupId: Int = getColumnIndexOrThrow(_stmt, "parentGroupId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventTypeName")
        val _columnIndexOfEventTypeIcon: Int = getColumnIndexOrThrow(_stmt, "eventTypeIcon")
        val _columnIndexOfEventTypeColor: Int = getColumnIndexOrThrow(_stmt, "eventTypeColor")
        val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "eventTypeDefault")
        val _result: MutableList<EventAndPersonMinimal> = ArrayList<EventAndPersonMinimal>()
        // There is one pass per matching row. An empty months array leads to no passes.
        while (_stmt.step()) {
          val _item_1: EventAndPersonMinimal
          val _tmpEventId: Long?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getLong(_columnIndexOfEventId)
          }
          val _tmpDay: Int?
          if (_stmt.isNull(_columnIndexOfEventDay)) {
            _tmpDay = null
          } else {
            _tmpDay = _stmt.getLong(_columnIndexOfEventDay).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpEventTypeId: Long?
          if (_stmt.isNull(_columnIndexOfEventTypeId)) {
            _tmpEventTypeId = null
          } else {
            _tmpEventTypeId = _stmt.getLong(_columnIndexOfEventTypeId)
          }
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
          val _tmpPhotoPath: String?
          if (_stmt.isNull(_columnIndexOfPhotoPath)) {
            _tmpPhotoPath = null
          } else {
            _tmpPhotoPath = _stmt.getText(_columnIndexOfPhotoPath)
          }
          val _tmpParentGroupId: Long?
          if (_stmt.isNull(_columnIndexOfParentGroupId)) {
            _tmpParentGroupId = null
          } else {
            _tmpParentGroupId = _stmt.getLong(_columnIndexOfParentGroupId)
          }
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpEventTypeIcon: String?
          if (_stmt.isNull(_columnIndexOfEventTypeIcon)) {
            _tmpEventTypeIcon = null
          } else {
            _tmpEventTypeIcon = _stmt.getText(_columnIndexOfEventTypeIcon)
          }
          val _tmpEventTypeColor: String?
          if (_stmt.isNull(_columnIndexOfEventTypeColor)) {
            _tmpEventTypeColor = null
          } else {
            _tmpEventTypeColor = _stmt.getText(_columnIndexOfEventTypeColor)
          }
          // A NULL default flag becomes false here as well.
          val _tmpIsDefault: Boolean
          val _tmp: Int = _stmt.getLong(_columnIndexOfIsDefault).toInt()
          _tmpIsDefault = _tmp != 0
          _item_1 = EventAndPersonMinimal(_tmpEventId, _tmpDay, _tmpMonth, _tmpYear,
              _tmpEventTypeId, _tmpEventType, _tmpEventTypeIcon, _tmpEventTypeColor, _tmpIsDefault,
              _tmpContactId, _tmpContactName, _tmpPhotoPath, _tmpParentGroupId)
          _result.add(_item_1)
        }
        // The list is in descending month order and ascending day order.
        _result
      } finally {
        // The statement is closed before the list reaches the caller.
        _stmt.close()
      }
    }
  }

  /**
   * The companion object holds only a lookup of the converter classes this DAO needs.
   */
  public companion object {
    /**
     * It returns an empty list because every column maps directly to Long, Int, String or Boolean,
     * so no TypeConverter class is required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
