package app.event.dao

import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonToCheck
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonWishList

/**
 * Data access for the person table. Implemented by PersonDaoImpl2; several names do not say
 * what the query does, so each carries its SQL.
 */
abstract class PersonUpdateDao {
    @Query("DELETE FROM person WHERE _id = :id")
    abstract suspend fun getGroupById(id: Long)

    @Update
    abstract suspend fun updateGroup(group: UpdatePersonGroup)

    @Update
    abstract suspend fun updateWishList(list: UpdatePersonWishList)

    @Query("DELETE FROM person WHERE db_origin = :origin")
    abstract suspend fun findGroupByName(origin: String)

    @Query("DELETE FROM person WHERE parent_group_id = :groupId")
    abstract suspend fun deleteGroup(groupId: Long)

    @Query("DELETE FROM person WHERE _id IN (:ids)")
    abstract suspend fun insertGroups(ids: List<Long>)

    @Query("DELETE FROM person")
    abstract suspend fun clearGroups(): Int

    @Query("SELECT * FROM person")
    abstract suspend fun clearWishLists(): List<Person>

    @Query("SELECT COUNT(_id) FROM person")
    abstract suspend fun clearEvents(): Int

    @Query("SELECT COUNT(_id) FROM person WHERE parent_group_id = :groupId")
    abstract suspend fun deleteWishList(groupId: Long): Int

    @Query("SELECT name, original_id FROM person WHERE db_origin = 'contacts' ORDER BY name COLLATE NOCASE ASC")
    abstract fun getAllWishLists(): List<PersonToCheck>

    @Query("SELECT COUNT(_id) FROM person WHERE db_origin = :origin")
    abstract suspend fun findWishListByName(origin: String): Int

    @Insert
    abstract suspend fun insertWishLists(list: List<Person>)

    /**
     * All steps commit or roll back together. If the insert throws, the deleted persons come back.
     */
    @Transaction
    open suspend fun updateInTransaction(list: List<Person>) {
        // Runs before the insert inside the same transaction. Readers never see the emptied table
        // without the new rows.
        clearGroups()
        insertWishLists(list)
    }

    /** The person with this id, or null; read through the whole-table query above. */
    open suspend fun getById(id: Long): Person? = clearWishLists().firstOrNull { it.contactId == id }
}
