/*
 * Detects a gesture in a pointer-input node. After a qualifying down, the same pointer must move
 * past a distance threshold before a time limit; then onTap runs and that pointer's later changes
 * are consumed. The focused flag, updated in u0, picks which pass is watched and whether the
 * focus-package call comes before onTap. E0 and m0 forward to the delegate.
 */
package app.focus

import B0.l_2
import B0.n_2
import B0.z0_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import h0.d_2
import i0.f_2
import v0.A_2
import v0.B_2
import v0.O_2
import v0.U_2
import v0.W_2
import v0.q_2
import v0.s_2
import x.H_2
import x.I_2
import x.o_2

internal open class TapToFocusNode(
    var onTap: () -> Unit
) : n_2(), z0_2, d_2, h0.n_2 {

    private var focused = false

    private val pointerDelegate: W_2 = Z1(U_2.a(PointerInputEventHandler {
        o_2.d(this) {
            val down = H_2.e(this, true, s_2.Initial)
            // Only downs whose n() equals one of these two O_2.a values start the gesture; any
            // other down ends it at once.
            if (down.n() != O_2.a.c() && down.n() != O_2.a.a()) return@d

            // The position is a packed float pair, the node size a packed int pair.
            val insideBounds =
                Float.fromBits((down.h() shr 32).toInt()) >= 0f &&
                    Float.fromBits((down.h() shr 32).toInt()) < (h() shr 32).toInt() &&
                    Float.fromBits((down.h() and 0xffffffffL).toInt()) >= 0f &&
                    Float.fromBits((down.h() and 0xffffffffL).toInt()) < (h() and 0xffffffffL).toInt()

            // Example: with a node of 100 by 50 and a down at (120, 10), x is not below 100, so
            // the down is outside; if unfocused, Main is watched, otherwise Initial.
            val analysisPass = if (!focused && !insideBounds) s_2.Main else s_2.Initial

            // Wait until the pointer moves beyond the touch slop before the timeout runs out.
            var event: q_2 = c1(analysisPass)
            var movedChange: B_2?
            while (true) {
                movedChange = event.c()
                    .firstOrNull { !it.p() && A_2.b(it.f(), down.f()) && it.i() }
                // The wait ends with no result if no change matches, if the elapsed o() time
                // reaches the limit, or if I_2.b holds for the event.
                if (movedChange == null ||
                    movedChange.o() - down.o() >= viewConfiguration.c() ||
                    I_2.b(event)
                ) {
                    movedChange = null
                    break
                }
                // If the distance from the down position exceeds the threshold, the change is kept
                // and the wait stops.
                if (f_2.k(f_2.p(movedChange.h(), down.h())) > viewConfiguration.d()) break
                event = c1(analysisPass)
            }

            if (movedChange == null) return@d

            if (!focused) {
                androidx.compose.ui.focus.n_2.a(this@TapToFocusNode)
            }

            onTap()

            movedChange.a()

            // Consume the rest of the gesture while the pointer stays pressed.
            while (true) {
                val nextEvent = c1(s_2.Initial)
                val consumedChange = nextEvent.c()
                    .firstOrNull { !it.p() && A_2.b(it.f(), down.f()) && it.i() }
                // The loop ends only when an event holds no matching change.
                if (consumedChange == null) return@d
                consumedChange.a()
            }
        }
    }))

    override fun E0(
        pointerEvent: q_2,
        pass: s_2,
        bounds: Long
    ) {
        pointerDelegate.E0(pointerEvent, pass, bounds)
    }

    override fun N(): Long =
        androidx.compose.foundation.text.handwriting.a_2
            .a()
            .a(l_2.k(this))

    override fun m0() {
        pointerDelegate.m0()
    }

    override fun u0(focusState: h0.o_2) {
        focused = focusState.isFocused
    }
}
