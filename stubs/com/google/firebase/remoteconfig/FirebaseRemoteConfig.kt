// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve. There is no Remote Config server here: nothing is ever fetched, so a fetch ends
// unsuccessful with no new values, and each getter returns the default the app set for its key.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.IOException

/** The app's one Remote Config instance, as `Firebase.remoteConfig` hands it out. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

/** Builds the fetch settings; the app sets none, so the defaults stay. */
fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()
    /** Fetch settings matter only to a fetch, and none happens here. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    /** There is no server to fetch from, so the task fails and nothing is activated. */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IOException("Remote Config: no server to fetch from"))

    /** The default set for the key, or false when none is set. */
    fun getBoolean(key: String): Boolean {
        val value = synchronized(defaults) { defaults[key] }
        // A string default counts as true only when it is "true" in any case; Firebase's
        // getBoolean also takes values such as "1", "yes" and "on".
        return value as? Boolean ?: value?.toString().toBoolean()
    }

    companion object {
        internal val instance by lazy { FirebaseRemoteConfig() }
    }
}
