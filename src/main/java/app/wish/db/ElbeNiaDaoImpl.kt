/*
 * Implements ElbeNiaDao by preparing SQLite statements on connections that Room lends for each
 * call. Writes ask for a writable connection inside a transaction, while getAll asks for a
 * read-only connection without one. The two insert adapters build the INSERT statements. getAll
 * and observeAll map rows the same way, and observeAll reruns its query whenever wish_text
 * changes. replaceAll wraps the inherited delete-then-insert body in one transaction.
 */
package app.wish.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.wish.model.ElbeNia
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("unused", "RedundantSuppression")
internal class ElbeNiaDaoImpl(
    private val __db: RoomDatabase,
) : ElbeNiaDao() {
    /**
     * This adapter uses INSERT OR ABORT and is shared by insert and insertAll.
     */
    private val __insertAdapterOfElbeNia: EntityInsertAdapter<ElbeNia> = ElbeNiaInsertAdapter()

    /**
     * This adapter uses INSERT OR REPLACE and is used only by upsert.
     */
    private val __upsertAdapterOfElbeNia: EntityInsertAdapter<ElbeNia> = ElbeNiaUpsertAdapter()

    /**
     * The arguments false and true ask for a writable connection and run the block in a
     * transaction. The statement is closed in finally even if step throws.
     */
    override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM wish_text")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM wish_text WHERE wish_text_id = ?")
        try {
            // SQLite bind indexes start at 1, which matches the single ? in the query.
            var _argIndex = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override suspend fun upsert(entity: ElbeNia): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfElbeNia.insert(_connection, entity)
    }

    /**
     * The arguments true and false ask for a read-only connection with no transaction.
     */
    override suspend fun getAll(): List<ElbeNia> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM wish_text"
        val _stmt = _connection.prepare(_sql)
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws instead of reading the wrong slot.
            val _columnIndexOfElbeNiaId: Int = getColumnIndexOrThrow(_stmt, "wish_text_id")
            val _columnIndexOfElbeNiaContent: Int = getColumnIndexOrThrow(_stmt, "wish_text_content")
            val _columnIndexOfElbeNiaDefault: Int = getColumnIndexOrThrow(_stmt, "wish_text_default")
            val _result: MutableList<ElbeNia> = mutableListOf()
            // step returns true while a row is available, so an empty table yields an empty list.
            while (_stmt.step()) {
                val _item: ElbeNia
                val _tmpElbeNiaId: Long?
                if (_stmt.isNull(_columnIndexOfElbeNiaId)) {
                    _tmpElbeNiaId = null
                } else {
                    _tmpElbeNiaId = _stmt.getLong(_columnIndexOfElbeNiaId)
                }
                val _tmpElbeNiaContent: String?
                if (_stmt.isNull(_columnIndexOfElbeNiaContent)) {
                    _tmpElbeNiaContent = null
                } else {
                    _tmpElbeNiaContent = _stmt.getText(_columnIndexOfElbeNiaContent)
                }
                val _tmpElbeNiaDefault: Boolean
                val _tmp: Int
                // The flag is stored as an integer and any nonzero value maps to true: 1 gives
                // true and 0 gives false.
                _tmp = _stmt.getLong(_columnIndexOfElbeNiaDefault).toInt()
                _tmpElbeNiaDefault = _tmp != 0
                _item = ElbeNia(_tmpElbeNiaId,_tmpElbeNiaContent,_tmpElbeNiaDefault)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun observeAll(): Flow<List<ElbeNia>> {
        val _sql: String = "SELECT * FROM wish_text"
        // The block runs when the Flow is collected and again each time a write touches wish_text.
        // The argument false means it runs outside a transaction.
        return createFlow(__db, false, arrayOf("wish_text")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _columnIndexOfElbeNiaId: Int = getColumnIndexOrThrow(_stmt, "wish_text_id")
                val _columnIndexOfElbeNiaContent: Int = getColumnIndexOrThrow(_stmt, "wish_text_content")
                val _columnIndexOfElbeNiaDefault: Int = getColumnIndexOrThrow(_stmt, "wish_text_default")
                val _result: MutableList<ElbeNia> = mutableListOf()
                // This uses the same column lookup and row mapping as getAll, so the two must
                // change together.
                while (_stmt.step()) {
                    val _item: ElbeNia
                    val _tmpElbeNiaId: Long?
                    if (_stmt.isNull(_columnIndexOfElbeNiaId)) {
                        _tmpElbeNiaId = null
                    } else {
                        _tmpElbeNiaId = _stmt.getLong(_columnIndexOfElbeNiaId)
                    }
                    val _tmpElbeNiaContent: String?
                    if (_stmt.isNull(_columnIndexOfElbeNiaContent)) {
                        _tmpElbeNiaContent = null
                    } else {
                        _tmpElbeNiaContent = _stmt.getText(_columnIndexOfElbeNiaContent)
                    }
                    val _tmpElbeNiaDefault: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfElbeNiaDefault).toInt()
                    _tmpElbeNiaDefault = _tmp != 0
                    _item = ElbeNia(_tmpElbeNiaId,_tmpElbeNiaContent,_tmpElbeNiaDefault)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The adapter inserts every entity in order. Because the block runs in a transaction, a
     * conflicting id throws and rolls back the rows of the batch inserted before it.
     */
    override fun insertAll(entities: List<ElbeNia>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfElbeNia.insert(_connection, entities)
    }

    override suspend fun insert(entity: ElbeNia): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfElbeNia.insert(_connection, entity)
    }

    override suspend fun replaceAll(entities: List<ElbeNia>) {
        // Running deleteAll and insertAll in one transaction means a failing insert leaves the old
        // rows in place.
        performInTransactionSuspending(__db) {
            // This calls the open body in ElbeNiaDao, because calling replaceAll here would
            // recurse into this override.
            super@ElbeNiaDaoImpl.replaceAll(entities)
        }
    }

    public companion object {
        /**
         * Returns an empty list because the entity's columns need no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
