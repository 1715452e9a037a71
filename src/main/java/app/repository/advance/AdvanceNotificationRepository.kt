package app.repository.advance

import galmenix.dao.GalmeNixDao
import android.content.Context
import app.model.advance.AdvanceNotificationMapper
import app.notification.AdvanceNotification
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AdvanceNotificationRepository (
    private val dao: GalmeNixDao,
    private val context: Context
) : app.repository.AdvanceNotificationRepository {

    override fun observeNotification(id: Long): Flow<AdvanceNotification?> =
        dao.observeNotification(id).map { db ->
            db?.let { AdvanceNotificationMapper.toDomain(it, context) }
        }

    override suspend fun saveNotification(notification: AdvanceNotification): Long {
        val db = AdvanceNotificationMapper.toDb(notification)
        // Each enabled group becomes a BirthdayGroup with only its id and name; no enabled groups
        // gives an empty list.
        val bg = notification.enabledGroups.map { g ->
            BirthdayGroup(
                groupId = g.id,
                groupName = g.name
            )
        }
        // Returns the Long the dao yields for the combined insert.
        return dao.insertNotificationWithGroups(db, bg)
    }

    override suspend fun deleteNotification(id: Long) {
        dao.deleteNotificationWithRefs(id)
    }

    /**
     * Sorting runs after mapping, on the domain time field, so each emitted list is ordered by
     * time.
     */
    override fun observeAllNotifications(): Flow<List<AdvanceNotification>> =
        dao.observeAllNotifications().map { list ->
            list.map { AdvanceNotificationMapper.toDomain(it, context) }
                .sortedBy { it.time }
        }
}
