/*
 * Builds BillingManager over a real Room database, AppPreferences and PremiumTrialService. It then
 * follows versionState as the trial starts and expires and as the stored version row changes.
 * versionCodeBecomes waits for a code instead of reading the state once, because updates arrive
 * asynchronously on the IO scope. Each test first clears the trial end date. close cancels the
 * scope, then closes and deletes the database, so the next test starts from a new seeded row.
 */
package app.premium

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import di.provider.DatabaseModuleB
import di.provider.ProvidePersonDatabase
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import premium.PremiumViewModel

/** versionState is what every premium gate reads: -2 unknown, 0 free, 1 silver, 2 platinum, -3 trial. */
@RunWith(AndroidJUnit4::class)
class BillingManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. close cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db: PersonDatabase = ProvidePersonDatabase.providePersonDatabase(context)
    private val versionDao = DatabaseModuleB.provideHistoryDao(db)
    private val prefs = AppPreferences(context)
    private val trial = PremiumTrialService(prefs)
    private val billing = BillingManager(context, versionDao, scope, prefs, trial, RemoteConfigManager())

    @Before
    fun freshInstall() = runBlocking {
        // the "main" DataStore outlives a test in this process: start each from a fresh install
        prefs.setEndPlatinumTrial(null)
    }

    @After
    fun close() {
        scope.cancel()
        db.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    private fun versionCodeBecomes(code: Int): BirthdayVersion = runBlocking {
        // first suspends until a state with that code arrives, and null states never match.
        // withTimeout fails the test after 10 s instead of hanging.
        withTimeout(10_000) { billing.versionState.first { it?.versionCode == code }!! }
    }

    private suspend fun writeVersion(code: Int) =
        withContext(Dispatchers.IO) { versionDao.updateVersion(BirthdayVersion(1, code)) }

    @Test
    fun firstRunGivesFiveTrialDaysThenFree() = runBlocking {
        // Before anything has been read, the state starts at -2, which means unknown.
        assertEquals(-2, billing.versionState.value?.versionCode)
        // the seeded row is the free version until the first run starts the trial
        versionCodeBecomes(0)

        trial.checkAndStoreTrial()
        // The trial state carries 5 as its id, the number of trial days.
        assertEquals(5L, versionCodeBecomes(-3).id)

        // An end date of yesterday makes the next check mark the trial expired, stored as the text
        // expired_platinum_trial. The state then falls back to 0.
        prefs.setEndPlatinumTrial(LocalDate.now().minusDays(1).toString())
        trial.checkAndStoreTrial()
        assertEquals("expired_platinum_trial", prefs.getEndPlatinumTrial().first())
        versionCodeBecomes(0)
        Unit
    }

    @Test
    fun onlyThePaidRowLiftsTheGatesAndNoStoreOffersNothing() = runBlocking {
        trial.checkAndStoreTrial()
        versionCodeBecomes(-3)

        // A paid code of 2 in the row overrides the running trial. Writing 0 brings back -3
        // because the trial is still running.
        writeVersion(2)
        versionCodeBecomes(2)
        writeVersion(0)
        // back to free, the running trial shows again
        versionCodeBecomes(-3)

        // with no store the prices stay empty and nothing writes a paid row
        assertTrue(PremiumViewModel(billing).products().first().isEmpty())
        assertEquals(0, versionDao.observeVersion().first().versionCode)
    }
}
