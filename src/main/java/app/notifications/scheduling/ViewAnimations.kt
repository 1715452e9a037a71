/*
 * Scales a view between the given X and Y factors, pivoting on its own center, over 300 ms by
 * default.
 */
package app.notifications.scheduling

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

fun View.scaleView(
    fromX: Float,
    toX: Float,
    fromY: Float,
    toY: Float,
    duration: Long = 300L,
) {
    val scaleAnimation = ScaleAnimation(
        fromX,
        toX,
        fromY,
        toY,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    with(scaleAnimation) {
        // Without this, the view snaps back to its original size when the animation ends.
        fillAfter = true
        this.duration = duration
    }
    startAnimation(scaleAnimation)
}
