/*
 * Declares one Context-level preferences DataStore named "user"; through the delegate, each access
 * in the process gets the same instance.
 */
package adapters

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user")
