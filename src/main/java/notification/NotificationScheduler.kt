/*
 * Keeps the last id handed out in a private SharedPreferences file; each call reads it, adds one
 * and writes it back.
 */
package notification

import android.content.Context
import app.notifications.scheduling.PreferenceStore

/**
 * Hands out the ids of posted notifications. The running id is the month's state: it grows with
 * every notification and starts again from 1 once clear() runs on the first day of a month, so
 * the notifications of one month never replace each other.
 */
class NotificationScheduler(
    private val preferences: PreferenceStore,
    private val context: Context,
) {
    private val state by lazy {
        context.getSharedPreferences(STATE_FILE, Context.MODE_PRIVATE)
    }

    fun nextNotificationId(): Int {
        // A missing key reads as 0, so the first id after clear is 1; a stored 4 returns and
        // stores 5.
        val id = state.getInt(KEY_LAST_ID, 0) + 1
        // apply updates the in-memory value at once, so the next call already sees this id even
        // before the file is written.
        state.edit().putInt(KEY_LAST_ID, id).apply()
        return id
    }

    fun clear() {
        state.edit().clear().apply()
    }

    private companion object {
        const val STATE_FILE = "notifications_state"
        const val KEY_LAST_ID = "key.lastNotificationId"
    }
}
