/*
 * Declares Room access to the wish_text table. It offers single and bulk inserts that fail on a
 * key conflict, an insert-or-replace upsert, deletion of all rows or one row by id, a one-shot
 * read, and a Flow that watches all rows.
 */
package app.wish.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.wish.model.ElbeNia
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class ElbeNiaDao {
    /**
     * ABORT makes an insert whose wish_text_id already exists fail instead of overwriting the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insert(entity: ElbeNia)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertAll(entities: List<ElbeNia>)

    @Query("DELETE FROM wish_text")
    abstract suspend fun deleteAll()

    // Clears the table and inserts the given rows in one transaction
    @Transaction
    open suspend fun replaceAll(entities: List<ElbeNia>) {
        // Deleting first lets rows whose ids were already present be inserted again without ABORT
        // failing.
        deleteAll()
        insertAll(entities)
    }

    @Query("SELECT * FROM wish_text")
    abstract suspend fun getAll(): List<ElbeNia>

    @Query("DELETE FROM wish_text WHERE wish_text_id = :id")
    abstract suspend fun deleteById(id: Long)

    /**
     * REPLACE overwrites a row with a conflicting key, so this works as insert-or-update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(entity: ElbeNia)

    @Query("SELECT * FROM wish_text")
    abstract fun observeAll(): Flow<List<ElbeNia>>

}
