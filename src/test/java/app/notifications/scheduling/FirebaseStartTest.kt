/*
 * Checks that FirebaseApp comes up from FirebaseInitProvider with the configured project id. Once
 * it has, calls to CrashReporter and AnalyticsEvents must return without throwing.
 */
package app.notifications.scheduling

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class FirebaseStartTest {

    @Test
    fun firebaseStartsFromItsProviderAndTakesTheAppsReports() {
        // The device starts the manifest's FirebaseInitProvider before the app; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        // getInstance throws when no default app exists, so this line also proves the provider
        // ran.
        assertEquals("placeholder-project", FirebaseApp.getInstance().options.projectId)

        // Crash reports and analytics events go through the real libraries and return normally.
        CrashReporter.setLocale(Locale.GERMANY)
        CrashReporter.recordException(IllegalStateException("reported"))
        AnalyticsEvents.logLogin("email")
    }
}
