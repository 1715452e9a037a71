package app.groups

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences DataStore holding the settings of the groups screen.
 */
val Context.groupsDataStore by preferencesDataStore("groups")
