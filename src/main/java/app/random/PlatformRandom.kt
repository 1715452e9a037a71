/*
 * Hands out one java.util.Random per thread, created on that thread's first getRandom call, so
 * generator state is never shared across threads.
 */
package app.random

import java.util.Random

internal class PlatformRandom : RandomSource() {
    private val threadLocalRandom = PlatformRandomThreadLocal()
    override fun getRandom(): Random = threadLocalRandom.get()

    class PlatformRandomThreadLocal : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random {
            return java.util.Random()
        }
    }
}
