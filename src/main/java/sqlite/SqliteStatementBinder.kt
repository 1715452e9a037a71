/*
 * Adds the execute calls of a SQLiteStatement to the forwarding binds, so one object both binds
 * parameters and runs the statement.
 */
package sqlite

import android.database.sqlite.SQLiteStatement
import sqlitedb.SqlStatement

class SqliteStatementBinder(private val delegate: SQLiteStatement) :
    SqliteProgramBinder(delegate), SqlStatement {
    override fun executeUpdateDelete(): Int {
        return delegate.executeUpdateDelete()
    }

    override fun execute() {
        delegate.execute()
    }

    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }
}
