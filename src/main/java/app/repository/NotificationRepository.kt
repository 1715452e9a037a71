/*
 * Contract for the daily notification time and a migrated flag, each written by a suspend call and
 * read back as a flow.
 */
package app.repository

import java.time.LocalTime
import kotlinx.coroutines.flow.Flow

/**
 * The daily notification time, and whether the old notification settings were carried over.
 */
interface NotificationRepository {
    suspend fun saveEventTime(time: LocalTime)

    fun observeEventTime(): Flow<LocalTime>

    fun observeMigrated(): Flow<Boolean>

    suspend fun markMigrated(migrated: Boolean)
}
