/*
 * Checks AdManager's two interstitial gates on a fresh install: the data-sheet counter and the
 * add-screen preload counter. The counters live in a store that persists across tests in the
 * process, so both are reset before and after the checks. The database built for the card
 * repository is closed and deleted after each test.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.card.CardFileRepository
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import di.provider.ProvideBirthdayDao
import di.provider.ProvidePersonDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The interstitial gates: install age and the two counters of the "admob" store. */
@RunWith(AndroidJUnit4::class)
class AdManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * SupervisorJob keeps one failed child from cancelling the others; close cancels the whole
     * scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = ProvidePersonDatabase.providePersonDatabase(context)

    @After
    fun close() {
        scope.cancel()
        db.close()
        // The database is closed before its file is deleted.
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    @Test
    fun interstitialIsDueOnlyAfterTheCodesConditions() = runBlocking {
        // a fresh install
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .firstInstallTime = System.currentTimeMillis()
        val counters = CounterRepository(context, scope)
        // Both counters start from zero here, whatever an earlier test left in the shared store.
        counters.resetCounterAdd()
        counters.resetCounterDataSheet()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val ads = AdManager(
            context, activity, counters, scope, Dispatchers.Unconfined, Dispatchers.IO,
            CardFileRepository(context, ProvideBirthdayDao.provideBirthdayDao(db), scope)
        )

        // the data sheet shows one only from its fifth opening on
        repeat(4) { assertFalse(ads.shouldShowInterstitialAd()) }
        assertTrue(ads.shouldShowInterstitialAd())

        // a young install counts four preloads before the fifth loads one
        repeat(5) { ads.preloadInterstitialAd() }
        assertEquals(4, counters.counterAdd.first())
        // the store outlives the test in this process
        counters.resetCounterAdd()
        counters.resetCounterDataSheet()
    }
}
