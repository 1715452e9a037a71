/*
 * Robolectric tests that start MainActivity through AppDriver and check where navigation lands:
 * the home screen with its seeded group chips, each bottom tab, each item of the two navigation
 * sheets, a launch intent carrying a person id, and a recreated activity. Each test begins and
 * ends on an emptied DataStore and database, because freshInstall runs both before and after it.
 * Outcomes are read through app.destination(), the nav controller's current destination id, and
 * app.texts(), the shown texts. Two tests call the launch-intent test as their first step, so its
 * saving, starting and assertions run again inside them.
 */
package app

import app.jobs.AppDriver
import android.Manifest
import android.content.Intent
import androidx.core.view.children
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's own start: the launcher activity with the application component behind it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = AppDriver()
    /**
     * Getters rather than copies: start and turnScreen replace app.activity, and a val taken
     * earlier would keep pointing at the old activity.
     */
    private val context get() = app.context
    private val activity get() = app.activity

    /** The DataStores and the database outlast a test: before and after each test they are put back to a fresh install's. */
    @Before
    @After
    fun freshInstall() = app.freshInstall()

    @Test
    fun freshInstallShowsHomeWithTheSeededGroups() {
        // trialOver = false skips writing the trial-end preference, so the app starts with its
        // first-run trial still running.
        app.start(trialOver = false)
        assertEquals(R.id.home_fragment, app.destination())
        // Each child of the chip group is cast to Chip, so any other kind of child view would
        // throw here.
        val chips = activity.findViewById<ChipGroup>(R.id.chip_group).children.map { (it as Chip).text.toString() }
        // containsAll only checks that the three groups are present, so extra groups or a
        // different order still pass.
        assertTrue(chips.toList().containsAll(listOf("Friends", "Family", "Work")))
    }

    @Test
    fun eachTabAndEachMenuAndAddSheetItemOpensItsScreen() {
        app.start(trialOver = false)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navView)
        // Each pair is a tab's menu id and the screen it must reach; the card tab's id differs
        // from its destination's id (card_fragment leads to cards_fragment).
        for ((tab, screen) in listOf(
            R.id.calendar_fragment to R.id.calendar_fragment,
            R.id.card_fragment to R.id.cards_fragment,
            R.id.home_fragment to R.id.home_fragment,
        )) {
            // Setting selectedItemId selects the item as a tap would; the idle that follows lets
            // the navigation run before the check.
            tabs.selectedItemId = tab
            app.idle()
            assertEquals(screen, app.destination())
        }
        tabs.selectedItemId = R.id.user_fragment
        app.idle()
        // The user tab may land on any of three account screens, so any one of them is accepted.
        assertTrue(app.destination() in setOf(R.id.userLoadingFragment, R.id.signInFragment, R.id.registrationFragment))

        // The permission is granted before the sheet loop, so any screen reached from it that
        // checks READ_CONTACTS finds it already held.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Each triple is the sheet, the menu item and the expected screen; names differ, e.g. the
        // settings_fragment item leads to exportEventSelectorFragment.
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
            // For navViewStart, pick first goes Back to home up to three times, then opens the
            // sheet through the toolbar's navigation button.
            app.pick(sheet, item)
            // The item's resource entry name is the assertion message, so a failure names the menu
            // item that went astray.
            assertEquals(activity.resources.getResourceEntryName(item), screen, app.destination())
        }
        app.pick(R.id.navViewStart, R.id.share_fragment)
        // Share opens a chooser rather than a screen; nextStartedActivity takes the intent the
        // activity started.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun launchIntentWithAPersonIdOpensThatPersonsDataSheet() {
        // save returns one id per person given, so single() also asserts that exactly one id came
        // back.
        val id = app.save(PersonAndEvents(Person(contactName = "Ana"), listOf(Event(day = 25, month = 5, year = 1990, eventTypeId = 1)))).single()
        // The extra's key must match the one MainActivity reads; its value is the id just saved.
        app.start(trialOver = false, intent = Intent(context, MainActivity::class.java).putExtra("com.dormerio.teo.birthdayremember.key.personId", id))
        assertEquals(R.id.dataSheetFragment, app.destination())
        assertTrue(app.texts().toString(), "Ana" in app.texts())
    }

    @Test
    fun aTurnedScreenKeepsTheLaunchIntentsDataSheetOnce() {
        launchIntentWithAPersonIdOpensThatPersonsDataSheet()
        // Recreating the activity hands the same launch intent, person id included, to the new
        // activity.
        app.turnScreen()
        assertEquals(R.id.dataSheetFragment, app.destination())
        // One Back reaching home shows the data sheet sits on the back stack only once after the
        // recreation.
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertEquals(R.id.home_fragment, app.destination())
    }

    @Test
    fun bottomBarHidesOnTheDataSheet() {
        launchIntentWithAPersonIdOpensThatPersonsDataSheet()
        val bar = activity.findViewById<android.view.View>(R.id.navView)
        // The bar passes if it is already GONE or still has an animation attached, as when it is
        // sliding away.
        assertTrue(bar.visibility == android.view.View.GONE || bar.animation != null)
    }
}
