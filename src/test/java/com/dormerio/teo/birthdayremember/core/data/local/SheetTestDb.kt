/*
 * Bundles the app database, opened through its provider, with a supervisor scope, a BillingManager
 * factory wired to that database and a close step that deletes the file. Alongside it, Flow.await
 * blocks the test thread until a value meets a condition. While it waits it turns the main looper,
 * so work posted there can go on and produce that value.
 */
package com.dormerio.teo.birthdayremember.core.data.local

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import app.premium.BillingManager
import app.premium.PremiumTrialService
import di.provider.ProvidePersonDatabase
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/**
 * The app's database as the provider opens it, for the data sheet, groups and event type tests,
 * and a wait for a flow to reach a value while view model work runs on the main looper.
 */
internal class SheetTestDb {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: PersonDatabase = ProvidePersonDatabase.providePersonDatabase(context)
    /**
     * A supervisor scope shared with BillingManager, so one failing child does not cancel the
     * others.
     */
    val scope = CoroutineScope(SupervisorJob())

    /** The store of the paid version, as the app builds it (no store here: the seeded free version). */
    fun billing() = AppPreferences(context).let {
        // Each call builds new preferences and a new manager over the same database and scope.
        BillingManager(context, db.getBirthdayVersionDao(), scope, it, PremiumTrialService(it), RemoteConfigManager())
    }

    fun close() {
        db.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<T>.await(condition: (T) -> Boolean): T {
    // Collected on the main thread, whose looper runs between checks, so view model work posted
    // there goes on and no value is lost to a timeout.
    val found = CompletableDeferred<T>()
    // Main.immediate starts collecting at once on this thread, the main one under Robolectric,
    // before the loop first turns the looper.
    val job = CoroutineScope(Dispatchers.Main.immediate).launch { found.complete(first(condition)) }
    // 3000 rounds of at least 10 ms each give about thirty seconds before giving up.
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (found.isCompleted) return found.getCompleted()
        Thread.sleep(10)
    }
    // Cancels the collector so it does not outlive the failed wait.
    job.cancel()
    throw AssertionError("no value met the condition")
}
