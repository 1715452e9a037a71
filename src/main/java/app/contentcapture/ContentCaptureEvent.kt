/*
 * Data class holding a content capture event's id, timestamp, type and an optional f_2 value.
 */
package app.contentcapture

import E0.f_2

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: f_2?,
)
