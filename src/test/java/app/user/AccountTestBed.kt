package app.user

import accountserver.AccountServer
import adapters.AppPreferences
import adapters.userDataStore
import androidx.datastore.preferences.core.edit
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.notifications.scheduling.PreferenceStore
import app.user.repository.ApiClient
import app.user.repository.TaggedValue
import app.user.repository.UserRepository
import com.google.firebase.provider.FirebaseInitProvider
import di.provider.DaoFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The account server on loopback, and the app's repository pointed at it as the program builds it. */
class AccountTestBed {
    val context: Context = ApplicationProvider.getApplicationContext()
    val server = AccountServer()
    val store = PreferenceStore(context)
    val prefs = AppPreferences(context)
    val scope = CoroutineScope(SupervisorJob())
    val repository: UserRepository

    init {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Firebase Sessions fails on its own thread when activities start here (no sessions
        // service is bound), and Crashlytics' handler would then end the JVM: only that is dropped.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) {
                crashHandler?.uncaughtException(thread, e)
            }
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.start())
        repository = UserRepository(DaoFactory.userService(store), scope)
        // The "user" DataStore is one per process and outlives each test's files: start empty
        await { context.userDataStore.edit { it.clear() } }
    }

    fun stop() = server.stop()

    /** Runs [action], then collects [count] values of [flow] while the main looper turns. */
    fun <T> collect(flow: Flow<T>, count: Int, action: () -> Unit = {}): List<T> {
        val out = mutableListOf<T>()
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collect { out.add(it) } }
        action()
        val end = System.currentTimeMillis() + 10_000
        while (out.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        job.cancel()
        return out
    }

    /** Waits on the main looper for a suspending call made from the main thread. */
    fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.Main).launch { result = runCatching { block() } }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!.getOrThrow()
    }

    fun code(value: TaggedValue) = (value as TaggedValue.IndexedTaggedValue).index
}
