/*
 * Keeps the notification event time and a migration flag in a preferences DataStore, exposing them
 * as flows built by stringFlow and booleanFlow. Both setters switch to the IO dispatcher, launch
 * the edit in externalScope and join it. As a result, cancelling the caller stops only its wait,
 * and the launched edit can still complete.
 */
package galmenix.dao

import android.content.Context
import app.notifications.scheduling.booleanFlow
import app.notifications.scheduling.stringFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class NotificationPreferences internal constructor(
    context: Context,
    private val externalScope: CoroutineScope
) {

    /**
     * Reads through the Context extension from NotificationsDataStore.kt, so every instance shares
     * one store file.
     */
    private val dataStore = context.notificationsDataStore

    val eventTimeFlow = dataStore.stringFlow(EVENT_TIME_KEY)
    val migratedFlow = dataStore.booleanFlow(MIGRATED_KEY, false)

    // The write runs in externalScope; the caller waits until it has finished.
    suspend fun markMigrated(areMigrated: Boolean) = withContext(Dispatchers.IO) {
        externalScope.launch {
            dataStore.edit { prefs ->
                prefs[MIGRATED_KEY] = areMigrated
            }
        }.join()
    }


    // The write runs in externalScope; the caller waits until it has finished.
    suspend fun saveEventTime(eventTime: String) = withContext(Dispatchers.IO) {
        externalScope.launch {
            dataStore.edit { prefs ->
                prefs[EVENT_TIME_KEY] = eventTime
            }
        }.join()
    }

    companion object {

        /**
         * These key strings are what is persisted on disk, so renaming either one makes previously
         * saved values unreadable.
         */
        private val EVENT_TIME_KEY = stringPreferencesKey("key.notificationsEventTime")
        private val MIGRATED_KEY = booleanPreferencesKey("key.areNotificationsMigratedV1")

    }

}
