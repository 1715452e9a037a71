/*
 * Gives any Context access to a single Preferences DataStore file named admob.
 */
package app.ads2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.adMobDataStore: DataStore<Preferences> by preferencesDataStore(name = "admob")
