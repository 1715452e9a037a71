/*
 * Keeps two integer counters in the admob DataStore, exposes each as a Flow, and offers increment
 * and reset operations. Each write runs on Dispatchers.IO but is launched in the injected external
 * scope and then joined. The caller therefore suspends until the write finishes, while the write
 * itself belongs to that scope's lifetime. Each increment reads and writes inside one edit
 * transaction, so concurrent increments do not lose updates.
 */
package app.ads2

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.notifications.scheduling.intFlow
import app.notifications.scheduling.putInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CounterRepository(context: Context, private val externalScope: CoroutineScope) {

    private val dataStore = context.adMobDataStore

    val counterAdd: Flow<Int> = dataStore.intFlow(counterAddKey)

    val counterDataSheet: Flow<Int> = dataStore.intFlow(counterDataSheetKey)

    suspend fun incrementCounterAdd() = withContext(Dispatchers.IO) {
        // If the caller is cancelled, only its join is cancelled, and the launched write may still
        // finish in externalScope.
        externalScope.launch {
            dataStore.edit {
                // A missing key counts as 0, so the first increment stores 1.
                val currentAdd = it[counterAddKey] ?: 0
                val nextAdd = currentAdd + 1
                it[counterAddKey] = nextAdd
            }
        }.join()
    }

    suspend fun incrementCounterDataSheet() = withContext(Dispatchers.IO) {
        externalScope.launch {
            dataStore.edit {
                val currentSheet = it[counterDataSheetKey] ?: 0
                val nextSheet = currentSheet + 1
                it[counterDataSheetKey] = nextSheet
            }
        }.join()
    }

    suspend fun resetCounterAdd() = withContext(Dispatchers.IO) {
        externalScope.launch {
            dataStore.putInt(counterAddKey, 0)
        }.join()
    }

    suspend fun resetCounterDataSheet() = withContext(Dispatchers.IO) {
        externalScope.launch {
            dataStore.putInt(counterDataSheetKey, 0)
        }.join()
    }

    companion object {
        val counterAddKey = intPreferencesKey("key.counterAdd")
        val counterDataSheetKey = intPreferencesKey("key.counterDataSheet")
    }
}
