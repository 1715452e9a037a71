/*
 * Robolectric tests for the side-menu jobs, run from MainActivity through AppDriver: settings, the
 * danger area, info links, the contact form, the web page and the premium gates. Each test starts
 * from a fresh install and opens a drawer item with pick(). It then checks the destination, a
 * preference's effect, the intents started or the stored version row. The premium tests switch the
 * gates by writing the version row or the trial end date that the running app observes. They read
 * the result from where the groups item leads and whether the banner shows.
 */
package app.jobs

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AppPreferences
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.MutableStateFlow
import premium.PremiumViewModel
import app.ads2.CounterRepository
import app.di.ReminderDirections
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import di.provider.DatabaseModuleB
import di.provider.ProvideGroupDao
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import viewmodel.ListenerHelper

/** The menu jobs (settings, danger area, info, contact form, web page, premium and its gates) run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val app = AppDriver()

    @Before
    @After
    fun reset() {
        // night mode and app locales are process-wide: put back, recreating no activity
        app.forgetEarlierActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        app.freshInstall()
    }

    private fun save(vararg names: String) =
        app.save(*names.map { PersonAndEvents(Person(contactName = it), listOf(Event(day = 3, month = 4, year = 1990, eventTypeId = 1))) }.toTypedArray())

    /**
     * Throws a cast exception unless the shown screen is a preferences screen; a key with no
     * preference gives null, which the settings test relies on.
     */
    private fun <P : Preference> pref(key: Int): P? =
        (app.navHost.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat).findPreference(app.activity.getString(key))

    /**
     * Robolectric hands out each started intent once, so this pops the oldest pending one and
     * returns null when none is left; the while loops below use it to drain earlier intents before
     * a click.
     */
    private fun started(): Intent? = shadowOf(app.activity).nextStartedActivity

    private fun webView() = app.view<WebView>(R.id.webView)

    /** Writes the version row the way a purchase does, in the database the running app watches. */
    private fun version(code: Int) {
        // Runs blocking on the IO dispatcher, so the write has finished before idle() lets the
        // app's observers react.
        runBlocking(Dispatchers.IO) { DatabaseModuleB.provideHistoryDao(app.appDb()).updateVersion(BirthdayVersion(1, code)) }
        app.idle()
    }

    private fun groupsItemOpens(): Int? {
        app.pick(R.id.navViewEnd, R.id.add_group_button_add)
        // Presses Back after reading the destination, so each call starts and ends on the same
        // screen and can be repeated within a test.
        return app.destination().also { app.activity.onBackPressedDispatcher.onBackPressed(); app.idle() }
    }

    /**
     * The banner counts as shown only when contentFrame is VISIBLE; GONE and INVISIBLE both count
     * as hidden.
     */
    private fun bannerShown() = app.view<View>(R.id.contentFrame).visibility == View.VISIBLE

    @Test
    @Config(qualifiers = "h740dp") // a phone's height: both rows of home are laid out below the app bar
    fun settingsChangeDateFormatFirstDayLanguageAndThemeAndHideThePrivacyRow() {
        // Two people, so two dates must show at home in the new format.
        save("Ana", "Ben")
        app.start()
        app.pick(R.id.navViewStart, R.id.feedback_fragment)
        assertEquals(R.id.settingsFragment, app.destination())
        assertEquals(View.GONE, app.view<View>(R.id.navView).visibility)
        // Null here means the privacy row is not on the settings screen.
        assertNull(pref(R.string.prefer_gdpr_key))

        // Setting the value through the preference stores it as choosing from the list would.
        pref<ListPreference>(R.string.prefer_date_format_key)!!.value = "yyyy-MM-dd"
        app.idle()
        // after a new date format, Back leads home, where the dates show in it
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertEquals(R.id.home_fragment, app.destination())
        assertEquals(app.texts().toString(), 2, app.texts().count { Regex("\\d{4}-\\d{2}-\\d{2}").containsMatchIn(it) })

        app.pick(R.id.navViewStart, R.id.feedback_fragment)
        // DayOfWeek.WEDNESDAY.value is 3, so the stored choice is "3".
        pref<ListPreference>(R.string.pref_first_day_key)!!.value = DayOfWeek.WEDNESDAY.value.toString()
        app.activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.calendar_fragment
        app.idle()
        // With weeks starting on Wednesday, the two views read must show the first weekday, Wed,
        // and the last one, Tue.
        assertEquals(listOf("Wed", "Tue"), listOf(R.id.status_view, R.id.count_view).map { app.view<TextView>(it).text.toString() })

        app.pick(R.id.navViewStart, R.id.feedback_fragment)
        pref<ListPreference>(R.string.pref_language_key)!!.value = "de"
        app.idle()
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // MODE_NIGHT_YES is 2, stored as "2".
        pref<ListPreference>(R.string.prefer_theme_key)!!.value = AppCompatDelegate.MODE_NIGHT_YES.toString()
        app.idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The theme change can recreate the activity, so the resumed one is looked up again
        // instead of using app.activity; a background luminance under 0.5 shows that a dark theme
        // is applied.
        val shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).single()
        val background = com.google.android.material.color.MaterialColors.getColor(shown, android.R.attr.colorBackground, 0)
        assertTrue(androidx.core.graphics.ColorUtils.calculateLuminance(background) < 0.5)
    }

    @Test
    fun dangerAreaDeletesTheSelectedPersonsOnly() {
        save("Ana", "Ben")
        app.start()
        app.pick(R.id.navViewStart, R.id.feedback_fragment)
        pref<Preference>(R.string.prefer_danger_area_key)!!.performClick()
        app.idle()
        assertEquals(R.id.dangerAreaFragment, app.destination())
        pref<Preference>(R.string.danger_delete_selected_key)!!.performClick()
        app.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // Finds Ana's row by the adapter item's text, not by position.
        val ana = (0 until list.count).first { list.adapter.getItem(it).toString() == "Ana" }
        // Clicks Ana's row as a user would; getChildAt(ana) matches position ana because both rows
        // are laid out from the top.
        list.performItemClick(list.getChildAt(ana), ana, list.adapter.getItemId(ana))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        // The DAO call lists the persons left by contactName, and only Ben must remain.
        assertEquals(listOf("Ben"), app.db { ProvideGroupDao.provideGroupDao(it).clearWishLists() }.map { it.contactName })
    }

    @Test
    fun infoOpensSocialLinksLicencesAndThePrivacyPage() {
        app.start()
        app.pick(R.id.navViewStart, R.id.feedback_fragment)
        pref<Preference>(R.string.prefer_info_key)!!.performClick()
        app.idle()
        assertEquals(R.id.infoFragment, app.destination())
        app.click(R.id.dateView) // the attribution screen: its credits carry links to follow
        // Each credit TextView must carry at least one URL span.
        assertTrue(listOf(R.id.userAgeText, R.id.userBirthdayText, R.id.userEmailText).all { app.view<TextView>(it).urls.isNotEmpty() })
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        // Drains the intents started earlier, so the next started() returns the click's own
        // intent.
        while (started() != null) Unit
        app.click(R.id.forwardButton)
        assertEquals("https://www.instagram.com/exampleaccount/", started()!!.dataString)
        app.click(R.id.statusView)
        // The licence button starts the licences activity by its component rather than by a URL.
        assertEquals(OssLicensesMenuActivity::class.java.name, started()!!.component?.className)
        app.click(R.id.countView)
        assertEquals(R.id.webViewFragment, app.destination())
        // The privacy button navigates inside the app, to the web view loading a privacy-policy
        // URL.
        assertTrue(shadowOf(webView()).lastLoadedUrl.contains("privacy-policy"))
        // the menu sheet's social row (its own item does nothing): the icon described as Twitter opens Twitter
        app.pick(R.id.navViewStart, R.id.menu_social)
        val row = app.activity.findViewById<NavigationView>(R.id.navViewStart).menu.findItem(R.id.menu_social).actionView!!
        // performClick returns true only when a click listener ran, so this also checks that the
        // icon is wired.
        assertTrue(with(app) { row.find { it.contentDescription == "Twitter" } }!!.performClick())
        assertTrue(started()!!.dataString!!.startsWith("https://twitter.com/"))
    }

    @Test
    fun contactFormMailsTheTopicAsSubjectAndBothFields() {
        app.start()
        app.pick(R.id.navViewStart, R.id.favorites_fragment)
        assertEquals(R.id.contactFormFragment, app.destination())
        while (started() != null) Unit
        app.view<View>(R.id.second_button).performClick() // a toggle: checked, no click listener
        app.type(R.id.contactSecondInput, "ann@mail.example")
        app.type(R.id.contactFirstInput, "Add a dark widget")
        // Sending starts a chooser that wraps the mail intent, so the mail is read from
        // EXTRA_INTENT.
        app.click(R.id.btnContactSend)
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // After second_button has been ticked, the subject must be app_suggestion_title.
        assertEquals(app.activity.getString(R.string.app_suggestion_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The failure message shows the body; the address may appear anywhere, but the message
        // must end the body.
        assertTrue(body, body.contains("ann@mail.example") && body.endsWith("Add a dark widget"))
    }

    @Test
    fun webPageLoadsTheUrlOfItsActionAndSendsOffSiteLinksToABrowser() {
        app.start()
        app.pick(R.id.navViewStart, R.id.blog_fragment)
        assertEquals(R.id.webViewFragment, app.destination())
        // This drawer item opens the page ending in /notifications; the global action with
        // argument 2 opens the one ending in /gift-ideas.
        assertTrue(shadowOf(webView()).lastLoadedUrl.endsWith("/notifications"))
        app.navHost.navController.navigate(ReminderDirections.actionGlobalWebViewFragment(2))
        app.idle()
        val web = webView()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/gift-ideas"))

        val client = shadowOf(web).webViewClient
        while (started() != null) Unit
        // false leaves the site.example link to the WebView itself, so no intent may start.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://site.example/en/blog")))
        assertNull(started())
        val offSite = "https://other.example/page"
        // Registers an activity for the VIEW intent of the off-site URL, so resolving that intent
        // finds an answer.
        shadowOf(app.context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(offSite)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // true means the WebView does not load the link; the app instead sends it on as a VIEW
        // intent with the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, request(offSite)))
        val sent = started()!!
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(offSite, sent.dataString)
    }

    /**
     * Only getUrl varies; the rest describes a plain main-frame GET made by a user gesture, with
     * no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun firstRunGivesFiveTrialDaysWithGroupsThenFree() {
        app.start(trialOver = false)
        // Taken from the activity's ViewModelProvider, so it is the same ListenerHelper the
        // activity uses.
        val version = ViewModelProvider(app.activity)[ListenerHelper::class.java].birthdayVersion.value
        // A first run must start at BirthdayVersion(5, -3), with which groups open while the
        // banner still shows.
        assertEquals(BirthdayVersion(5, -3), version)
        assertEquals(R.id.edit_group_fragment, groupsItemOpens())
        assertTrue(bannerShown())

        // Ending the trial yesterday, given as an ISO date string, locks groups again, so the item
        // leads to premium.
        runBlocking { AppPreferences(app.context).setEndPlatinumTrial(LocalDate.now().minusDays(1).toString()) }
        app.idle()
        assertEquals(R.id.premiumFragment, groupsItemOpens())
    }

    @Test
    fun freeVersionGetsPremiumWithoutPricesAndOnlyAPaidRowLiftsTheGates() {
        app.start()
        app.pick(R.id.navViewEnd, R.id.add_group_button_add)
        assertEquals(R.id.premiumFragment, app.destination())
        // no store answers: no products, so no tabs to buy from, and nothing is unlocked
        assertEquals(0, app.view<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        assertEquals(0, app.view<TabLayout>(R.id.tabLayout).tabCount)
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        // Groups stay locked after leaving premium, and the banner shows.
        assertEquals(R.id.premiumFragment, groupsItemOpens())
        assertTrue(bannerShown())

        // Version code 2 unlocks groups and hides the banner; writing 0 locks both again.
        version(2)
        assertEquals(R.id.edit_group_fragment, groupsItemOpens())
        assertFalse(bannerShown())
        version(0)
        assertEquals(R.id.premiumFragment, groupsItemOpens())
        assertTrue(bannerShown())
    }

    @Test
    @Config(qualifiers = "h740dp") // a phone's height: both rows of home are laid out below the app bar
    fun interstitialIsDueFromTheFifthDataSheetOnAFreeVersion() {
        save("Ana", "Ben")
        app.start()
        // A separate repository with its own scope reads the stored counter that each opening
        // below updates.
        val counters = CounterRepository(app.context, CoroutineScope(SupervisorJob()))
        for (i in 1..5) {
            // Alternates Ana on odd rounds and Ben on even ones, so openings of both persons
            // count.
            app.clickText(if (i % 2 == 0) "Ben" else "Ana")
            assertEquals(R.id.dataSheetFragment, app.destination())
            // four openings are counted; from the fifth on the ad is due and the count stays
            assertEquals(minOf(i, 4), runBlocking { counters.counterDataSheet.first() })
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.idle()
            assertEquals(R.id.home_fragment, app.destination())
        }
    }

    /**
     * ProductDetails has no public constructor, so the store's JSON form is passed to its private
     * String constructor. priceAmountMicros 1990000 is 1.99 in micro-units, and the shown text
     * comes from formattedPrice.
     */
    private fun offer(id: String, price: String): ProductDetails = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance("""{"productId":"$id","type":"inapp","title":"$id","name":"$id","description":"",""" +
            """"oneTimePurchaseOfferDetails":{"priceAmountMicros":1990000,"priceCurrencyCode":"EUR","formattedPrice":"$price"}}""")

    @Test
    fun premiumTabsShowTheStoresOffersAndBuyingWithoutAStoreUnlocksNothing() {
        app.start()
        app.pick(R.id.navViewEnd, R.id.add_group_button_add)
        val premium = app.navHost.childFragmentManager.primaryNavigationFragment!!
        @Suppress("UNCHECKED_CAST") // the offers as the store's answer hands them over
        val offers = ViewModelProvider(premium)[PremiumViewModel::class.java].products() as MutableStateFlow<List<ProductDetails>>
        offers.value = listOf(offer("silver_version", "€1.99"), offer("platinum_version", "€4.99"))
        app.idle()
        val tabs = app.view<TabLayout>(R.id.tabLayout)
        // The tab titles are fixed; the first page shows the first offer's price, and selecting
        // the second tab shows the other's.
        assertEquals(listOf("Benefits", "Prices"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(app.texts().toString(), "€1.99" in app.texts())
        tabs.getTabAt(1)!!.select()
        app.idle()
        assertTrue(app.texts().toString(), "€4.99" in app.texts())
        // the shown page's buy button: no store takes the purchase
        assertTrue(with(app) { roots().firstNotNullOf { r -> r.find { it.id == R.id.actionButton && it.isShown } } }.performClick())
        app.idle()
        assertEquals(0, app.db { DatabaseModuleB.provideHistoryDao(it).observeVersion().first().versionCode })
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertEquals(R.id.premiumFragment, groupsItemOpens())
    }
}
