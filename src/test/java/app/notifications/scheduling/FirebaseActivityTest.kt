/*
 * Starts Firebase from its init provider, then takes an activity through setup, pause and resume.
 * It then drains the main looper for up to three seconds. A temporary default handler collects any
 * exception thrown meanwhile, and none may arrive. The previous handler is restored in finally so
 * later tests see it again.
 */
package app.notifications.scheduling

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dormerio.teo.birthdayremember.ui.user.link_tutorial.LinkTutorialActivity
import com.google.firebase.provider.FirebaseInitProvider
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class FirebaseActivityTest {

    @Test
    fun anActivityRunsWhileFirebaseSessionsFollowsIt() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // Crashlytics' handler would end the JVM on a failure: record instead, to report it here.
        val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
        val failures = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures.add(e) }
        try {
            // Sessions binds its service and sends it the activity's foreground/background changes.
            Robolectric.buildActivity(LinkTutorialActivity::class.java).setup().pause().resume()
            // The loop stops at the first failure. Otherwise it idles the main looper every 20 ms
            // until 3000 ms have passed.
            val end = System.currentTimeMillis() + 3_000
            while (failures.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // Comparing against an empty list prints the collected throwables in the failure
            // message.
            assertEquals(listOf<Throwable>(), failures)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }
}
