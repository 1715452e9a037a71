/*
 * Exposes one person's details as a flow from BirthdayDao and writes group and wish-list changes
 * through PersonUpdateDao. Each write switches to Dispatchers.IO, launches the DAO call in
 * externalScope and joins it, so the caller suspends until the write ends.
 */
package app.persons

import android.content.Context
import app.event.dao.BirthdayDao
import app.event.dao.PersonUpdateDao
import app.event.display.EventTypeDisplayMapper
import app.persons.model.EventWithDateOption
import app.persons.model.PersonDetails
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonGroup
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdatePersonWishList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import eventdisplay.EventDisplayMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonRepository(
    private val personDao: PersonUpdateDao,
    private val externalScope: CoroutineScope,
    private val birthdayDao: BirthdayDao,
    private val eventMapper: EventDisplayMapper,
    private val context: Context
) {
    /**
     * The person with their group and events, again after each change; nothing once the person
     * is deleted.
     */
    fun observePersonDetails(personId: Long): Flow<PersonDetails> =
        birthdayDao.observePersonWithEvents(personId).filterNotNull().map { row ->
            PersonDetails(
                contact = row.person,
                group = row.group,
                events = row.events.map {
                    // Every event row must have a non-null type; a null type throws and ends the
                    // flow with that exception.
                    EventWithDateOption(eventMapper.toDisplay(it.event), EventTypeDisplayMapper.map(it.type!!, context))
                }
            )
        }

    suspend fun deletePerson(id: Long) =
        withContext(Dispatchers.IO) {
            externalScope.launch {
                personDao.getGroupById(id)
            }.join()
        }

    suspend fun updatePersonGroup(personId: Long, groupId: Long) =
        withContext(Dispatchers.IO) {
            // Launching in externalScope rather than in this coroutine lets the write finish even
            // if the caller is cancelled while joining.
            externalScope.launch {
                // A groupId of 0 is saved as null, so updatePersonGroup(5, 0) stores no group id
                // for person 5.
                personDao.updateGroup(
                    UpdatePersonGroup(
                        personId,
                        if (groupId == 0L) null else groupId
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
