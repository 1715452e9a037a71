/*
 * Kotlin extensions that give the Firebase entry point access to the Crashlytics instance and a
 * builder-style way to set custom keys.
 */
package app.crashlytics

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun Firebase.getCrashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}

/**
 * Every key added in the lambda is collected into one builder and set with a single call.
 */
fun FirebaseCrashlytics.configureCrashlytics(init: CustomKeysAndValues.Builder.() -> Unit) {
    val builder = CustomKeysAndValues.Builder()
    init.invoke(builder)
    setCustomKeys(builder.build())
}
