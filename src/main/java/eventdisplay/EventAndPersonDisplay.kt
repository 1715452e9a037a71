/*
 * Holds one event's computed date details together with its contact's id, name, photo and group,
 * for display.
 */
package eventdisplay

import model.DateOption
import dateinfo.DateInfo

data class EventAndPersonDisplay(
    val event: DateInfo? = null,
    val contactId: Long? = null,
    val contactName: String? = null,
    val contactPhoto: String? = null,
    val parentGroupId: Long? = null,
    val customEventDisplay: DateOption? = null,
    val title: String? = null
)
