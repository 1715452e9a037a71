/*
 * Stores the event notification time as an ISO local-time string in NotificationPreferences and
 * passes the migrated flag straight through. Saving and observing share one formatter, so a
 * written time parses back.
 */
package app.repository.advance

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import galmenix.dao.NotificationPreferences

class NotificationTimeRepository( private val notificationsDataStore: NotificationPreferences,
) : app.repository.NotificationRepository {

    /**
     * ISO_LOCAL_TIME formats 9:30 as 09:30, or as 09:30:15 when seconds are set, and parses both
     * forms.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME.withLocale(Locale.US)

    override suspend fun saveEventTime(time: LocalTime) {
        val HH_mm = time.format(formatter)
        notificationsDataStore.saveEventTime(HH_mm)
    }

    // A missing stored time falls back to 11:00.
    override fun observeEventTime(): Flow<LocalTime> =
        notificationsDataStore.eventTimeFlow.map { str ->
            str?.let { LocalTime.parse(it, formatter) } ?: LocalTime.of(11, 0)
        }

    /**
     * Emits whatever the preferences store emits, unchanged.
     */
    override fun observeMigrated(): Flow<Boolean> = notificationsDataStore.migratedFlow

    override suspend fun markMigrated(migrated: Boolean) {
        notificationsDataStore.markMigrated(migrated)
    }
}
