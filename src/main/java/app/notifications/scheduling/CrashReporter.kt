/*
 * Sends caught exceptions to Firebase Crashlytics and tags reports with the app language as a
 * custom key. setLocale opens a setCustomKeys builder and hands it to setLanguageKey.
 */
package app.notifications.scheduling

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import java.util.Locale

object CrashReporter {

    private val crashlytics = Firebase.crashlytics

    private fun setLanguageKey(locale: Locale, builder: KeyValueBuilder) {
        // This is the three-letter ISO language code, e.g. eng for English.
        val lang = locale.isO3Language
        builder.key("language", lang)
    }

    fun recordException(throwable: Throwable) = crashlytics.recordException(throwable)

    fun setLocale(locale: Locale) {
        crashlytics.setCustomKeys {
            setLanguageKey(locale, this)
        }
    }
}
