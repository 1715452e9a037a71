package app

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ads2.mainDataStore
import app.groups.groupsDataStore
import androidx.datastore.preferences.core.edit
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import galmenix.dao.notificationsDataStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationView
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import evvato.BirthdaySaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's own start: the launcher activity with the application component behind it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: MainActivity

    /**
     * The DataStores live as long as the process and the database file outlasts a test: before and
     * after each test they are put back to a fresh install's.
     */
    @Before
    @After
    fun freshInstall() {
        runBlocking {
            context.mainDataStore.edit { it.clear() }
            context.notificationsDataStore.edit { it.clear() }
            context.groupsDataStore.edit { it.clear() }
        }
        context.deleteDatabase(PERSON_DATABASE_NAME)
    }

    private fun start(intent: Intent = Intent(context, MainActivity::class.java)) {
        DeviceStart.start()
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
    }

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    private fun destination() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    private fun pick(sheet: Int, item: Int) {
        activity.findViewById<NavigationView>(sheet).menu.performIdentifierAction(item, 0)
        idle()
    }

    @Test
    fun freshInstallShowsHomeWithTheSeededGroups() {
        start()
        assertEquals(R.id.home_fragment, destination())
        val chips = activity.findViewById<ChipGroup>(R.id.chip_group).children.map { (it as Chip).text.toString() }
        assertTrue(chips.toList().containsAll(listOf("Friends", "Family", "Work")))
    }

    @Test
    fun eachTabAndEachMenuAndAddSheetItemOpensItsScreen() {
        start()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navView)
        for ((tab, screen) in listOf(
            R.id.calendar_fragment to R.id.calendar_fragment,
            R.id.card_fragment to R.id.cards_fragment,
            R.id.home_fragment to R.id.home_fragment,
        )) {
            tabs.selectedItemId = tab
            idle()
            assertEquals(screen, destination())
        }
        tabs.selectedItemId = R.id.user_fragment
        idle()
        assertTrue(destination() in setOf(R.id.userLoadingFragment, R.id.signInFragment, R.id.registrationFragment))

        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        for ((sheet, item, screen) in listOf(
            Triple(R.id.navViewStart, R.id.settings_fragment, R.id.exportEventSelectorFragment),
            Triple(R.id.navViewStart, R.id.feedback_fragment, R.id.settingsFragment),
            Triple(R.id.navViewStart, R.id.help_fragment, R.id.backupFragment),
            Triple(R.id.navViewStart, R.id.favorites_fragment, R.id.contactFormFragment),
            Triple(R.id.navViewStart, R.id.blog_fragment, R.id.webViewFragment),
            Triple(R.id.navViewStart, R.id.notifications_all_fragment, R.id.notifications_fragment),
            Triple(R.id.navViewStart, R.id.wish_text_fragment, R.id.wishes_fragment),
            Triple(R.id.navViewEnd, R.id.add_add_item_button_add, R.id.add_item_fragment),
            Triple(R.id.navViewEnd, R.id.add_contacts_button_add, R.id.importContactsFragment),
            Triple(R.id.navViewEnd, R.id.add_reminder_button_add, R.id.customEventsFragment),
        )) {
            pick(sheet, item)
            assertEquals(activity.resources.getResourceEntryName(item), screen, destination())
        }
        pick(R.id.navViewStart, R.id.share_fragment)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun launchIntentWithAPersonIdOpensThatPersonsDataSheet() {
        val db = ProvidePersonDatabase.providePersonDatabase(context)
        val id = runBlocking {
            BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), CoroutineScope(SupervisorJob())).savePersonWithEvents(
                PersonAndEvents(Person(contactName = "Ana"), listOf(Event(day = 25, month = 5, year = 1990, eventTypeId = 1)))
            )
        }
        db.close()
        start(Intent(context, MainActivity::class.java).putExtra("com.dormerio.teo.birthdayremember.key.personId", id))
        assertEquals(R.id.dataSheetFragment, destination())
        val texts = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) v.children.forEach(::walk)
        }
        walk(activity.window.decorView)
        assertTrue(texts.toString(), "Ana" in texts)
    }

    @Test
    fun bottomBarHidesOnTheDataSheet() {
        launchIntentWithAPersonIdOpensThatPersonsDataSheet()
        val bar = activity.findViewById<android.view.View>(R.id.navView)
        assertTrue(bar.visibility == android.view.View.GONE || bar.animation != null)
    }
}
