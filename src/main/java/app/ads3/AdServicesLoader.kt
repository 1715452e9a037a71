/*
 * Runs a factory that uses adservices classes and returns its result. If those classes are missing
 * at runtime, it logs the NoClassDefFoundError and returns null. Any other error propagates.
 */
package app.ads3

import android.content.Context
import android.util.Log

object AdServicesLoader {

    fun <T> invokeSafely(context: Context, tag: String, manager: (Context) -> T): T? {
        try {
            return manager(context)
        } catch (e: NoClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesVersion.version}")
            return null
        }
    }
}
