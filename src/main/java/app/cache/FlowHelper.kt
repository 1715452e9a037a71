package app.cache

/**
 * Runs a read on the source and returns its result, whether or not the lock was acquired.
 */
suspend fun collectFlow(source: FlowSource): Any? {
    // The acquired flag is ignored, so the read runs either way.
    return source.collect { value, _ -> value.read() }
}
