/*
 * Shows each DateOption as one TextView row with its name, colour and icon, and decides per row
 * whether it can be chosen, using the eventDisplayed ids fixed at construction. ListAdapter diffs
 * new lists by id and then by equals, so only rows whose option changed are rebound.
 */
package selectevent

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.teo.birthdayremember.R
import model.DateOption

/**
 * The event types to choose from. Those the form already shows are greyed out and take no clicks;
 * a click on another hands its id to [onEventSelected].
 */
class EventsAdapter(
    private val eventDisplayed: LongArray,
    private val onEventSelected: (Long) -> Unit,
) : ListAdapter<DateOption, EventsAdapter.EventViewHolder>(DIFF) {

    class EventViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.select_event_row, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val option = getItem(position)
        val id = option.id
        /**
         * An option without an id is never selectable; e.g. with eventDisplayed [1, 3], id 3 is
         * disabled and id 2 enabled.
         */
        val available = id != null && id !in eventDisplayed
        holder.text.text = option.name
        /**
         * Color.parseColor throws IllegalArgumentException if option.color is not a colour string
         * it understands.
         */
        holder.text.setTextColor(Color.parseColor(option.color))
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon(holder.text), null, null, null)
        holder.text.isEnabled = available
        holder.text.alpha = if (available) 1f else DISABLED_ALPHA
        /**
         * Holders are reused, so a disabled row must also drop any earlier listener; id!! holds
         * because available is true only for a non-null id.
         */
        holder.text.setOnClickListener(if (available) { _ -> onEventSelected(id!!) } else null)
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f

        val DIFF = object : DiffUtil.ItemCallback<DateOption>() {
            override fun areItemsTheSame(oldItem: DateOption, newItem: DateOption) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DateOption, newItem: DateOption) = oldItem == newItem
        }
    }
}
