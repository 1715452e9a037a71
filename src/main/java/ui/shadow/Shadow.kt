/*
 * Holds a shadow's color, offset and blur radius as one immutable value. Equality, hashing and the
 * text form pass the two packed Long fields to the r0_2 and f_2 helpers.
 */
package ui.shadow

import i0.f_2
import ui.shadow.r0_2
import ui.shadow.t0_2

// color and offset are kept in their packed Long form
class Shadow(
    val color: Long = t0_2.c(0xFF000000L),
    val offset: Long = f_2.b.c(),
    val blurRadius: Float = 0f
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false
        if (!r0_2.m(color, other.color)) return false
        if (!f_2.j(offset, other.offset)) return false
        if (blurRadius != other.blurRadius) return false
        return true
    }

    /**
     * Mixes the same three fields that equals compares, multiplying the running result by 31 at
     * each step.
     */
    override fun hashCode(): Int {
        var result = r0_2.s(color)
        result = 31 * result + f_2.o(offset)
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shadow(color=${r0_2.t(color)}, " +
                "offset=${f_2.s(offset)}, " +
                "blurRadius=$blurRadius)"
    }

    companion object {
        /**
         * Shared instance built from all the defaults, so its blur radius is zero.
         */
        val none = Shadow()
    }
}
