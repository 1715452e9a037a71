/*
 * Immutable pair of an enabled flag and a count; DEFAULT is disabled with a count of zero.
 */
package app.files2

class CountedFlag(
    private val enabled: Boolean,
    private val count: Int
) {
    fun getCount(): Int = count

    fun isEnabled(): Boolean = enabled

    companion object {
        @JvmField
        val DEFAULT: CountedFlag = CountedFlag(false, 0)
    }

}
