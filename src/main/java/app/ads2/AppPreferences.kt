package app.ads2

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.notifications.scheduling.preferenceFlow
import app.notifications.scheduling.setPreference
import kotlinx.coroutines.flow.Flow

/**
 * Typed access to the "main" DataStore; reads are Flows and writes suspend until stored.
 */
class AppPreferences(context: Context) {
    private val dataStore = context.mainDataStore

    companion object {
        private val showMainTutorialKey = booleanPreferencesKey("key.showMainTutorial")
        private val firstDateFormatSetKey = booleanPreferencesKey("key.firstDateFormatSet")
        /**
         * The stored key text is spelled "adMObBannerHeight"; changing it would orphan values
         * already saved.
         */
        private val adMobBannerHeightKey = intPreferencesKey("key.adMObBannerHeight")
        private val endPlatinumTrialKey = stringPreferencesKey("key.endPlatinumTrial")
    }

    /**
     * Defaults to true, so the tutorial shows until explicitly turned off.
     */
    private val showMainTutorialPref: Flow<Boolean> = dataStore.preferenceFlow(showMainTutorialKey, true)
    /**
     * Defaults to false, meaning the first date format has not been applied yet.
     */
    private val firstDateFormatSetPref: Flow<Boolean> = dataStore.preferenceFlow(firstDateFormatSetKey, false)
    /**
     * No default is passed here, unlike the other preferences.
     */
    private val adMobBannerHeightPref: Flow<Int> = dataStore.preferenceFlow(adMobBannerHeightKey)
    /**
     * A null default makes an unset trial end read as null.
     */
    private val endPlatinumTrialPref: Flow<String?> = dataStore.preferenceFlow(endPlatinumTrialKey, null)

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
        dataStore.setPreference(adMobBannerHeightKey, value)
    }

    suspend fun setEndPlatinumTrial(value: String?) {
        dataStore.setPreference(endPlatinumTrialKey, value)
    }

    suspend fun setFirstDateFormatSet(value: Boolean) {
        dataStore.setPreference(firstDateFormatSetKey, value)
    }

    suspend fun setShowMainTutorial(value: Boolean) {
        dataStore.setPreference(showMainTutorialKey, value)
    }
}
