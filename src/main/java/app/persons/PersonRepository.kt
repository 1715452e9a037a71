package app.persons

import app.event.dao.PersonUpdateDao
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonWishList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each method joins its job, so callers resume only after the DAO call has completed.
 */
class PersonRepository(
    private val personDao: PersonUpdateDao,
    private val externalScope: CoroutineScope
) {
    suspend fun deletePerson(id: Long) =
        withContext(Dispatchers.IO) {
            // The work runs in externalScope, so cancelling the caller stops only the join while
            // the DAO call still finishes.
            externalScope.launch {
                personDao.getGroupById(id)
            }.join()
        }

    suspend fun updatePersonGroup(personId: Long, groupId: Long) =
        withContext(Dispatchers.IO) {
            externalScope.launch {
                personDao.updateGroup(
                    UpdatePersonGroup(
                        id = personId,
                        groupId = if (groupId == 0L) null else groupId
                    )
                )
            }.join()
        }

    suspend fun updatePersonWishList(wishList: UpdatePersonWishList) =
        withContext(Dispatchers.IO) {
            externalScope.launch {
                personDao.updateWishList(wishList)
            }.join()
        }
}
