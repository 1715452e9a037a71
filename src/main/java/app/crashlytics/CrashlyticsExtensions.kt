package app.crashlytics

import com.google.firebase.c_2
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun c_2.getCrashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}

/**
 * A new builder is created on every call, so init always starts from the builder's defaults.
 */
fun FirebaseCrashlytics.configureCrashlytics(init: com.google.firebase.crashlytics.c_2.() -> Unit) {
    val builder = com.google.firebase.crashlytics.c_2()
    init.invoke(builder)
    f(builder.a())
}
