package app.notifications.scheduling

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides insets UI state.
 */
fun Window.hideSystemBars(view: View) {
    // Hides the same bar types whose visibility the functions below check.
    val compat = WindowCompat.getInsetsController(this, view)
    compat.hide(WindowInsetsCompat.Type.systemBars())
}

fun Window.hideSystemBarsIfVisible(view: View) {
    if (view.areSystemBarsVisible()) {
        WindowCompat.getInsetsController(this, view).hide(WindowInsetsCompat.Type.systemBars())
    }
}

// True when the insets are unknown or the bars are visible.
fun View.areSystemBarsShown(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(this)
    return insets == null || insets.isVisible(WindowInsetsCompat.Type.systemBars())
}

// True when the insets are unknown or the bars are visible.
fun View.areSystemBarsVisible(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(this)
    return insets == null || insets.isVisible(WindowInsetsCompat.Type.systemBars())
}

fun Window.showSystemBars(view: View) {
    WindowCompat.getInsetsController(this, view).show(WindowInsetsCompat.Type.systemBars())
}
