/*
 * Keeps at most one live task per AtomicReference. Each call stores a Slot holding its own scope
 * job and its initialized value, and only then runs its block.
 */
package app.util.flow

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

object SlotUtil {
    private class Slot(val job: Job?, val value: Any?)

    fun createReference(): AtomicReference<Any?> = AtomicReference<Any?>(null)

    // Replaces the current slot, cancels the previous slot's job and runs the task with the new value.
    suspend fun replaceAndRun(ref: AtomicReference<Any?>,
                              initializer: (CoroutineScope) -> Any?,
                              taskBlock: suspend (Any?) -> Any?
    ): Any? = coroutineScope {
            val new = Slot(
                job = coroutineContext.job,
                value = initializer(this)
            )
        /**
         * The cast expects the reference to hold only a Slot or null.
         */
        val old = ref.getAndSet(new) as Slot?
        old?.job?.cancelAndJoin()
        /**
         * compareAndSet clears only this call's slot, so a newer call's slot survives.
         */
        try { taskBlock(new.value) } finally {ref.compareAndSet(new, null)
        }
    }
    /**
     * Returns null while no task holds the slot.
     */
    fun currentValue(ref: AtomicReference<Any?>): Any? = (ref.get() as Slot?)?.value
}
