/*
 * Launch work runs in two phases: init blocks the constructing thread until the first-run date
 * format is stored, then launches the trial check and the notification check one after the other
 * in viewModelScope, setting ready when both return. birthdayVersion is shared eagerly, so billing
 * is collected from construction on, and a null version maps to the same placeholder as the start
 * value.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AppPreferences
import app.ads2.DateFormatPatcher
import app.groups.GroupRepository
import app.notifications.scheduling.DailyNotificationChecker
import app.notifications.scheduling.PreferenceStore
import app.premium.BillingManager
import app.premium.PremiumTrialService
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * MainActivity's view model: the start-up work of a launch (trial start, the locale's date format
 * on first run, the one-time alarm set-up), the purchase state, the groups count for the add sheet
 * and the main screen's stored flags.
 */
class ListenerHelper(
    billingManager: BillingManager,
    private val preferences: PreferenceStore,
    private val mainDataStore: AppPreferences,
    private val dateFormatPatcher: DateFormatPatcher,
    private val dailyNotificationChecker: DailyNotificationChecker,
    private val premiumTrialService: PremiumTrialService,
    groupRepository: GroupRepository,
) : ViewModel() {
    /**
     * Stays false until both start-up calls have returned; isReady only reads it.
     */
    private var ready = false

    /** versionCode -2 until the purchase state is known (see BillingManager.versionState). */
    val birthdayVersion: StateFlow<BirthdayVersion> = billingManager.versionState
        .map { it ?: BirthdayVersion(null, -2) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, BirthdayVersion(null, -2))

    /**
     * Emits the group count each time observeGroups emits; the type allows null, but this map
     * never yields it.
     */
    val groupsCount: Flow<Int?> = groupRepository.observeGroups().map { it.size }

    init {
        // The first start's date format is stored before any screen builds its date formatter.
        runBlocking {
            // Once the flag is stored as true, later launches skip the patch.
            if (!mainDataStore.getFirstDateFormatSet().first()) {
                dateFormatPatcher.applyLocalizedDateFormat()
                // Stored only after the format is applied, so if applying fails, the patch runs
                // again on the next launch.
                mainDataStore.setFirstDateFormatSet(true)
            }
        }
        viewModelScope.launch {
            // Both calls share one coroutine, so the notification check starts only after the
            // trial check returns.
            premiumTrialService.checkAndStoreTrial()
            dailyNotificationChecker.checkAndNotify()
            ready = true
        }
    }

    /** Keeps the splash screen up until the start-up work is done. */
    fun isReady(): Boolean = ready

    /**
     * Takes the first stored value and stops collecting.
     */
    suspend fun shouldShowTutorial(): Boolean = mainDataStore.getShowMainTutorial().first()

    suspend fun setTutorialShown() = mainDataStore.setShowMainTutorial(false)

    suspend fun saveAdHeight(height: Int) = mainDataStore.setAdMobBannerHeight(height)

    /** The theme chosen in settings, as an AppCompatDelegate night mode. */
    fun getNightMode(): Int = preferences.getNotificationChannel().toInt()
}
