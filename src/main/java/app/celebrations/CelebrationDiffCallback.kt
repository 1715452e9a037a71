package app.celebrations

import androidx.recyclerview.widget.DiffUtil
import model.DateItem

class CelebrationDiffCallback : DiffUtil.ItemCallback<DateItem>() {

    /**
     * Rows are matched by the id of their date, so edits to the same date count as a change, not a
     * new row.
     */
    override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem) =
        oldItem.date().id() == newItem.date().id()

    /**
     * Relies on DateItem equality to decide whether a row is redrawn.
     */
    override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem) =
        oldItem == newItem

}
