/*
 * Supplies the application class for the notification tests. Graph builds the database, the
 * notification repositories and the alarm scheduler those tests use, and onCreate registers the
 * activity that Compose tests start in. Robolectric creates the application for each test, so each
 * test gets its own graph, and the tests close its database when done.
 */
package notification

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import app.notifications.scheduling.AlarmScheduler
import app.repository.advance.AdvanceNotificationRepository
import app.repository.advance.NotificationTimeRepository
import di.provider.ProvideCoreDao
import di.provider.ProvidePersonDatabase
import galmenix.dao.NotificationPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.robolectric.Shadows.shadowOf

/** The application of these tests: the program's own notification classes over the real database. */
class NotifyTestApp : Application() {
    /**
     * Lazy, so the database opens only in tests that touch the graph.
     */
    val graph by lazy { Graph(this) }

    override fun onCreate() {
        super.onCreate()
        // The host activity of the Compose tests, which a device build adds from ui-test-manifest.
        shadowOf(packageManager).addActivityIfNotPresent(ComponentName(this, ComponentActivity::class.java))
    }

    class Graph(private val app: Application) {
        internal val db = ProvidePersonDatabase.providePersonDatabase(app)
        val advanceRepository = AdvanceNotificationRepository(ProvideCoreDao.provideCoreDao(db), app)
        /**
         * The preferences get their own scope, independent of any test.
         */
        val timeRepository = NotificationTimeRepository(NotificationPreferences(app, CoroutineScope(SupervisorJob())))
        /**
         * A function, not a property: each call builds a new scheduler over the same two
         * repositories.
         */
        fun alarmScheduler() = AlarmScheduler(app, advanceRepository, timeRepository)
    }
}
