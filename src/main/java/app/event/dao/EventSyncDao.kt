package app.event.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Sync access for update_groupseventmanager. Rows come back as EventSyncItem.
 */
abstract class EventSyncDao {

    @Query("SELECT * FROM update_groupseventmanager")
    abstract suspend fun fetchAllEvents(): List<EventSyncItem>

    /**
     * A plain column in WHERE is true for any non-zero, non-null value. Ordering by that same
     * column only sorts among those matching rows.
     */
    @Query("SELECT * FROM update_groupseventmanager WHERE is_synced ORDER BY is_synced ASC")
    abstract suspend fun fetchPendingEvents(): List<EventSyncItem>

    /**
     * The read and the save share one transaction, so the save either fully applies or not at all.
     */
    @Transaction
    open suspend fun refreshEvents(events: List<EventSyncItem>) {
        fetchAllEvents()
        saveEvents(events)
    }

    /**
     * REPLACE overwrites rows whose key already exists. This call is not suspend, so outside the
     * transaction it blocks its caller.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveEvents(events: List<EventSyncItem>)

}
