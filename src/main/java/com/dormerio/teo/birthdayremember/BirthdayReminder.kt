/*
 * Starts the app process: Hilt builds the component and injects preferenceStore, and onCreate then
 * plants Timber's debug tree.
 */
package com.dormerio.teo.birthdayremember

import app.di.BirthdayApplication
import app.notifications.scheduling.PreferenceStore
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber
import javax.inject.Inject

/**
 * The application: its component is built and its fields injected by BirthdayApplication before
 * onCreate runs.
 */
@HiltAndroidApp
class BirthdayReminder : BirthdayApplication() {
    @Inject
    lateinit var preferenceStore: PreferenceStore

    override fun onCreate() {
        // Runs first so the base class finishes its own setup before logging is configured.
        super.onCreate()
        // The code logs through Timber everywhere; one tree serves the whole process.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
