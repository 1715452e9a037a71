/*
 * Writes Person and Event rows through a RoomDatabase in two modes. Plain inserts abort on a key
 * conflict, while replacing inserts overwrite an existing row that has the same key. Each public
 * suspend method opens a write transaction with performSuspending and passes the connection to a
 * private companion helper. That helper calls one of four adapter instances held by the DAO. The
 * insert and upsert adapters differ only in their SQL conflict clause and bind the same columns in
 * the same order, so a schema change must be made in both copies of each binder.
 */
package app.event.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person

class PersonEventDao(
    private val db: RoomDatabase
) : EventPersonSaver() {

    /**
     * Created once per DAO; the companion helpers reach them through their explicit _dao
     * parameter.
     */
    private val personInsertAdapter = PersonInsertAdapter()
	private val eventInsertAdapter = EventInsertAdapter()
	private val personUpsertAdapter = PersonUpsertAdapter()
	private val eventUpsertAdapter = EventUpsertAdapter()

	/**
	 * The whole list is written inside one transaction, so if any event aborts on a conflict, the
	 * events already inserted in this call are rolled back with it.
	 */
	override suspend fun saveEvents(events: List<Event>): Unit = performSuspending(db, false, true) { _connection ->
		insertEventsBody(this@PersonEventDao, events, _connection)
	}

	/**
	 * Returns the row id from insertAndReturnId. A person whose _id already exists makes the
	 * INSERT OR ABORT fail, and the exception propagates out of this call.
	 */
	override suspend fun savePerson(person: Person): Long = performSuspending(db, false, true) { _connection ->
		insertPersonBody(this@PersonEventDao, person, _connection)
	}

	/**
	 * Takes Event rows and writes them through eventUpsertAdapter. An event whose event_id matches
	 * a stored row replaces that row instead of failing.
	 */
	override suspend fun saveAllPersons(events: List<Event>): Unit = performSuspending(db, false, true) { _connection ->
		upsertEventsBody(this@PersonEventDao, events, _connection)
	}

	/**
	 * Every field of the given Person overwrites the stored row, including null fields, because
	 * the replacing insert binds all seven columns.
	 */
	override suspend fun saveGroupedPerson(person: Person): Long = performSuspending(db, false, true) { _connection ->
		upsertPersonBody(this@PersonEventDao, person, _connection)
	}

	/**
	 * Binds the seven Person fields to placeholders 1 to 7 in the INSERT's column order. A null
	 * field binds SQL NULL instead of being skipped, so placeholder positions never shift.
	 */
	private class PersonInsertAdapter : EntityInsertAdapter<Person>() {

	override fun createQuery(): String {
        return "INSERT OR ABORT INTO `person` (`_id`,`name`,`photo`,`db_origin`,`wish_list`,`original_id`,`parent_group_id`) VALUES (?,?,?,?,?,?,?)"
	}

	override fun bind(statement: SQLiteStatement, value: Person) {
        bindPerson(statement, value)
	}

	private fun bindPerson(statement: SQLiteStatement, entity: Person) {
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
	 * Six-column event insert. The Int day, month and year values are widened to Long for binding,
	 * so day 5 binds as 5L, and null values bind SQL NULL.
	 */
	private class EventInsertAdapter : EntityInsertAdapter<Event>() {

	override fun createQuery(): String {
        return "INSERT OR ABORT INTO `event` (`event_id`,`event_day`,`event_month`,`event_year`,`parent_person_id`,`parent_event_type_id`) VALUES (?,?,?,?,?,?)"
	}

	override fun bind(statement: SQLiteStatement, value: Event) {
        bindEvent(statement, value)
	}

	private fun bindEvent(statement: SQLiteStatement, entity: Event) {
		// Placeholder 1 is event_id. Binding NULL here leaves the choice of the key to SQLite's
		// own rules for the event table.
		val _tmpEventId: Long? = entity.eventId
		if (_tmpEventId == null) {
			statement.bindNull(1)
		} else {
			statement.bindLong(1, _tmpEventId)
		}
		val _tmpDay: Int? = entity.day
		if (_tmpDay == null) {
			statement.bindNull(2)
		} else {
			statement.bindLong(2, _tmpDay.toLong())
		}
		val _tmpMonth: Int? = entity.month
		if (_tmpMonth == null) {
			statement.bindNull(3)
		} else {
			statement.bindLong(3, _tmpMonth.toLong())
		}
		val _tmpYear: Int? = entity.year
		if (_tmpYear == null) {
			statement.bindNull(4)
		} else {
			statement.bindLong(4, _tmpYear.toLong())
		}
		val _tmpPersonId: Long? = entity.personId
		if (_tmpPersonId == null) {
			statement.bindNull(5)
		} else {
			statement.bindLong(5, _tmpPersonId)
		}
		val _tmpEventTypeId: Long? = entity.eventTypeId
		if (_tmpEventTypeId == null) {
			statement.bindNull(6)
		} else {
			statement.bindLong(6, _tmpEventTypeId)
		}
	}
}

	/**
	 * Same columns and binder as PersonInsertAdapter. With OR REPLACE, a row that conflicts on a
	 * unique or primary key is deleted before the new row is written.
	 */
	private class PersonUpsertAdapter : EntityInsertAdapter<Person>() {

	override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `person` (`_id`,`name`,`photo`,`db_origin`,`wish_list`,`original_id`,`parent_group_id`) VALUES (?,?,?,?,?,?,?)"
	}

	override fun bind(statement: SQLiteStatement, value: Person) {
        bindPerson(statement, value)
	}

	private fun bindPerson(statement: SQLiteStatement, entity: Person) {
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
	 * Event counterpart of PersonUpsertAdapter. It binds the six columns in the same order as
	 * EventInsertAdapter, so the two binders must change together.
	 */
	private class EventUpsertAdapter : EntityInsertAdapter<Event>() {

	override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `event` (`event_id`,`event_day`,`event_month`,`event_year`,`parent_person_id`,`parent_event_type_id`) VALUES (?,?,?,?,?,?)"
	}

	override fun bind(statement: SQLiteStatement, value: Event) {
        bindEvent(statement, value)
	}

	private fun bindEvent(statement: SQLiteStatement, entity: Event) {
		val _tmpEventId: Long? = entity.eventId
		if (_tmpEventId == null) {
			statement.bindNull(1)
		} else {
			statement.bindLong(1, _tmpEventId)
		}
		val _tmpDay: Int? = entity.day
		if (_tmpDay == null) {
			statement.bindNull(2)
		} else {
			statement.bindLong(2, _tmpDay.toLong())
		}
		val _tmpMonth: Int? = entity.month
		if (_tmpMonth == null) {
			statement.bindNull(3)
		} else {
			statement.bindLong(3, _tmpMonth.toLong())
		}
		val _tmpYear: Int? = entity.year
		if (_tmpYear == null) {
			statement.bindNull(4)
		} else {
			statement.bindLong(4, _tmpYear.toLong())
		}
		val _tmpPersonId: Long? = entity.personId
		if (_tmpPersonId == null) {
			statement.bindNull(5)
		} else {
			statement.bindLong(5, _tmpPersonId)
		}
		val _tmpEventTypeId: Long? = entity.eventTypeId
		if (_tmpEventTypeId == null) {
			statement.bindNull(6)
		} else {
			statement.bindLong(6, _tmpEventTypeId)
		}
	}
}

		companion object {
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

		/**
		 * The helpers take the DAO explicitly because the adapters are instance fields.
		 * insertAndReturnId returns the id of the row just written.
		 */
		private fun insertPersonBody(
			_dao: PersonEventDao,
				_entity: Person,
				_connection: SQLiteConnection
			): Long = _dao.personInsertAdapter.insertAndReturnId(_connection, _entity)

		/**
		 * The list overload writes each event on the same connection, inside the transaction
		 * opened by saveEvents.
		 */
		private fun insertEventsBody(
			_dao: PersonEventDao,
				_entities: List<Event>,
				_connection: SQLiteConnection
			) = _dao.eventInsertAdapter.insert(_connection, _entities)

		private fun upsertPersonBody(
			_dao: PersonEventDao,
				_entity: Person,
				_connection: SQLiteConnection
			): Long = _dao.personUpsertAdapter.insertAndReturnId(_connection, _entity)

		/**
		 * Reached only from saveAllPersons, so every event in the list uses the replacing insert.
		 */
		private fun upsertEventsBody(
			_dao: PersonEventDao,
				_entities: List<Event>,
				_connection: SQLiteConnection
			) = _dao.eventUpsertAdapter.insert(_connection, _entities)

			fun getEmptyList(): List<Unit> {
				return emptyList()
			}
		}
}
