package app.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import adapters.userDataStore
import app.DeviceStart
import app.ads2.AppPreferences
import app.ads2.adMobDataStore
import app.ads2.mainDataStore
import app.groups.groupsDataStore
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.PERSON_DATABASE_NAME
import com.dormerio.teo.birthdayremember.core.data.local.PersonDatabase
import com.dormerio.teo.birthdayremember.core.data.local.entities.BirthdayVersion
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import dagger.hilt.internal.GeneratedComponentManager
import di.provider.DatabaseModuleB
import di.provider.ProvidePersonDatabase
import di.provider.ProvideSettingsDao
import evvato.BirthdaySaver
import galmenix.dao.notificationsDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/**
 * Test helper for the job tests: a fresh install, MainActivity started as the device starts it,
 * and the user's gestures (menu items, clicks, typing) with the shown texts to read back.
 */
class AppDriver {
    val context: Application = ApplicationProvider.getApplicationContext()
    lateinit var activity: MainActivity

    /** Empties the DataStores and the database a run leaves behind (they live for the whole test process). */
    fun freshInstall() {
        closeActivities()
        // Cleared off the main thread while its looper turns: DataStore runs a write's change in the
        // writer's context, so a screen's write still under way needs the main thread to finish
        // before the next write can start (blocking it here hung the run).
        val stores = listOf(context.mainDataStore, context.notificationsDataStore, context.groupsDataStore, context.adMobDataStore, context.userDataStore)
        val cleared = CoroutineScope(Dispatchers.IO).async { stores.forEach { store -> store.edit { it.clear() } } }
        while (!cleared.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        runBlocking { cleared.await() }
        context.deleteDatabase(PERSON_DATABASE_NAME)
        // FileProvider keeps each authority's roots for the process: the next test has another files dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Ends the activities a test leaves open, as leaving the app does, so that their screens' work
     * stops: a DataStore write that hands its change to the main thread after the test has ended
     * (Robolectric then drops the main looper's queue) holds that store's writes for good.
     */
    private fun closeActivities() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val open = Stage.values().filter { it != Stage.PRE_ON_CREATE && it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }
        val controller = ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
        open.forEach { (controller.get(shadowOf(it)) as ActivityController<*>?)?.close() }
        if (open.isNotEmpty()) idle()
    }

    /** Starts the app with [intent]; [trialOver] ends the first-run trial, [paid] writes the paid version row first. */
    fun start(trialOver: Boolean = true, paid: Boolean = false, intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        if (trialOver) runBlocking { AppPreferences(context).setEndPlatinumTrial("expired_platinum_trial") }
        if (paid) db { DatabaseModuleB.provideHistoryDao(it).updateVersion(BirthdayVersion(1, 2)) }
        DeviceStart.start()
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    internal fun <T> db(block: suspend (PersonDatabase) -> T): T {
        val db = ProvidePersonDatabase.providePersonDatabase(context)
        try {
            return runBlocking { withContext(Dispatchers.IO) { block(db) } }
        } finally {
            db.close()
        }
    }

    /** Saves each person with its events as the app does (one BirthdaySaver), and gives their ids. */
    fun save(vararg persons: PersonAndEvents): List<Long> = db { db ->
        val saver = BirthdaySaver(ProvideSettingsDao.provideSettingsDao(db), CoroutineScope(SupervisorJob()))
        persons.map { saver.savePersonWithEvents(it) }
    }

    /** Each person's events as "name day/month/year", by name. */
    fun storedEvents(): List<String> = db { db ->
        db.openHelper.readableDatabase.query(
            "SELECT p.name, e.event_day, e.event_month, e.event_year FROM person p JOIN event e ON e.parent_person_id = p._id ORDER BY p.name"
        ).use { c -> List(c.count) { c.moveToNext(); "${c.getString(0)} ${c.getInt(1)}/${c.getInt(2)}/${c.getInt(3)}" } }
    }

    /** Turns the screen: the activity is recreated, as a configuration change does, and [activity] is the new one. */
    fun turnScreen() {
        activity.recreate()
        idle()
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
    }

    fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun destination() = navHost.navController.currentDestination?.id

    /**
     * Picks [item] of the navigation sheet [sheet] (R.id.navViewStart, R.id.navViewEnd). The menu
     * sheet (navViewStart) is opened as a user opens it: Back to home, then the toolbar's menu button.
     */
    fun pick(sheet: Int, item: Int) {
        val view = activity.findViewById<NavigationView>(sheet)
        if (sheet == R.id.navViewStart) {
            repeat(3) { if (destination() != R.id.home_fragment) { activity.onBackPressedDispatcher.onBackPressed(); idle() } }
            val toolbar = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Toolbar>(R.id.toolbar)
            assertTrue(toolbar.children.first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick())
            idle()
            assertTrue(view.isShown && BottomSheetBehavior.from(view).state == BottomSheetBehavior.STATE_EXPANDED)
        }
        view.menu.performIdentifierAction(item, 0)
        idle()
    }

    /** The open dialogs first (topmost last added), then the activity's window. */
    fun roots(): List<View> =
        navHost.childFragmentManager.fragments.filterIsInstance<DialogFragment>().reversed()
            .mapNotNull { it.dialog?.window?.decorView } + activity.window.decorView

    fun <V : View> view(id: Int): V = roots().firstNotNullOf { it.findViewById<V>(id) }

    fun click(id: Int) {
        assertTrue(view<View>(id).performClick())
        idle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    /** Clicks the nearest clickable view around the shown text [text]. */
    fun clickText(text: String) {
        var v: View = roots().firstNotNullOf { root -> root.find { it is TextView && it.isShown && it.text.toString() == text } }
        while (!v.isClickable) v = v.parent as View
        assertTrue(v.performClick())
        idle()
    }

    /** The text fields inside [v], in layout order. */
    fun edits(v: View): List<EditText> =
        if (v is EditText) listOf(v) else (v as? ViewGroup)?.children?.flatMap { edits(it) }?.toList().orEmpty()

    fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(test) }

    /** Every shown text, dialogs first. */
    fun texts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) v.children.forEach(::walk)
        }
        roots().forEach(::walk)
        return texts
    }

