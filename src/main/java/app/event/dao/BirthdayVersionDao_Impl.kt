/*
 * Implements BirthdayVersionDao over Room's statement API. updateVersion writes one
 * BirthdayVersion row through a prepared UPDATE whose WHERE is keyed on the entity's own id.
 * observeVersion returns a Flow that re-runs its query whenever the birthday_version table
 * changes. That query reads only the row whose version_id is 1, so that row has to exist for the
 * flow to emit.
 */
package app.event.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The birthday_version table, in the style of the other generated DAOs.
 */
class BirthdayVersionDao_Impl(
    private val __db: RoomDatabase,
) : BirthdayVersionDao() {
    private val __updateAdapterOfBirthdayVersion: EntityDeleteOrUpdateAdapter<BirthdayVersion> =
        object : EntityDeleteOrUpdateAdapter<BirthdayVersion>() {
            // UPDATE OR REPLACE resolves a constraint conflict by replacing the conflicting row
            // instead of failing.
            protected override fun createQuery(): String =
                "UPDATE OR REPLACE `birthday_version` SET `version_id` = ?,`version_code` = ? WHERE `version_id` = ?"

            // Parameters 1 and 2 carry the new values and parameter 3 is the WHERE key, so the id
            // is bound twice; a null id binds NULL, which no row matches with =.
            protected override fun bind(statement: SQLiteStatement, entity: BirthdayVersion) {
                val _tmpId: Long? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindLong(1, _tmpId)
                }
                val _tmpVersionCode: Int? = entity.versionCode
                if (_tmpVersionCode == null) {
                    statement.bindNull(2)
                } else {
                    // SQLite stores integers as 64-bit, so the Int is bound as a Long.
                    statement.bindLong(2, _tmpVersionCode.toLong())
                }
                if (_tmpId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpId)
                }
            }
        }

    public override fun updateVersion(birthdayVersion: BirthdayVersion) {
        // Runs on the calling thread with a writable connection (isReadOnly false) inside a
        // transaction (true).
        performBlocking(__db, false, true) { _connection ->
            __updateAdapterOfBirthdayVersion.handle(_connection, birthdayVersion)
        }
    }

    public override fun observeVersion(): Flow<BirthdayVersion> {
        val _sql: String = "SELECT * FROM birthday_version WHERE version_id = 1"
        // No transaction (false); the table list tells Room which table's changes re-run the block
        // and emit a new value.
        return createFlow(__db, false, arrayOf("birthday_version")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "version_id")
                val _columnIndexOfVersionCode: Int = getColumnIndexOrThrow(_stmt, "version_code")
                // Only the first row is read; step() returns false when no row has version_id 1.
                if (_stmt.step()) {
                    val _tmpId: Long? =
                        if (_stmt.isNull(_columnIndexOfId)) null else _stmt.getLong(_columnIndexOfId)
                    val _tmpVersionCode: Int? =
                        if (_stmt.isNull(_columnIndexOfVersionCode)) null else _stmt.getLong(_columnIndexOfVersionCode).toInt()
                    BirthdayVersion(_tmpId, _tmpVersionCode)
                } else {
                    // With no row the flow fails with IllegalStateException instead of emitting
                    // null, since its element type is non-null.
                    error("The query result was empty, but expected a single row to return a NON-NULL object of type <${BirthdayVersion::class.qualifiedName}>.")
                }
            } finally {
                // Closes the statement whether the row was read or the error was thrown.
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are needed, since every column maps directly to Long or Int.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
