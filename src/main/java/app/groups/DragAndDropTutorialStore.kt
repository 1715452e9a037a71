/*
 * Keeps, in the groups DataStore, whether the drag-and-drop tutorial should show, as a flow to
 * read and a suspend setter to write.
 */
package app.groups

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.notifications.scheduling.booleanFlow
import app.notifications.scheduling.putBoolean
import kotlinx.coroutines.flow.Flow

class DragAndDropTutorialStore(context: Context) {

    private val dataStore = context.groupsDataStore

    /**
     * True is passed as the default, so the tutorial flag reads true until a value is stored for
     * the key.
     */
    val showDragAndDropTutorial: Flow<Boolean?> =
        dataStore.booleanFlow(showDragAndDropKey, true)

    suspend fun setShowDragAndDropTutorial(value: Boolean) =
        dataStore.putBoolean(showDragAndDropKey, value)

    private companion object {

        private val showDragAndDropKey = booleanPreferencesKey("key.showDragAndDropGroupTutorial")

    }

}
