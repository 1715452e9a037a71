/*
 * Reads and updates rows of the card table through a RoomDatabase. It offers one card by id as
 * LiveData, the cards of one event as a Flow, and a suspend update of a card's allowed flag. Both
 * reads register the card table with Room's invalidation tracking, so each re-runs its query and
 * delivers fresh results after a write to that table, including writes made through
 * updateCardAllowed. The row-to-Card mapping is written out separately in each query and must stay
 * in step with the Card constructor order and the table's column names.
 */
package app.event.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdateCardAllowed
import kotlinx.coroutines.flow.Flow

class CardDao(
	private val db: RoomDatabase
	) : EventDao() {

	/**
	 * Created once per DAO and reused by every updateCardAllowed call; its SQL text and binder are
	 * the same on each use.
	 */
	private val updateCardAllowedAdapter = UpdateCardAllowedAdapter()

	override fun getCardById(cardId: Long): LiveData<Card?> {
		// The false flag runs the query outside a transaction. Observers get a re-query each time
		// the card table is invalidated. An id with no matching row yields null rather than an
		// error.
		return db.invalidationTracker.createLiveData(arrayOf("card"), false, { _connection ->
			_connection.prepare("SELECT * FROM card WHERE card_id = ?").use { _stmt ->
				var _argIndex = 1
				_stmt.bindLong(_argIndex, cardId)
				// Columns are found by name, so SELECT * still maps correctly if the table's
				// column order changes; a column that is missing throws when the query runs.
				val _columnIndexOfCardId = getColumnIndexOrThrow(_stmt, "card_id")
				val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "file_name")
				val _columnIndexOfDrawable = getColumnIndexOrThrow(_stmt, "drawable")
				val _columnIndexOfIsAllowed = getColumnIndexOrThrow(_stmt, "is_allowed")
				val _columnIndexOfEvent = getColumnIndexOrThrow(_stmt, "event")
				val _result: Card?
				if (_stmt.step()) {
					// card_id is read as nullable to match Card's first constructor parameter,
					// even though the row was matched on it.
					val _tmpCardId: Long?
					if (_stmt.isNull(_columnIndexOfCardId)) {
						_tmpCardId = null
					} else {
						_tmpCardId = _stmt.getLong(_columnIndexOfCardId)
					}
					val _tmpFileName: String
					_tmpFileName = _stmt.getText(_columnIndexOfFileName)
					val _tmpDrawable: String
					_tmpDrawable = _stmt.getText(_columnIndexOfDrawable)
					val _tmpIsAllowed: Boolean
					// is_allowed is stored as an integer, and any non-zero value reads as true: 1
					// gives true, 0 gives false, and 2 would also give true.
					_tmpIsAllowed = _stmt.getLong(_columnIndexOfIsAllowed).toInt() != 0
					val _tmpEvent: Long
					_tmpEvent = _stmt.getLong(_columnIndexOfEvent)
					_result = Card(_tmpCardId, _tmpFileName, _tmpDrawable, _tmpIsAllowed, _tmpEvent)
				} else {
					_result = null
				}
				_result
			}
		})
	}

	// Consultas reactivas
	override fun getCardsByEvent(eventId: Long): Flow<List<Card>> {
		// Emits a new list each time the card table changes. An event with no cards emits an empty
		// list, never null.
		return createFlow(db, false, arrayOf("card"), { _connection ->
			_connection.prepare("SELECT * FROM card WHERE event = ?").use { _stmt ->
				var _argIndex = 1
				_stmt.bindLong(_argIndex, eventId)
				val _columnIndexOfCardId = getColumnIndexOrThrow(_stmt, "card_id")
				val _columnIndexOfFileName = getColumnIndexOrThrow(_stmt, "file_name")
				val _columnIndexOfDrawable = getColumnIndexOrThrow(_stmt, "drawable")
				val _columnIndexOfIsAllowed = getColumnIndexOrThrow(_stmt, "is_allowed")
				val _columnIndexOfEvent = getColumnIndexOrThrow(_stmt, "event")
				val _result: MutableList<Card> = mutableListOf<Card>()
				// Steps through every matching row, so the list holds one Card per row in the
				// order SQLite returns them.
				while (_stmt.step()) {
					val _item: Card
					val _tmpCardId: Long?
					if (_stmt.isNull(_columnIndexOfCardId)) {
						_tmpCardId = null
					} else {
						_tmpCardId = _stmt.getLong(_columnIndexOfCardId)
					}
					val _tmpFileName: String
					_tmpFileName = _stmt.getText(_columnIndexOfFileName)
					val _tmpDrawable: String
					_tmpDrawable = _stmt.getText(_columnIndexOfDrawable)
					val _tmpIsAllowed: Boolean
					_tmpIsAllowed = _stmt.getLong(_columnIndexOfIsAllowed).toInt() != 0
					val _tmpEvent: Long
					_tmpEvent = _stmt.getLong(_columnIndexOfEvent)
					_item = Card(_tmpCardId, _tmpFileName, _tmpDrawable, _tmpIsAllowed, _tmpEvent)
					_result.add(_item)
				}
				_result
			}
		})
	}

	// Actualizar estado
	override suspend fun updateCardAllowed(updateCardAllowed: UpdateCardAllowed): Unit = performSuspending(
		db,
		false,
		true
	) { _connection ->
		updateCardAllowedAdapter.handle(_connection, updateCardAllowed)
	}

	/**
	 * Binds cardId to both the SET and the WHERE placeholders, so the key keeps its value and only
	 * is_allowed actually changes. UPDATE OR ABORT makes a constraint violation fail the
	 * statement. updateCardAllowed runs it through performSuspending with write access inside a
	 * transaction (the false, true flags).
	 */
	private class UpdateCardAllowedAdapter : EntityDeleteOrUpdateAdapter<UpdateCardAllowed>() {

		override fun createQuery(): String {
			return "UPDATE OR ABORT `card` SET `card_id` = ?,`is_allowed` = ? WHERE `card_id` = ?"
		}

		override fun bind(statement: SQLiteStatement, value: UpdateCardAllowed) {
			bindCardAllowed(statement, value)
		}

		private fun bindCardAllowed(statement: SQLiteStatement, entity: UpdateCardAllowed) {
			statement.bindLong(1, entity.cardId)
			// Writes the flag as 1 or 0, which the non-zero check used when reading is_allowed
			// maps back to the same Boolean.
			val _tmp: Int = if (entity.isAllowed) 1 else 0
			statement.bindLong(2, _tmp.toLong())
			statement.bindLong(3, entity.cardId)
		}
	}

	companion object {
        /**
         * Empty because every column here maps directly to a Long, String or Boolean.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

		fun getEmptyList(): List<Card> {
			return emptyList()
		}
	}
}
