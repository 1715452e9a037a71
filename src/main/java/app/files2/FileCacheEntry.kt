/*
 * Wraps a file on an okio FileSystem as a FileHandle, opening a buffered source on the path on
 * first use and returning that same source afterwards. Source and path access share one lock and
 * throw IllegalStateException once closed. Closing closes the source quietly and deletes the file
 * at the path.
 */
package app.files2

import app.util.closeQuietly
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

internal class FileCacheEntry(
    private var fileSink: BufferedSource?,
    private val sink: Path?,
    private val fileSystem: FileSystem,
    private val metadata: FileHandle.Metadata
) : FileHandle,
    AutoCloseable {
    private var closed: Boolean = false
    private val lock: Any = Any()

    private fun checkNotClosed() {
        if (closed) {
            throw IllegalStateException("closed")
        }
    }

    override fun getFileSystem(): FileSystem = fileSystem

    override fun getSink(): Path? {
        return synchronized(lock) {
            checkNotClosed()
            sink
        }
    }

    /**
     * Metadata and file system stay readable after close, because they skip the lock and the
     * closed check.
     */
    override fun getMetadata(): FileHandle.Metadata = metadata

    override fun getSource(): BufferedSource {
        return synchronized(lock) {
            checkNotClosed()
            var local = fileSink
            if (local != null) {
                local
            } else {
                // Lazily open the backing file as a buffered source
                local = fileSystem.source(sink!!).buffer()
                fileSink = local
                local
            }
        }
    }

    override fun close() {
        synchronized(lock) {
            // Set before cleanup so later calls fail even if deleting the file throws.
            closed = true
            val local = fileSink
            if (local != null) {
                closeQuietly(local)
            }
            val path = sink
            if (path != null) {
                fileSystem.delete(path)
            }
        }
    }
}
