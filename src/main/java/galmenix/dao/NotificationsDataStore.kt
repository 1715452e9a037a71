/*
 * Gives every Context access to one preferences DataStore named notifications.
 */
package galmenix.dao

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

internal val Context.notificationsDataStore by preferencesDataStore(name = "notifications")
