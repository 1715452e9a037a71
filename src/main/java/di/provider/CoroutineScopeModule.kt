/*
 * Every call builds a new scope. Because the given context is added after the SupervisorJob, a Job
 * already in that context would take its place.
 */
package di.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The application's long-lived coroutine scope: work started in it outlives any one screen, and
 * one failed job does not cancel the others.
 */
object CoroutineScopeModule {
    fun coroutineScope(coroutineContext: CoroutineContext): CoroutineScope =
        CoroutineScope(SupervisorJob() + coroutineContext)
}
