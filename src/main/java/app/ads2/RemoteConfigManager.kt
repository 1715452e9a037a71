/*
 * Fetches Firebase Remote Config for an Activity and exposes one boolean flag from it.
 * fetchRemoteConfig should run before the flag is read, so that the flag reflects fetched values.
 */
package app.ads2

import android.app.Activity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

class RemoteConfigManager() {
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Fetch remote config
     */
    fun fetchRemoteConfig(activity: Activity) {
        val configSettings = remoteConfigSettings { }

        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                } else {
                    // A fallback of true is registered only when the fetch or the activation
                    // fails.
                    remoteConfig.setDefaultsAsync(mapOf(
                        "show_silver_new_install" to true,
                    ))
                }
            }
    }

    /**
     * Get boolean value from remote config
     */
    fun shouldShowSilverNewInstall() = remoteConfig.getBoolean("show_silver_new_install")
}
