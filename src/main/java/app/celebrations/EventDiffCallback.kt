/*
 * Matches DateInfo entries by id for identity and by full equality for content, so DiffUtil can
 * report in-place changes.
 */
package app.celebrations

import androidx.recyclerview.widget.DiffUtil
import dateinfo.DateInfo

class EventDiffCallback : DiffUtil.ItemCallback<DateInfo>() {

    override fun areItemsTheSame(oldItem: DateInfo, newItem: DateInfo) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DateInfo, newItem: DateInfo) =
        oldItem == newItem

}
