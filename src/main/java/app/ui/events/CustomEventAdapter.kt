/*
 * Shows DateOption items in a RecyclerView, choosing per item between a plain label row for
 * default options and a row with edit and delete buttons for the rest. getItemViewType returns a
 * layout id that onCreateViewHolder maps to a holder class, and bind fills the holder's TextView
 * with the option's icon and name. Button taps look up the current option and forward it to
 * onEditClick or onDeleteClick, which the owner must assign first.
 */
package app.ui.events

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.R
import model.DateOption
import app.ui.binding.ImageButtonBarBinding
import app.ui.binding.TextRootBinding

class CustomEventAdapter :
    ListAdapter<DateOption, CustomEventAdapter.EventViewHolder>(CustomEventAdapter.EventDiffCallback()) {

    /**
     * Receives the tapped option's id; it must be assigned before any edit button is tapped, or
     * the lateinit access throws.
     */
    lateinit var onEditClick: (Long) -> Unit

    lateinit var onDeleteClick: (DateOption) -> Unit

    abstract inner class EventViewHolder(
        binding: ViewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        abstract val textView: TextView

        fun bind() {
            // Reads the item from the adapter's current list by the holder's adapter position
            // rather than the position passed to onBindViewHolder.
            val option = currentList[bindingAdapterPosition]
            val drawable = option.icon(itemView)

            textView.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null,
                )
                text = option.name
            }
        }
    }

    inner class DefaultEventViewHolder(
        binding: TextRootBinding,
    ) : EventViewHolder(binding) {

        override val textView: TextView = binding.textView
    }

    inner class CustomEventViewHolder(
        binding: ImageButtonBarBinding,
    ) : EventViewHolder(binding) {

        override val textView: TextView = binding.labelText

        init {
            binding.firstButton.setOnClickListener {
                onEditClicked()
            }
            binding.secondButton.setOnClickListener {
                onDeleteClicked()
            }
        }

        private fun onEditClicked() {
            // getOrNull drops the tap when the holder has no valid position, such as after its
            // item was removed and bindingAdapterPosition is NO_POSITION (-1).
            val id = (currentList.getOrNull(bindingAdapterPosition) ?: return).id
            onEditClick.invoke(id!!)
        }

        private fun onDeleteClicked() {
            val option = currentList.getOrNull(bindingAdapterPosition) ?: return
            onDeleteClick.invoke(option!!)
        }
    }

    class EventDiffCallback : DiffUtil.ItemCallback<DateOption>() {

        override fun areContentsTheSame(
            oldItem: DateOption,
            newItem: DateOption,
        ): Boolean = oldItem == newItem

        /**
         * Items are matched by id, so an edited option that keeps its id is treated as a change
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: DateOption,
            newItem: DateOption,
        ): Boolean = oldItem.id == newItem.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The view type is the layout resource id, so any type other than group_images_label gets
        // the default holder without buttons.
        return if (viewType == R.layout.group_images_label) {
            val binding = ImageButtonBarBinding.inflate(inflater, parent, false)
            CustomEventViewHolder(binding)
        } else {
            val binding = TextRootBinding.inflate(inflater, parent, false)
            DefaultEventViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (currentList[position].isDefault) {
            R.layout.label_only
        } else {
            R.layout.group_images_label
        }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) = holder.bind()
}
