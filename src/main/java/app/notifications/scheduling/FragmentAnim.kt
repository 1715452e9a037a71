package app.notifications.scheduling

import androidx.fragment.app.Fragment
import e8.n_2
import e8.o_2

/**
 * Duration is in milliseconds; only this transition gets it.
 */
fun Fragment.setFadeDuration(duration: Long = 300) {
    Q1(n_2().apply { Z(duration) })
}

/**
 * Sets slide duration.
 */
fun Fragment.setSlideDuration(duration: Long = 600) {
    // Only the first transition gets the duration; the second keeps its own default.
    Q1(o_2(1, true).apply { Z(duration) })
    Z1(o_2(1, false))
}

/**
 * Sets slide return transition duration.
 */
fun Fragment.setSlideReturnDuration(duration: Long = 600) {
    R1(o_2(1, true).apply { Z(duration) })
    Y1(o_2(1, false))
}
