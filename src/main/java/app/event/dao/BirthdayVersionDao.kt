/*
 * Room DAO for the birthday_version row with version_id 1, exposing it as a Flow and writing it
 * back by update.
 */
package app.event.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BirthdayVersionDao {
    /**
     * Room re-emits this Flow whenever the birthday_version table changes.
     */
    @Query("SELECT * FROM birthday_version WHERE version_id = 1")
    abstract fun observeVersion(): Flow<BirthdayVersion>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateVersion(birthdayVersion: BirthdayVersion)
}
