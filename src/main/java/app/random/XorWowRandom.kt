/*
 * Implements a xorwow generator: five words of xorshift state plus an additive counter, stepped
 * once per nextRawInt, with nextBits taking the top bits of each step.
 */
package app.random

import java.io.Serializable

internal class XorWowRandom(
    private var state0: Int,
    private var state1: Int,
    private var state2: Int,
    private var state3: Int,
    private var state4: Int,
    private var counter: Int,
) : AbstractRandom(), Serializable {
    /**
     * State0 gets seed1 and state4 gets its inverse, so one of them is always non-zero, for
     * example seed1 = 0 gives state4 = -1, and the init check always passes here.
     */
    constructor(seed1: Int, seed2: Int) :
            this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    init {
        require((state0 or state1 or state2 or state3 or state4) != 0) {
            "Initial state must have at least one non-zero element."
        }

        // Steps 64 times before first use, so returned values do not come straight from the raw
        // seed words.
        repeat(64) {
            nextRawInt()
        }
    }

    override fun nextBits(bitCount: Int): Int = RandomUtils.takeUpperBits(nextRawInt(), bitCount)

    override fun nextRawInt(): Int {
        var t = state0
        val s = state4

        state0 = state1
        state1 = state2
        state2 = state3
        state3 = s

        t = t xor (t ushr 2)
        t = t xor (t shl 1)
        t = t xor s xor (s shl 4)
        state4 = t

        // The counter makes outputs change even where the xorshift part repeats.
        counter += 362437
        return t + counter
    }

    private companion object
}
