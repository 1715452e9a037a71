/*
 * Exposes three user settings from the context's "user" DataStore as flows, and offers suspend
 * setters that write through the same keys so that collectors of a flow see each new value. Each
 * flow is built with its key and a value of -1, true or false. The keys are held in the companion
 * object, so every instance reads and writes the same entries.
 */
package adapters

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.notifications.scheduling.booleanFlow
import app.notifications.scheduling.intFlow
import app.notifications.scheduling.putBoolean
import app.notifications.scheduling.putInt
import kotlinx.coroutines.flow.Flow

class AppPreferences(context: Context) {
    private val dataStore: DataStore<Preferences> = context.userDataStore

    val signUpModeFlow: Flow<Int> = dataStore.intFlow(signUpModeKey, -1)
    val showLinkTutorialFlow: Flow<Boolean> =
        dataStore.booleanFlow(showLinkTutorialKey, true)
    val needRefreshBirthdaysFlow: Flow<Boolean> =
        dataStore.booleanFlow(needRefreshBirthdaysKey, false)

    suspend fun setSignUpMode(value: Int) {
        dataStore.putInt(signUpModeKey, value)
    }

    suspend fun setShowLinkTutorial(value: Boolean) {
        dataStore.putBoolean(showLinkTutorialKey, value)
    }

    suspend fun setNeedRefreshBirthdays(value: Boolean) {
        dataStore.putBoolean(needRefreshBirthdaysKey, value)
    }

    companion object {
        private val signUpModeKey = intPreferencesKey("key.signUpMode")
        private val showLinkTutorialKey =
            booleanPreferencesKey("key.showLinkTutorial")
        /**
         * The stored name "key.needRefreshNewBirthdays" is what identifies the entry on disk;
         * changing the string would leave values saved under the old name unread.
         */
        private val needRefreshBirthdaysKey =
            booleanPreferencesKey("key.needRefreshNewBirthdays")
    }
}
