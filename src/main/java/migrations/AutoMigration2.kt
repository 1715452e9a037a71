/*
 * The inner join keeps only events whose parent_event_type_id matches a row of event_type, so an
 * event with a null type id is left out.
 */
package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Automatic step 7 to 8 of PersonDatabase: adds the EventAndEventType view.
 */
internal class AutoMigration2 : Migration(7, 8) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE VIEW `EventAndEventType` AS SELECT * FROM event INNER JOIN event_type ON parent_event_type_id = event_type_id")
    }
}
