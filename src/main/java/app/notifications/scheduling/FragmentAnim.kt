/*
 * Extension helpers that put Material fade or vertical shared-axis transitions on a fragment.
 */
package app.notifications.scheduling

import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

fun Fragment.setFadeDuration(duration: Long = 300) {
    enterTransition = MaterialFadeThrough().apply { setDuration(duration) }
}

/**
 * Sets slide duration.
 */
fun Fragment.setSlideDuration(duration: Long = 600) {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(duration) }
    // Only the enter transition gets the duration; the reverse Y slide used for return keeps the
    // library default.
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
}

/**
 * Sets slide return transition duration.
 */
fun Fragment.setSlideReturnDuration(duration: Long = 600) {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply { setDuration(duration) }
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
}
