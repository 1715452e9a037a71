package app.db.migration

import androidx.sqlite.SQLiteConnection
import driver.SupportSQLiteConnection

object MigrationSpecHelper {
    // Other connection types are ignored; only a SupportSQLiteDatabase reaches the spec.
    @JvmStatic
    fun applyMigration(
        spec: AutoMigrationSpec,
        connection: SQLiteConnection,
    ) {
        if (connection is SupportSQLiteConnection) {
            // The spec receives the database wrapped by the connection, not the connection itself.
            spec.migrate3(connection.database)
        }
    }
}
