package util.ranges

public class IntRange(
    start: Int,
    endInclusive: Int,
) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    /**
     * The minimum value of the range.
     */
    override public val start: Int get() = first


    /**
     * The maximum value of the range.
     */
    override public val endInclusive: Int get() = last

    /**
     * Any two empty ranges are equal whatever their bounds, e.g. 5..1 equals 1..0.
     */
    public override fun equals(other: Any?): Boolean {
        return other is IntRange && (this.isEmpty() && other.isEmpty() ||
                this.first == other.first && this.last == other.last)
    }

    public override fun hashCode(): Int {
        // Every empty range hashes to -1, matching equals. Otherwise 2..3 gives 31*2+3 = 65.
        return if (this.isEmpty()) -1 else (31 * this.first + this.last)
    }

    /** Checks whether the range is empty. */
    override fun isEmpty(): Boolean = first > last

    /**
     * EMPTY is 1..0, which is empty because first > last.
     */
    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }

    public override fun toString(): String = "$first..$last"
}
