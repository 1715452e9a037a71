/*
 * Helpers that collect flows only while a lifecycle is at least STARTED, choose the locale the app
 * should use, and check the device's API level. Both collectors cancel when the owner drops below
 * STARTED and restart from a fresh collect when it returns.
 */
package app.notifications.scheduling

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

@Composable
fun <T> ObserveAsEvents(
    lifecycleOwner: LifecycleOwner,
    events: Flow<T>,
    key1: Any? = null,
    key2: Any? = null,
    onEvent: (T) -> Unit
) {
    // Collection restarts only when the owner or either key changes. A new onEvent lambda alone
    // does not restart it.
    LaunchedEffect(lifecycleOwner, key1, key2) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate delivers each event on the main thread without re-dispatching if
            // already there.
            withContext(Dispatchers.Main.immediate) {
                // Calls onEvent for every value emitted by the flow
                events.collect(onEvent)
            }
        }
    }
}

fun <T> Fragment.collectInFragment(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
) {
    // This uses the view lifecycle, not the fragment's, so collection ends when the view is
    // destroyed even while the fragment lives on.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            flow.collect(collector = collect)
        }
    }
}


fun Context.getAppLocale(): Locale {
    val appLocales = AppCompatDelegate.getApplicationLocales()

    // An empty list means no per-app locale is set, so the configuration's first locale is used,
    // then the JVM default.
    if (appLocales.isEmpty) {
        return ConfigurationCompat.getLocales(this.resources.configuration)[0] ?: Locale.getDefault()
    }

    return appLocales[0] ?: ConfigurationCompat.getLocales(this.resources.configuration)[0] ?: Locale.getDefault()
}


fun isAndroid11OrHigher(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun isAndroid12OrHigher(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

fun isAndroid13OrHigher(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
