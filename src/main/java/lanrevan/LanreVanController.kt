/*
 * Picks one scroll-capture candidate from the semantics tree and hands the platform a target for
 * it, while tracking whether a capture is running. onLanreVanSearch collects the candidates and
 * keeps the deepest one. It then builds a LanreVanSessionCallback that reports back to this
 * controller and passes the resulting target to onReady.
 */
package lanrevan

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View

import coroutinecontext.CoroutineContext

import coroutines.createCoroutineScope

import graphics.toAndroidRect

import java.util.function.Consumer

import runtime.mutableStateOf

import semantics.SemanticsOwner

import uilayout.boundsInRoot

import unit.roundToIntRect

/**
 * Relays session start and stop from LanreVanSessionCallback into observable state, so
 * readers of isCaptureInProgress recompose when a capture begins or ends.
 */
class LanreVanController : LanreVanSessionCallback.SessionListener {
    private val captureInProgress = mutableStateOf(false)
    private fun setCaptureInProgress(value: Boolean) {
        captureInProgress.value = value
    }

    override fun startCapture() {
        setCaptureInProgress(value = true)
    }

    override fun stopCapture() {
        setCaptureInProgress(value = false)
    }

    val isCaptureInProgress: Boolean
        get() = captureInProgress.value

    fun onLanreVanSearch(
        view: View,
        viewTreeOwner: SemanticsOwner,
        scope: CoroutineContext,
        onReady: Consumer<ScrollCaptureTarget?>,
    ) {
        val composeViews = mutableListOf<LanreVanCandidate>()
        // Example: depths 1, 2, 2 with heights 100, 300, 200 sort ascending to (1,100), (2,200),
        // (2,300), so lastOrNull picks depth 2, height 300.
        visitLanreVanCandidates(viewTreeOwner.unmergedRootNode) {
            composeViews.add(it)
        }
        // The deepest candidate wins; on equal depth the taller viewport wins.
        val topComposeView: LanreVanCandidate? =
            composeViews.sortedWith(
                comparator = compareBy<LanreVanCandidate> { it.depth }.thenBy { it.viewportBounds.height },
            ).lastOrNull()
        // With no candidate, onReady is never called.
        if (topComposeView == null) return
        // Passing this as the listener lets the session's start and stop calls flip
        // isCaptureInProgress.
        val controller =
            LanreVanSessionCallback(
                topComposeView.node,
                topComposeView.viewportBounds,
                createCoroutineScope(scope),
                this,
                view,
            )
        val scrollBounds = topComposeView.coordinates.boundsInRoot()
        val windowOffset = topComposeView.viewportBounds.topLeft
        onReady.accept(
            LanreVanTargets.create(
                view,
                scrollBounds.roundToIntRect().toAndroidRect(),
                Point(windowOffset.x, windowOffset.y),
                PlatformLanreVanCallbacks.wrap(controller),
            ).apply {
                // The rect given to create is then replaced by the viewport bounds as the scroll
                // bounds.
                this.setScrollBounds(topComposeView.viewportBounds.toAndroidRect())
            },
        )
    }
}
