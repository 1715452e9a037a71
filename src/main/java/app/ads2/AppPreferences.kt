/*
 * Keeps four app settings in the shared main DataStore. Each key gets one private Flow, built once
 * from the store, which its getter returns unchanged, plus a suspend setter that writes through
 * the store. Readers collect these Flows, and writers must run inside a coroutine.
 */
package app.ads2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.notifications.scheduling.booleanFlow
import app.notifications.scheduling.intFlow
import app.notifications.scheduling.putBoolean
import app.notifications.scheduling.putInt
import app.notifications.scheduling.putString
import app.notifications.scheduling.stringFlow
import kotlinx.coroutines.flow.Flow

class AppPreferences(context: Context) {
    private val dataStore = context.mainDataStore

    companion object {
        /**
         * These key strings are what is saved on disk, so renaming one leaves values stored under
         * the old name unread.
         */
        private val showMainTutorialKey = booleanPreferencesKey("key.showMainTutorial")
        private val firstDateFormatSetKey = booleanPreferencesKey("key.firstDateFormatSet")
        private val adMobBannerHeightKey = intPreferencesKey("key.adMObBannerHeight")
        private val endPlatinumTrialKey = stringPreferencesKey("key.endPlatinumTrial")
    }

    private val showMainTutorialPref: Flow<Boolean> = dataStore.booleanFlow(showMainTutorialKey, true)
    private val firstDateFormatSetPref: Flow<Boolean> = dataStore.booleanFlow(firstDateFormatSetKey, false)
    /**
     * Unlike the other three Flows, this one is given no fallback value.
     */
    private val adMobBannerHeightPref: Flow<Int> = dataStore.intFlow(adMobBannerHeightKey)
    private val endPlatinumTrialPref: Flow<String?> = dataStore.stringFlow(endPlatinumTrialKey, null)

    fun getAdMobBannerHeight(): Flow<Int> {
        return adMobBannerHeightPref
    }

    fun getEndPlatinumTrial(): Flow<String?> {
        return endPlatinumTrialPref
    }

    fun getShowMainTutorial(): Flow<Boolean> {
        return showMainTutorialPref
    }

    fun getFirstDateFormatSet(): Flow<Boolean> {
        return firstDateFormatSetPref
    }

    // Write user data
    suspend fun setAdMobBannerHeight(value: Int) {
        dataStore.putInt(adMobBannerHeightKey, value)
    }

    /**
     * Null removes the key rather than storing a value, so the entry is absent and not an empty
     * string.
     */
    suspend fun setEndPlatinumTrial(value: String?) {
        if (value == null) dataStore.edit { it.remove(endPlatinumTrialKey) } else dataStore.putString(endPlatinumTrialKey, value)
    }

    suspend fun setFirstDateFormatSet(value: Boolean) {
        dataStore.putBoolean(firstDateFormatSetKey, value)
    }

    suspend fun setShowMainTutorial(value: Boolean) {
        dataStore.putBoolean(showMainTutorialKey, value)
    }
}
