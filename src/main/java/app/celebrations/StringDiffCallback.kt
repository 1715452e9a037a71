/*
 * Compares strings by value in both checks, so an edited string shows up as a removal plus an
 * insertion.
 */
package app.celebrations

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) =
        oldItem == newItem

}
