/*
 * Runs the schema change for 6 to 7 by hand and then the spec's onPostMigrate hook, in the order
 * an auto migration uses. The table is created first so that the hook can rely on it existing.
 */
package migrations

import androidx.room.migration.AutoMigrationSpec
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Automatic step 6 to 7 of PersonDatabase: adds event_type; ViewRebuildSpec seeds it and rebuilds EventAndPersonMinimal over it.
 */
internal class AutoMigration1 : Migration(6, 7) {
    private val callback: AutoMigrationSpec = PersonDatabase.ViewRebuildSpec()

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_type` (`event_type_id` INTEGER PRIMARY KEY AUTOINCREMENT, `event_type_name` TEXT, `event_type_color` TEXT, `event_type_icon` TEXT, `event_type_default` INTEGER NOT NULL)")
        callback.onPostMigrate(db)
    }
}
