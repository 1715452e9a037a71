/*
 * Tells ListAdapter that two entries are the same row when their event ids match, and that the row
 * is unchanged when the whole objects are equal.
 */
package app.celebrations

import androidx.recyclerview.widget.DiffUtil
import app.persons.model.EventWithDateOption

class CelebrationDiffCallback : DiffUtil.ItemCallback<EventWithDateOption>() {

    override fun areItemsTheSame(oldItem: EventWithDateOption, newItem: EventWithDateOption) =
        oldItem.event.id == newItem.event.id

    override fun areContentsTheSame(oldItem: EventWithDateOption, newItem: EventWithDateOption) =
        oldItem == newItem

}
