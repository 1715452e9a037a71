package app.notifications.scheduling

import android.view.View
import android.view.Window
import v1.D0_2
import v1.c0_2
import v1.p0_2

/**
 * Hides insets UI state.
 */
fun Window.hideSystemBars(view: View) {
    // Hides the same bar types whose visibility the functions below check.
    val compat = p0_2.a(this, view)
    compat.a(D0_2.l_2.c())
}

fun Window.hideSystemBarsIfVisible(view: View) {
    if (view.areSystemBarsVisible()) {
        p0_2.a(this, view).a(D0_2.l_2.c())
    }
}

// True when the insets are unknown or the bars are visible.
fun View.areSystemBarsShown(): Boolean {
    val insets = c0_2.G(this)
    return insets == null || insets.r(D0_2.l_2.c())
}

// True when the insets are unknown or the bars are visible.
fun View.areSystemBarsVisible(): Boolean {
    val insets = c0_2.G(this)
    return insets == null || insets.r(D0_2.l_2.c())
}

fun Window.showSystemBars(view: View) {
    p0_2.a(this, view).e(D0_2.l_2.c())
}
