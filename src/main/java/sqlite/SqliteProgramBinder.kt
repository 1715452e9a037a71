/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface by forwarding each bind call, with
 * the same index and value, to the wrapped program.
 */
package sqlite

import android.database.sqlite.SQLiteProgram
import sqlitedb.SqlProgram

open class SqliteProgramBinder(private val delegate: SQLiteProgram): SqlProgram,
    AutoCloseable {
    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    /**
     * Closing the binder closes the wrapped program too, so the delegate's use ends with the
     * binder's.
     */
    override fun close() {
        delegate.close()
    }
}
