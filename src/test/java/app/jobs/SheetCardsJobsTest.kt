package app.jobs

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.net.Uri
import app.ui.list.CardAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.DeviceStart
import app.ads2.AppPreferences
import app.ads2.mainDataStore
import app.groups.groupsDataStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.Person
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.navigation.NavigationView
import di.provider.DatabaseModuleB
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import evvato.BirthdaySaver
import galmenix.dao.notificationsDataStore
import android.content.DialogInterface
import android.view.MenuItem
import android.widget.ListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Data sheet, groups, custom event types, cards and wish texts, each run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SheetCardsJobsTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var activity: MainActivity

    @Before
    @After
    fun freshInstall() {
        runBlocking {
            context.mainDataStore.edit { it.clear() }
            context.notificationsDataStore.edit { it.clear() }
            context.groupsDataStore.edit { it.clear() }
        }
        context.deleteDatabase(PERSON_DATABASE_NAME)
        // FileProvider keeps each authority's roots for the process: the next test has another files dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Starts the app past its trial; [paid] writes the paid version row first. */
    private fun start(paid: Boolean = false) {
        runBlocking { AppPreferences(context).setEndPlatinumTrial("expired_platinum_trial") }
        if (paid) db { DatabaseModuleB.provideHistoryDao(it).updateVersion(BirthdayVersion(1, 2)) }
        DeviceStart.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun <T> db(block: suspend (PersonDatabase) -> T): T {
        val db = ProvidePersonDatabase.providePersonDatabase(context)
        try {
            return runBlocking { withContext(Dispatchers.IO) { block(db) } }
        } finally {
            db.close()
        }
    }

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun destination() = navHost.navController.currentDestination?.id

    private fun pick(sheet: Int, item: Int) {
        activity.findViewById<NavigationView>(sheet).menu.performIdentifierAction(item, 0)
        idle()
    }

    /** The open dialogs first (topmost last added), then the activity's window. */
    private fun roots(): List<View> =
        navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().reversed()
            .mapNotNull { it.dialog?.window?.decorView } + activity.window.decorView

    private fun <V : View> view(id: Int): V = roots().firstNotNullOf { it.findViewById<V>(id) }

    private fun click(id: Int) {
        assertTrue(view<View>(id).performClick())
        idle()
    }

    private fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    /** Clicks the nearest clickable view around the shown text [text]. */
    private fun clickText(text: String) {
        var v: View = roots().firstNotNullOf { root -> root.find { it is TextView && it.isShown && it.text.toString() == text } }
        while (!v.isClickable) v = v.parent as View
        assertTrue(v.performClick())
        idle()
    }

    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(test) }

    private fun savePersons(vararg names: String) = db { db ->
        val saver = BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), CoroutineScope(SupervisorJob()))
        names.forEachIndexed { i, name ->
            saver.savePersonWithEvents(PersonAndEvents(Person(contactName = name), listOf(Event(day = 10 + i, month = 5, year = 1990, eventTypeId = 1))))
        }
    }

    private fun persons() = db { db ->
        db.openHelper.readableDatabase.query(
            "SELECT name, wish_list, group_name FROM person LEFT JOIN birthday_group ON parent_group_id = group_id ORDER BY name"
        ).use { c -> List(c.count) { c.moveToNext(); listOf(c.getString(0), c.getString(1), c.getString(2)) } }
    }

    private fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) v.children.forEach(::walk)
        }
        roots().forEach(::walk)
        return texts
    }

    @Test
    fun customEventTypesAreAddedFromTheAddSheet() {
        start(paid = true)
        pick(R.id.navViewEnd, R.id.add_reminder_button_add)
        assertEquals(R.id.customEventsFragment, destination())
        click(R.id.btnAddCustomEvent)
        type(R.id.et_custom_event_name, "  ")
        click(R.id.custom_event_save_button)
        assertTrue(texts().toString(), context.getString(R.string.enter_a_name) in texts())
        type(R.id.et_custom_event_name, "Graduation")
        click(R.id.custom_event_save_button)
        click(R.id.btnAddCustomEvent)
        type(R.id.et_custom_event_name, "Name day")
        click(R.id.custom_event_save_button)
        assertEquals(R.id.customEventsFragment, destination())
        assertTrue(texts().toString(), texts().containsAll(listOf("Graduation", "Name day")))
        val names = db { it.getVersionDao().getAllBirthdayGroups().map { type -> type.name } }
        assertTrue(names.toString(), names.containsAll(listOf("Graduation", "Name day")))
    }

    @Test
    fun groupsAreAddedFromTheAddSheetOnAPaidVersion() {
        start(paid = true)
        pick(R.id.navViewEnd, R.id.add_group_button_add)
        assertEquals(R.id.edit_group_fragment, destination())
        for (name in listOf("Neighbours", "Club")) {
            click(R.id.button)
            type(R.id.search_input, " ")
            assertEquals(View.INVISIBLE, view<View>(R.id.list_first_button).visibility)
            type(R.id.search_input, name)
            click(R.id.list_first_button)
        }
        assertTrue(texts().toString(), texts().containsAll(listOf("Friends", "Neighbours", "Club")))
        val names = db { it.getElbeNiaDao().getAllBirthdayGroups().map { group -> group.groupName } }
        assertTrue(names.toString(), names.containsAll(listOf("Neighbours", "Club")))
    }

    @Test
    fun dataSheetKeepsNotesAndGroupAndDeletesAPerson() {
        savePersons("Ana", "Bob")
        start()
        clickText("Ana")
        assertEquals(R.id.dataSheetFragment, destination())
        view<TextView>(R.id.textName).let { assertEquals("Ana", it.text.toString()) }
        roots().first().find { it is EditText && it.isShown }.let { (it as EditText).setText("Likes tea") }
        click(R.id.groupButton)
        clickText("Family")
        assertEquals("Family", view<TextView>(R.id.groupButton).text.toString())
        navHost.navController.navigateUp()
        idle()
        assertEquals(R.id.home_fragment, destination())

        clickText("Bob")
        click(R.id.btnMore)
        val list = shadowOf(context).latestPopupWindow.contentView.find { it is ListView } as ListView
        val delete = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == R.id.action_delete }
        list.performItemClick(null, delete, 0)
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.home_fragment, destination())
        assertEquals(listOf(listOf("Ana", "Likes tea", "group_family")), persons())
    }

    @Test
    fun aLockedCardIsOfferedAndAnAllowedOneIsSentWithItsText() {
        start()
        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.card_fragment
        idle()
        click(R.id.row_8)
        assertEquals(R.id.cardListEventFragment, destination())
        val list = roots().first().find { it is RecyclerView && it.isShown } as RecyclerView
        val cards = (list.adapter as CardAdapter).currentList
        fun open(position: Int) {
            list.scrollToPosition(position)
            idle()
            assertTrue(list.findViewHolderForAdapterPosition(position)!!.itemView.performClick())
            idle()
        }
        open(cards.indexOfFirst { !it.isAllowed })
        val offer = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(context.getString(R.string.card_locked_title), offer.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        offer.dismiss()
        idle()
        val card = cards.first { it.isAllowed }
        open(cards.indexOf(card))
        assertEquals(R.id.cardSendFragment, destination())
        (roots().first().find { it is EditText && it.isShown } as EditText).setText("Happy birthday, Ana!")
        click(R.id.right_button)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Happy birthday, Ana!", send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(uri.toString().endsWith(card.fileName!!))
        assertTrue(context.filesDir.resolve("hbcard/${card.fileName}").length() > 0)
    }
}
