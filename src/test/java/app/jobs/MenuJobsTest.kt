package app.jobs

import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.children
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.DeviceStart
import app.ads2.AppPreferences
import app.ads2.mainDataStore
import app.di.ReminderDirections
import app.groups.groupsDataStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.navigation.NavigationView
import galmenix.dao.notificationsDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import di.provider.ProvideGroupDao
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import evvato.BirthdaySaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The menu jobs (settings, danger area, info, contact form, web page, premium) run from MainActivity the way a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get() // a new instance after a theme or language change

    @Before
    @After
    fun fresh() {
        runBlocking {
            context.mainDataStore.edit { it.clear() }
            context.notificationsDataStore.edit { it.clear() }
            context.groupsDataStore.edit { it.clear() }
        }
        context.deleteDatabase(PERSON_DATABASE_NAME)
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun start() {
        DeviceStart.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun nav(): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun pick(sheet: Int, item: Int) {
        activity.findViewById<NavigationView>(sheet).menu.performIdentifierAction(item, 0)
        idle()
    }

    private fun <T : View> find(type: Class<T>, v: View = activity.window.decorView): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(type, it) }

    private fun screen() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun settingsApplyDateFormatThemeAndLanguageAndHideThePrivacyRow() {
        start()
        pick(R.id.navViewStart, R.id.feedback_fragment)
        assertEquals(R.id.settingsFragment, nav().currentDestination?.id)
        assertEquals(null, screen().findPreference<Preference>(activity.getString(R.string.prefer_gdpr_key)))

        val date = screen().findPreference<ListPreference>(activity.getString(R.string.prefer_date_format_key))!!
        date.value = date.entryValues[1].toString()
        idle()
        assertEquals(date.entries[1], date.summary)
        // After a new date format, Back leads home rather than to the previous screen
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.home_fragment, nav().currentDestination?.id)
        pick(R.id.navViewStart, R.id.feedback_fragment)
        val theme = screen().findPreference<ListPreference>(activity.getString(R.string.prefer_theme_key))!!
        theme.value = AppCompatDelegate.MODE_NIGHT_YES.toString()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        screen().findPreference<ListPreference>(activity.getString(R.string.pref_language_key))!!.value = "de"
        idle()
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())

    }

    @Test
    fun dangerAreaDeletesTheSelectedPersonsOnly() {
        val db = ProvidePersonDatabase.providePersonDatabase(context)
        runBlocking {
            for (name in listOf("Ana", "Ben")) BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), CoroutineScope(SupervisorJob()))
                .savePersonWithEvents(PersonAndEvents(Person(contactName = name), listOf(Event(day = 3, month = 4, year = 1990, eventTypeId = 1))))
        }
        start()
        pick(R.id.navViewStart, R.id.feedback_fragment)
        screen().findPreference<Preference>(activity.getString(R.string.prefer_danger_area_key))!!.performClick()
        idle()
        assertEquals(R.id.dangerAreaFragment, nav().currentDestination?.id)
        screen().findPreference<Preference>(activity.getString(R.string.danger_delete_selected_key))!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        val ana = (0 until list.count).first { list.adapter.getItem(it).toString() == "Ana" }
        list.performItemClick(list.getChildAt(ana), ana, list.adapter.getItemId(ana))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val left = runBlocking { ProvideGroupDao.provideGroupDao(db).clearWishLists() }
        assertEquals(listOf("Ben"), left.map { it.contactName })
    }

    @Test
    fun infoOpensSocialLinksLicencesAndThePrivacyPage() {
        start()
        pick(R.id.navViewStart, R.id.feedback_fragment)
        screen().findPreference<Preference>(activity.getString(R.string.prefer_info_key))!!.performClick()
        idle()
        assertEquals(R.id.infoFragment, nav().currentDestination?.id)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        activity.findViewById<View>(R.id.forwardButton).performClick()
        assertEquals("https://www.instagram.com/exampleaccount/", shadowOf(activity).nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.statusView).performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.countView).performClick()
        idle()
        assertEquals(R.id.webViewFragment, nav().currentDestination?.id)
        assertTrue(shadowOf(find(WebView::class.java)).lastLoadedUrl.contains("privacy-policy"))
    }

    @Test
    fun contactFormSendsTheTopicNameAndMessageToAnEmailApp() {
        start()
        pick(R.id.navViewStart, R.id.favorites_fragment)
        assertEquals(R.id.contactFormFragment, nav().currentDestination?.id)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        activity.findViewById<View>(R.id.second_button).performClick()
        activity.findViewById<EditText>(R.id.contactSecondInput).setText("Ana")
        activity.findViewById<EditText>(R.id.contactFirstInput).setText("Add a dark widget")
        activity.findViewById<View>(R.id.btnContactSend).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(activity.getString(R.string.app_suggestion_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("Ana") && body.endsWith("Add a dark widget"))
    }

    @Test
    fun webPageLoadsTheUrlOfItsActionAndSendsOffSiteLinksToABrowser() {
        start()
        pick(R.id.navViewStart, R.id.blog_fragment)
        assertEquals(R.id.webViewFragment, nav().currentDestination?.id)
        assertTrue(shadowOf(find(WebView::class.java)).lastLoadedUrl.endsWith("/notifications"))

        nav().navigate(ReminderDirections.actionGlobalWebViewFragment(2))
        idle()
        val web = find(WebView::class.java)!!
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/gift-ideas"))

        val client = shadowOf(web).webViewClient
        while (shadowOf(activity).nextStartedActivity != null) Unit // the start's permission request
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://site.example/en/blog")))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        val offSite = "https://other.example/page"
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(offSite)), ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
            })
        assertTrue(client.shouldOverrideUrlLoading(web, request(offSite)))
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(offSite, sent.dataString)
    }

    @Test
    fun groupsItemOnAFreeVersionOpensPremiumWithNoPricesWithoutAStore() {
        runBlocking { AppPreferences(context).setEndPlatinumTrial("expired_platinum_trial") }
        start()
        pick(R.id.navViewEnd, R.id.add_group_button_add)
        assertEquals(R.id.premiumFragment, nav().currentDestination?.id)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(0, pager.adapter!!.itemCount)
    }
}
