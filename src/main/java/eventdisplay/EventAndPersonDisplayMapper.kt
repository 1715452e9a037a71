/*
 * Turns one flat joined event-and-contact row into the display model. It rebuilds an EventType so
 * EventTypeDisplayMapper can produce the type's UI description, and rebuilds an Event so the
 * injected EventDisplayMapper can compute the date details. It then copies the contact fields
 * across and leaves title at its default.
 */
package eventdisplay

import app.event.display.EventTypeDisplayMapper
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventType
import android.content.Context
import com.dormerio.teo.birthdayremember.core.data.local.entities.Event
import com.dormerio.teo.birthdayremember.core.data.local.entities.EventAndPersonMinimal

class EventAndPersonDisplayMapper(
    private val context: Context,
    private val eventMapper: EventDisplayMapper  // for event logic
) {
    fun toDisplay(eventAndPersonMinimal: EventAndPersonMinimal): EventAndPersonDisplay {
        // 1. Рассчитываем EventDisplay через маппер
        val eventType = EventType(eventAndPersonMinimal.eventTypeId, eventAndPersonMinimal.eventTypeName, eventAndPersonMinimal.eventTypeColor, eventAndPersonMinimal.eventTypeIcon, eventAndPersonMinimal.eventTypeDefault)
        val uiEvent = EventTypeDisplayMapper.map(eventType,context)
        // Only id, day, month, year and type id are passed on, so the resulting DateInfo depends
        // on nothing else in the row.
        val event = Event(eventAndPersonMinimal.eventId, eventAndPersonMinimal.day, eventAndPersonMinimal.month, eventAndPersonMinimal.year,eventTypeId = eventAndPersonMinimal.eventTypeId)

        val eventDate = eventMapper.toDisplay(event)

        // 3. Маппим в display-слой
        return EventAndPersonDisplay(
            event = eventDate,
            contactId = eventAndPersonMinimal.contactId,
            contactName = eventAndPersonMinimal.contactName,
            contactPhoto = eventAndPersonMinimal.contactPhoto,
            parentGroupId = eventAndPersonMinimal.parentGroupId,
            customEventDisplay = uiEvent
        )
    }
}
