/*
 * The new column is nullable with no default, so every existing group gets NULL as its sort index.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Automatic step 9 to 10 of PersonDatabase: adds birthday_group.group_sort_index.
 */
internal class AutoMigration4 : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `birthday_group` ADD COLUMN `group_sort_index` INTEGER")
    }
}