    /** Earlier tests' activities stay registered with AppCompat over their deleted databases: a night-mode change would recreate them too. */
    fun forgetEarlierActivities() = (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    /** The running app's own database, whose flows see what is written through it. */
    internal fun appDb(): PersonDatabase = (context as GeneratedComponentManager<*>).generatedComponent().let { c ->
        val provider = c.javaClass.getDeclaredField("personDatabaseProvider").apply { isAccessible = true }.get(c)
        provider.javaClass.getMethod("get").invoke(provider) as PersonDatabase
    }

    /** Turns the main looper until [done] holds (network answers come from other threads), 30 s at most (a busy machine). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) idle()
        assertTrue(texts().toString(), done())
    }

    /** The data binding of the screen shown in the nav host. */
    fun <B : androidx.databinding.ViewDataBinding> form(): B =
        androidx.databinding.DataBindingUtil.getBinding(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())!!

    /** The first shown view of type [V], dialogs first. */
    inline fun <reified V : View> shown(): V = roots().firstNotNullOf { it.find { v -> v is V && v.isShown } } as V
}

/** Answers the activity the app last started for a result with RESULT_OK and [data]. */
fun AppDriver.answer(data: Intent, code: Int = Activity.RESULT_OK) {
    val started = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(started.intent, code, data)
    idle()
}

/** Every Compose semantics node (merged, as a user or TalkBack meets them) in the shown roots. */
fun AppDriver.composeNodes(): List<SemanticsNode> {
    fun composeRoots(v: View): List<RootForTest> =
        if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.children?.flatMap { composeRoots(it) }?.toList().orEmpty()
    fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::nodes)
    return roots().flatMap(::composeRoots).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
}

/** The texts of a Compose node. */
fun SemanticsNode.texts() = config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text }

/** Taps the Compose node whose (merged) texts include [text]. */
fun AppDriver.clickNode(text: String) {
    composeNodes().first { text in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Touches the window at ([x], [y]) as a finger does: what is drawn on top there gets the touch. */
fun AppDriver.touch(x: Float, y: Float) {
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        assertTrue(activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)))
    }
    idle()
}

/** Touches the window at the middle of the Compose node whose texts include [text]. */
fun AppDriver.touchNode(text: String) = composeNodes().first { text in it.texts() }.boundsInWindow.center.let { touch(it.x, it.y) }

/** Draws the window once, as the display does each frame (Robolectric draws none; Compose vectors need native graphics). */
fun AppDriver.drawFrame() {
    val root = activity.window.decorView
    root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    idle()
}
