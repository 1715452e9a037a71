/*
 * Supplies rows for a collection widget that shows at most one person. onCreate takes the
 * repository and date helper from the Hilt entry point and must run before onDataSetChanged, which
 * reads the repository. onDataSetChanged keeps the display with the fewest days remaining, and
 * getViewAt builds its row with a fill-in intent carrying the contact id.
 */
package app.widget.birthday

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.R
import app.notifications.scheduling.DateUtils
import di.WidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import eventdisplay.EventAndPersonDisplay
import eventdisplay.EventAndPersonRepository
import java.time.LocalDate

class BirthdayWidgetFactory(
    private val context: Context,
    intent: Intent,
) : RemoteViewsService.RemoteViewsFactory {
    private lateinit var eventAndPersonRepository: EventAndPersonRepository
    private lateinit var dateUtils: DateUtils
    /**
     * Holds zero or one element once onDataSetChanged runs, and is empty before the first refresh,
     * so getCount starts at 0.
     */
    private var events: List<EventAndPersonDisplay> = emptyList()

    override fun onCreate() {
        val entryPoint = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
        eventAndPersonRepository = entryPoint.eventAndPersonRepository
        dateUtils = entryPoint.dateUtils
    }

    override fun onDataSetChanged() {
        // Keep only the entry with the lowest order value; entries without an event sort last.
        // An empty result clears the current list.
        val nearest =
            eventAndPersonRepository.getAllDisplays()
                .minByOrNull { it.event?.daysRemaining ?: 1000 }
        // A missing event counts as 1000 days. Such a display wins only when no other entry has
        // fewer days remaining. On a tie minByOrNull keeps the first match.
        events = listOfNotNull(nearest)
    }

    override fun onDestroy() {}

    override fun getCount(): Int = events.size

    override fun getViewAt(position: Int): RemoteViews? {
        val display = events[position]
        val i = Intent()
        // Fill-in extras merge into the pending-intent template set on the collection view, so a
        // click on the row carries its contact id.
        i.putExtra("com.dormerio.teo.birthdayremember.key.personId", display.contactId)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val now = LocalDate.now()
        val eventDate = display.event?.nextDate
        // Events happening today get their own row layouts, chosen by the custom event id.
        if (eventDate != null && now.isEqual(eventDate)) {
            val customEventDisplay = display.customEventDisplay
            val id = customEventDisplay?.id ?: 0L
            // Only id 3 selects the passed-away layout. Every other id, including the 0 used when
            // no custom event exists, gets the single-event layout.
            if (id == 3L) {
                val rv = RemoteViews(context.packageName, R.layout.widget_row_passed_away)
                with(rv) {
                    setTextViewText(R.id.passedAwayPeopleName, display.contactName)
                    setTextViewText(R.id.passedAwayEventName, customEventDisplay?.name)
                    setOnClickFillInIntent(R.id.peopleLinearLayout, i)
                }
                return rv
            } else {
                val rv = RemoteViews(context.packageName, R.layout.widget_row_day_only_single_event)
                with(rv) {
                    setTextViewText(R.id.todayPeopleName, display.contactName)
                    setTextViewText(R.id.todayEventName, customEventDisplay?.name)
                    setOnClickFillInIntent(R.id.onlyOneEventConstraintLayout, i)
                }
                return rv
            }
        } else {
            val rv = RemoteViews(context.packageName, R.layout.widget_row)
            with(rv) {
                setTextViewText(R.id.peopleName, display.contactName)
                setTextViewText(R.id.eventName, display.customEventDisplay?.name)
                // Rows not due today show the day and month from the inherited formatter, or an
                // empty string when there is no next date.
                val date =
                    eventDate?.run {
                        dateUtils.formatDayMonth(monthValue, dayOfMonth)
                    } ?: ""
                setTextViewText(R.id.eventDate, date)
                setOnClickFillInIntent(R.id.severalEventConstraintLayout, i)
            }
            return rv
        }
    }

    override fun getLoadingView(): RemoteViews? = null

    /**
     * Matches the three layouts that getViewAt can return.
     */
    override fun getViewTypeCount(): Int = 3

    /**
     * The row id is the custom event id, or 0 when absent; with at most one row, ids cannot
     * collide.
     */
    override fun getItemId(position: Int): Long =
        events[position].customEventDisplay?.id ?: 0

    override fun hasStableIds(): Boolean = true
}
