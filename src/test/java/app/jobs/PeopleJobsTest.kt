package app.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.DeviceStart
import app.ads2.mainDataStore
import app.groups.groupsDataStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.navigation.NavigationView
import di.provider.ProvidePersonDatabase
import galmenix.dao.notificationsDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import android.Manifest
import android.provider.ContactsContract
import app.birthday.ui.ImportContactsViewModelTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The people jobs run from the start, through MainActivity, the way a user does them. */
@RunWith(RobolectricTestRunner::class)
class PeopleJobsTest {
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
    }

    private fun start() {
        DeviceStart.start()
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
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

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out.add(v.text.toString())
            if (v is ViewGroup) v.children.forEach(::walk)
        }
        walk(activity.window.decorView)
        return out
    }

    private fun edits(v: View): List<EditText> =
        if (v is EditText) listOf(v) else (v as? ViewGroup)?.children?.flatMap { edits(it) }?.toList().orEmpty()

    /** Rows of the database: "name day/month/year" for each person's events. */
    private fun stored(): List<String> {
        val db = ProvidePersonDatabase.providePersonDatabase(context)
        val rows = mutableListOf<String>()
        db.openHelper.readableDatabase.query(
            "SELECT p.name, e.event_day, e.event_month, e.event_year FROM person p JOIN event e ON e.parent_person_id = p._id ORDER BY p.name"
        ).use { c -> while (c.moveToNext()) rows.add("${c.getString(0)} ${c.getInt(1)}/${c.getInt(2)}/${c.getInt(3)}") }
        return rows
    }

    /** Fills the add form: the name and the first date row's three fields, then saves. */
    private fun addPerson(name: String, vararg date: String) {
        pick(R.id.navViewEnd, R.id.add_add_item_button_add)
        assertEquals(R.id.add_item_fragment, destination())
        activity.findViewById<EditText>(R.id.messageInput).setText(name)
        val row = activity.findViewById<RecyclerView>(R.id.tagList).getChildAt(0) as ViewGroup
        edits(row).zip(date).forEach { (field, v) -> field.setText(v) }
        idle()
        activity.findViewById<View>(R.id.saveButton).performClick()
        idle()
    }

    @Test
    fun addTwoPersonsAfterAnEmptyName() {
        start()
        addPerson("", "03", "14", "1990")
        assertEquals(R.id.add_item_fragment, destination())
        assertTrue(texts().toString(), context.getString(R.string.empty_name_warning) in texts())
        addPerson("Ana", "03", "14", "1990")
        assertEquals(texts().toString(), R.id.dataSheetFragment, destination())
        addPerson("Bob", "07", "02", "1985")
        assertEquals(listOf("Ana 14/3/1990", "Bob 2/7/1985"), stored())
    }

    @Test
    fun importTheDevicesContacts() {
        Robolectric.setupContentProvider(ImportContactsViewModelTest.DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        start()
        pick(R.id.navViewEnd, R.id.add_contacts_button_add)
        assertEquals(R.id.importContactsFragment, destination())
        activity.findViewById<View>(R.id.negative_button).performClick()
        idle()
        assertEquals(R.id.home_fragment, destination())
        assertEquals(listOf("Ana 14/3/1990", "Bob 2/7/0", "Dora 20/1/1985"), stored())
    }
}
