/*
 * Checks CounterRepository's two counters on the shared store. The add counter starts at zero.
 * Four add increments read 4 while one data-sheet increment reads 1. Resetting the add counter
 * leaves the data-sheet counter at 1.
 */
package app.ads2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The interstitial gates count add-screen preloads and data-sheet views in the "admob" store. */
@RunWith(AndroidJUnit4::class)
class CounterRepositoryTest {

    @Test
    fun countersStartAtZeroCountSeparatelyAndReset() = runBlocking {
        // The repository gets its own scope, cancelled at the end so its coroutines stop with the
        // test.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val counters = CounterRepository(ApplicationProvider.getApplicationContext<Context>(), scope)
        assertEquals(0, counters.counterAdd.first())

        repeat(4) { counters.incrementCounterAdd() }
        counters.incrementCounterDataSheet()
        assertEquals(4, counters.counterAdd.first())
        assertEquals(1, counters.counterDataSheet.first())

        counters.resetCounterAdd()
        assertEquals(0, counters.counterAdd.first())
        // A reset touches only its own counter.
        assertEquals(1, counters.counterDataSheet.first())
        scope.cancel()
    }
}
