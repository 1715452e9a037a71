package app.random

import app.platform.PlatformRandomSource
import java.io.Serializable

public abstract class AbstractRandom {
    /** Returns an [Int] random number uniformly distributed between 0 (inclusive) and the specified [until] bound. */
    public open fun nextInt(until: Int): Int = nextInt(0, until)

    /**
     * Returns an [Int] random number uniformly distributed between the specified [from] (inclusive) and [until] bounds.
     *
     * @returns the random number greater than or equal to [from] and less than [until].
     */
    public open fun nextInt(from: Int, until: Int): Int {
        RandomUtils.checkRangeBounds(from, until)

        val n = until - from

        // n == Int.MIN_VALUE means the span overflowed to exactly 2^31, which is still a power of
        // two.
        if (n > 0 || n == Int.MIN_VALUE) {
            return if ((n and -n) == n) { // n is power of 2
                val bitCount = RandomUtils.log2(n)
                from + nextBits(bitCount)
            } else {
                // Reject over-represented candidates
                var v: Int
                do {
                    // The shift leaves a non-negative 31-bit value, so bits % n is never negative.
                    val bits = nextRawInt() ushr 1
                    v = bits % n
                } while (bits - v + (n - 1) < 0)
                from + v
            }
        } else {
            // The range doesn't fit into positive Int range, so draw until a value falls inside it
            var rnd: Int
            // The span exceeds 2^31 and covers over half of all Ints, so on average fewer than two
            // draws are needed.
            do {
                rnd = nextRawInt()
            } while (from > rnd || rnd >= until)
            return rnd
        }
    }

    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Gets the next random `Int` from the random number generator.
     */
    public abstract fun nextRawInt(): Int

    public companion object Default : AbstractRandom(), Serializable {
        private val defaultRandom: AbstractRandom = PlatformRandomSource.instance.defaultRandom()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextRawInt(): Int = defaultRandom.nextRawInt()

        override fun nextInt(until: Int): Int = defaultRandom.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)
    }
}
