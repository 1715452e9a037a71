/*
 * Runs a suspend block from blocking code and returns its result or rethrows its exception, even
 * when the calling thread is interrupted. The block runs in GlobalScope on the outer event loop's
 * interceptor and reports into a CompletableDeferred. Nested runBlocking calls then await that
 * result, starting again after each InterruptedException.
 */
package app.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BlockingRunner {
    companion object {
        @JvmStatic
        fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T {
            // Clears any pending interrupt flag so that runBlocking does not throw before the
            // block starts.
            Thread.interrupted()

            return kotlinx.coroutines.runBlocking {
                val interceptor = coroutineContext[ContinuationInterceptor]!!
                val task = CompletableDeferred<T>()

                GlobalScope.launch(interceptor, start = CoroutineStart.UNDISPATCHED) {
                    try {
                        task.complete(block())
                    } catch (t: Throwable) {
                        task.completeExceptionally(t)
                    }
                }
                // Keep waiting for the result even if the calling thread gets interrupted
                while (!task.isCompleted) {
                    try {
                        return@runBlocking kotlinx.coroutines.runBlocking(interceptor) { task.await() }
                    } catch (ignored: InterruptedException) {
                    }
                }
                return@runBlocking task.getCompleted()
            }
        }
    }
}
