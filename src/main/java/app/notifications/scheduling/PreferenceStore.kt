package app.notifications.scheduling

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import com.dormerio.teo.birthdayremember.R
import java.time.DayOfWeek

class PreferenceStore(private val context: Context) {
    /**
     * Both stores open on first use, not when this object is built.
     */
    private val defaultPrefs: SharedPreferences by lazy { createDefaultPrefs() }
    private val userPrefs: SharedPreferences by lazy { createUserPrefs() }

    private fun createDefaultPrefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private fun createUserPrefs(): SharedPreferences {
        return context.getSharedPreferences("userShared", Context.MODE_PRIVATE)
    }

    /**
     * Clears auth cookie.
     */
    fun clearAuthCookie() {
        // apply() writes to disk in the background; reads right after already see the change in
        // memory.
        userPrefs.edit().remove(AUTH_COOKIE).apply()
    }

    /**
     * Returns the auth cookie.
     */
    fun getAuthCookie(): String? = userPrefs.getString(AUTH_COOKIE, null)

    /**
     * Returns the date format.
     */
    fun getDateFormat(): String {
        // The elvis covers a stored null; the default also comes from resources.
        return defaultPrefs.getString(context.getString(R.string.sharedPrsDateFormat), context.getString(R.string.dateFmtModeDef)) ?: context.getString(R.string.dateFmtModeDef)
    }

    /**
     * Returns the display mode.
     */
    fun getDisplayMode(): Int = defaultPrefs.getInt(context.getString(R.string.sharedPrsDisplayMode), 1)

    /**
     * Returns the last sync token.
     */
    fun getLastSyncToken(): String? = defaultPrefs.getString(context.getString(R.string.sharedPrsLastSync), null)

    /**
     * Returns the notification channel.
     */
    fun getNotificationChannel(): String {
        // The default depends on the SDK: "-1" on Android P and above, "1" below.
        val defaultValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) "-1" else "1"
        return defaultPrefs.getString(context.getString(R.string.sharedPrsHbKind), defaultValue) ?: defaultValue
    }

    /**
     * Returns the reminder time.
     */
    fun getReminderTime(): String {
        // Kept as a string; "11:00" when unset or null.
        return defaultPrefs.getString(context.getString(R.string.sharedPrsReminderTime), "11:00") ?: "11:00"
    }

    /**
     * Returns the language.
     */
    fun getLanguage(): String? {
        // Can still return null if a null was stored under the key.
        return defaultPrefs.getString(context.getString(R.string.sharedPrsLanguage), context.getString(R.string.languageDef))
    }

    /**
     * Returns the first day of the week chosen in the settings (stored as its java.time number),
     * or null when none was chosen.
     */
    fun getFirstDayOfWeek(): DayOfWeek? =
        defaultPrefs.getString(context.getString(R.string.pref_first_day_key), null)?.toIntOrNull()?.let(DayOfWeek::of)

    /**
     * Returns whether notifications are enabled.
     */
    fun isNotificationsEnabled(): Boolean = defaultPrefs.getBoolean(context.getString(R.string.sharedPrsIsNotificationsEnabled), true)

    /**
     * Sets auth cookie.
     */
    fun setAuthCookie(authCookie: String) {
        userPrefs.edit().putString(AUTH_COOKIE, authCookie).apply()
    }

    /**
     * Sets date format.
     */
    fun setDateFormat(dateFormat: String) {
        defaultPrefs.edit().apply {
            putString(context.getString(R.string.sharedPrsDateFormat), dateFormat)
            apply()
        }
    }

    companion object {
        /**
         * Key kept in the separate "userShared" file, apart from the default preferences.
         */
        private const val AUTH_COOKIE = "key.authCookie"
    }
}
