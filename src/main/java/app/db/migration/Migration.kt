/*
 * Base for one schema step from startVersion to endVersion. The connection path unwraps a
 * SupportSQLiteConnection and forwards its database to migrate2. Any other connection ends in a
 * MigrationException, and so does a subclass that overrides neither method.
 */
package app.db.migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import driver.SupportSQLiteConnection
import errors.MigrationException

abstract class Migration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    open fun migrate3(connection: SQLiteConnection) {
        if (connection !is SupportSQLiteConnection) {
            throw MigrationException(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
            )
        }
        // A subclass that overrides only migrate2 is reached through this path.
        migrate2(connection.database)
    }

    open fun migrate2(db: SupportSQLiteDatabase) {
        throw MigrationException(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }
}
