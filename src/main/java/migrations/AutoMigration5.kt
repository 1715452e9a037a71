/*
 * Creates wish_text and its index on wish_text_content, then runs the spec's onPostMigrate, which
 * needs the table in place. IF NOT EXISTS keeps either statement from failing when the table or
 * index is already there.
 */
package migrations

import androidx.room.migration.AutoMigrationSpec
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Automatic step 10 to 11 of PersonDatabase: adds wish_text; ElbeNiaSeedSpec seeds it.
 */
internal class AutoMigration5 : Migration(10, 11) {
    private val callback: AutoMigrationSpec = PersonDatabase.ElbeNiaSeedSpec()

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `wish_text` (`wish_text_id` INTEGER PRIMARY KEY AUTOINCREMENT, `wish_text_content` TEXT, `wish_text_default` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_wish_text_wish_text_content` ON `wish_text` (`wish_text_content`)")
        callback.onPostMigrate(db)
    }
}
