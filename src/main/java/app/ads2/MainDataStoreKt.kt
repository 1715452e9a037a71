/*
 * Gives every Context one shared Preferences DataStore file named main.
 */
package app.ads2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.mainDataStore by preferencesDataStore("main")
