/*
 * Checks that SelectEventViewModel lists the event types from the seeded database and moves its
 * state from loading to loaded once a fourth type is saved. The view model is built from the
 * program's own use cases and billing manager. The test writes straight to the repository and
 * watches the view model's flows react.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.select_event

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads2.AppPreferences
import app.ads2.RemoteConfigManager
import app.premium.BillingManager
import app.premium.PremiumTrialService
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.google.firebase.provider.FirebaseInitProvider
import di.provider.DatabaseModuleB
import di.provider.ProvidePersonDatabase
import di.provider.ProvideReminderDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.DateOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import repository.CustomEventRepository
import state.UiState.LoadingState
import usecases.GetCustomEventsFlowUseCase
import usecases.MoreEventsLimitUseCase

@RunWith(AndroidJUnit4::class)
class SelectEventViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * No dispatcher is given, so children of this scope run on the default one. The scope is
     * cancelled in tearDown before the database is closed and deleted.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val db: PersonDatabase = ProvidePersonDatabase.providePersonDatabase(context)

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    @Test
    fun theFreeVersionOffersANewEventTypeUntilItHasFour() = runBlocking {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val types = CustomEventRepository(context, ProvideReminderDao.provideReminderDao(db))
        val prefs = AppPreferences(context)
        val vm = SelectEventViewModel(
            GetCustomEventsFlowUseCase(types),
            BillingManager(context, DatabaseModuleB.provideHistoryDao(db), scope, prefs,
                PremiumTrialService(prefs), RemoteConfigManager()),
            MoreEventsLimitUseCase(),
        )
        // The timeout makes a flow that never emits the awaited value fail the test after ten
        // seconds instead of hanging it.
        withTimeout(10_000) {
            assertEquals(3, vm.events.first().size)
            // With only the three seeded types, the state stays Loading.
            assertEquals(LoadingState.Loading, vm.state.first())

            // A null id makes the repository insert a new type instead of updating an existing
            // one.
            types.save(DateOption(null, "Graduation", R.drawable.avatar_1, "#FF336699", false))
            assertEquals(4, vm.events.first { it.size == 4 }.size)
            // Reaching four types turns the state to Loaded.
            assertEquals(LoadingState.Loaded, vm.state.first { it != LoadingState.Loading })
        }
    }
}
