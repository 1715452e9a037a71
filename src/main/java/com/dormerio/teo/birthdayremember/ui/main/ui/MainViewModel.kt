/*
 * Runs startup work once in the view model scope and reports completion through isAppReady, which
 * turns true only after all steps finish. The steps carry a language tag saved in shared
 * preferences over to the per-app locale, apply first-launch settings once, and run the alarm
 * migration. The class also holds the billing purchase state and releases the billing repository
 * when cleared. It offers thin one-shot reads and writes over the data store and shared
 * preferences.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingRepository
import datastore.FirstLaunchSettings
import datastore.MainDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import utils.AlarmMigrationHelper
import utils.AppUtils
import utils.SharedPreferencesManager

class MainViewModel(
    private val billingRepository: BillingRepository,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val mainDataStore: MainDataStore,
    private val firstLaunchSettings: FirstLaunchSettings,
    alarmMigrationHelper: AlarmMigrationHelper
) : ViewModel() {
    /**
     * Stays false while the startup coroutine runs, and stays false if any step throws before the
     * last line.
     */
    var isAppReady = false
        private set

    var isPromptShown = false

    /**
     * Taken from the repository once, when the view model is created.
     */
    var purchaseState = billingRepository.getPurchaseState()
        private set


    override fun onCleared() {
        super.onCleared()
        billingRepository.release()
    }

    init {
        viewModelScope.launch {

            // Migración de idioma guardado en prefs a applocale
            // Check the app locale
            // If it is empty, then we build setApplicationLocales with the saved value
            if (AppUtils.supportsAppLocales()) {
                val applicationLocales = AppCompatDelegate.getApplicationLocales()
                // Copies the saved tag only when no per-app locale is set, so an existing choice
                // is not overwritten. A null tag leaves the locales as they are.
                if (applicationLocales.isEmpty) {
                    val applicationLanguageTag = sharedPreferencesManager.getLanguageTag()
                    if (applicationLanguageTag != null) {
                        val newAppLocales =
                            LocaleListCompat.forLanguageTags(applicationLanguageTag)
                        AppCompatDelegate.setApplicationLocales(newAppLocales)
                    }
                }
            }


            val readIsFirstLaunch = mainDataStore.firstLaunchDoneFlow().first()
            if (!readIsFirstLaunch) {
                // The done flag is written only after apply returns, so if apply throws, the
                // settings are tried again on the next launch.
                firstLaunchSettings.apply()
                mainDataStore.setFirstLaunchDone(true)
            }
            // Runs on every launch, not only the first, and always before isAppReady is set.
            alarmMigrationHelper.migrate()
            isAppReady = true
        }
    }


    /**
     * Each read takes just the first value of its flow, suspending until the data store emits it.
     */
    suspend fun readFirstLaunchFlag() = mainDataStore.firstLaunchFlagFlow().first()
    suspend fun readDataStoreFlag() = mainDataStore.dataStoreFlagFlow().first()
    fun getStoredInt() = sharedPreferencesManager.getStoredValue().toInt()
    suspend fun saveInt(value: Int) = mainDataStore.saveInt(value)
    suspend fun saveString(value: String) = mainDataStore.saveString(value)
    suspend fun saveBoolean(value: Boolean) = mainDataStore.saveBoolean(value)
    suspend fun readValue() = mainDataStore.valueFlow().first()


}
