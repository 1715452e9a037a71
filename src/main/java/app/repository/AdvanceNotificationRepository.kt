/*
 * Contract for stored advance rules: one rule or the whole list is observed as a flow, while
 * saving and deleting suspend and use the Long id.
 */
package app.repository

import app.notification.AdvanceNotification
import kotlinx.coroutines.flow.Flow

/**
 * Stored "notify in advance" rules. saveNotification returns the id the new rule was stored under.
 */
interface AdvanceNotificationRepository {
    fun observeNotification(id: Long): Flow<AdvanceNotification?>

    suspend fun saveNotification(notification: AdvanceNotification): Long

    suspend fun deleteNotification(id: Long)

    fun observeAllNotifications(): Flow<List<AdvanceNotification>>
}
