/*
 * Supplies predicates over a MIME type and a buffered source, exposed as function values.
 */
package app.files2

import okio.BufferedSource

internal object MediaFilters {
    /**
     * Each getter returns a new bound reference to the matching private function.
     */
    val acceptAll: (String, BufferedSource) -> Boolean
        get() = this::acceptAll
    val isImageMime: (String?, BufferedSource) -> Boolean
        get() = this::isImageMime
    val rejectAll: (String, BufferedSource) -> Boolean
        get() = this::rejectAll

    private fun rejectAll(mime: String, magic: BufferedSource): Boolean = false

    private fun acceptAll(mime: String, magic: BufferedSource): Boolean = true

    /**
     * Only the MIME string decides and the source is never read; a null MIME gives false.
     */
    private fun isImageMime(mime: String?, magic: BufferedSource): Boolean =
        mime == "image/jpeg" || mime == "image/webp" || mime == "image/heic" || mime == "image/heif"
}
