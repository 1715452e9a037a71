/*
 * Extension helpers that expose single DataStore preference keys as flows with fallback defaults,
 * and write single keys back. The readers map each emitted Preferences snapshot to the key's
 * value, and the writers go through edit.
 */
package app.notifications.scheduling

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

// Read errors fall back to empty preferences, so the default value is emitted.
fun DataStore<Preferences>.booleanFlow(key: Preferences.Key<Boolean>, defaultValue: Boolean): Flow<Boolean> =
    data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        .map { it.get(key) ?: defaultValue }

/**
 * A missing key yields 0 unless another default is passed. IOException handling is the same as in
 * booleanFlow.
 */
fun DataStore<Preferences>.intFlow(key: Preferences.Key<Int>, defaultValue: Int = 0): Flow<Int> =
    data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        .map { it.get(key) ?: defaultValue }

/**
 * The default is null, so a missing key emits null unless a default is given.
 */
fun DataStore<Preferences>.stringFlow(key: Preferences.Key<String>, defaultValue: String? = null): Flow<String?> =
    data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }
        .map { it.get(key) ?: defaultValue }

/**
 * edit applies the change as an atomic transaction and suspends until it is written.
 */
suspend fun DataStore<Preferences>.putBoolean(key: Preferences.Key<Boolean>, value: Boolean) =
    edit { it.set(key, value) }

suspend fun DataStore<Preferences>.putInt(key: Preferences.Key<Int>, value: Int) =
    edit { it.set(key, value) }

suspend fun DataStore<Preferences>.putString(key: Preferences.Key<String>, value: String) =
    edit { it.set(key, value) }
