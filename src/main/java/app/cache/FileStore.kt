package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Store bound to a file path.
 *
 * Access is coordinated within the current process only, through a mutex.
 */
class FileStore(private val filePath: String) : CacheStore {
    
    private val state = CacheState(0)
    private val mutex = Mutex()

    // Never emits: no outside changes are signalled
    override val invalidationSignal: Flow<Unit> = flow {}

    override suspend fun size(): Int = state.size

    override suspend fun keys(): Int = state.keys

    override suspend fun <T> withLock(action: suspend () -> T): T {
        // The return inside withLock leaves the block, and withLock still releases the mutex, even
        // when action throws.
        mutex.withLock { return action() }
    }

    override suspend fun <T> tryWithLock(action: suspend (acquired: Boolean) -> T): T {
        return when {
            // tryLock never suspends. Unlock runs only when the lock was taken, so the failure
            // branch never releases a mutex it does not hold.
            mutex.tryLock() -> try {
                action(true)
            } finally {
                mutex.unlock()
            }

            else -> action(false)
        }
    }
}
