/*
 * Reads a card by id as LiveData, nullable for a card that is absent, and cards by event as a Flow
 * of lists; updateCardAllowed suspends and takes an UpdateCardAllowed value.
 */
package app.event.dao

import androidx.lifecycle.LiveData
import com.dormerio.teo.birthdayremember.core.data.local.entities.Card
import com.dormerio.teo.birthdayremember.core.data.local.entities.UpdateCardAllowed
import kotlinx.coroutines.flow.Flow

/**
 * The card table. Implemented by CardDao.
 */
abstract class EventDao {
    abstract fun getCardById(cardId: Long): LiveData<Card?>

    abstract fun getCardsByEvent(eventId: Long): Flow<List<Card>>

    abstract suspend fun updateCardAllowed(updateCardAllowed: UpdateCardAllowed)
}
