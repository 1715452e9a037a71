package app.event.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonWishList

/**
 * Data access for the two update tables. Names are matched by exact equality, and every sorted
 * read orders by name with NOCASE. A name lookup can therefore miss a row that a listing shows
 * next to a differently-cased twin.
 */
abstract class PersonUpdateDao {
    // ðŸ”¹ BraÄ‡a (UpdatePersonGroup)
    @Query("SELECT * FROM update_person_groups ORDER BY name COLLATE NOCASE ASC")
    abstract suspend fun getAllGroups(): List<UpdatePersonGroup>

    @Query("SELECT * FROM update_person_groups WHERE group_id = :id")
    abstract suspend fun getGroupById(id: Long): UpdatePersonGroup?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertGroups(groups: List<UpdatePersonGroup>)

    @Update
    abstract suspend fun updateGroup(group: UpdatePersonGroup)

    @Query("DELETE FROM update_person_groups WHERE group_id = :id")
    abstract suspend fun deleteGroup(id: Long)

    /**
     * Equality here uses the column's own collation, not NOCASE. LIMIT 1 returns a single row even
     * if several groups share the name, and which one comes back is unspecified.
     */
    @Query("SELECT * FROM update_person_groups WHERE name = :name LIMIT 1")
    abstract suspend fun findGroupByName(name: String): UpdatePersonGroup?

    @Query("DELETE FROM update_person_groups")
    abstract suspend fun clearGroups()

    // ðŸ”¹ Liste (UpdatePersonWishList)
    @Query("SELECT * FROM update_person_wish_lists ORDER BY group_name COLLATE NOCASE ASC")
    abstract fun getAllWishLists(): List<UpdatePersonWishList>

    /**
     * Matches on group_name, not an id, and keeps only the first match. Duplicate names yield an
     * arbitrary single row.
     */
    @Query("SELECT * FROM update_person_wish_lists WHERE group_name = :name LIMIT 1")
    abstract suspend fun findWishListByName(name: String): UpdatePersonWishList?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWishLists(lists: List<UpdatePersonWishList>)

    @Update
    abstract suspend fun updateWishList(wishList: UpdatePersonWishList)

    /**
     * Deletes by group_id, so every wish list row carrying that id goes, not only one entry.
     */
    @Query("DELETE FROM update_person_wish_lists WHERE group_id = :id")
    abstract suspend fun deleteWishList(id: Long)

    @Query("DELETE FROM update_person_wish_lists")
    abstract suspend fun clearWishLists()

    /**
     * All steps commit or roll back together. If the insert throws, the cleared groups come back.
     */
    @Transaction
    open suspend fun refreshPersonUpdates(wishLists: List<UpdatePersonWishList>) {
        // Runs before the insert inside the same transaction. Readers never see the emptied table
        // without the new rows.
        clearGroups() // ðŸ”¥ prvo Äisti grupe
        // REPLACE drops any existing row whose key clashes and writes the new one. An empty list
        // leaves the wish lists as they were.
        insertWishLists(wishLists)
        // eventi se ne diraju
    }
}
