/*
 * Creates the table and then its index; the index has to come second because it names that table.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Automatic step 8 to 9 of PersonDatabase: adds notifications_in_advance (contact_filter comes in 11 to 12).
 */
internal class AutoMigration3 : Migration(8, 9) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // days_in_advance and time are NOT NULL, so every row inserted later must supply both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_in_advance` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `days_in_advance` INTEGER NOT NULL, `time` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_notifications_in_advance_days_in_advance` ON `notifications_in_advance` (`days_in_advance`)")
    }
}
