/*
 * Shows each DateInfo entry as a row with its western zodiac sign and, when the entry has one, a
 * Chinese zodiac name with its element. setItems passes the list to the ListAdapter through
 * submitList. At bind time, each holder reads its entry back from currentList and does not use the
 * position argument.
 */
package app.celebrations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dateinfo.DateInfo
import com.dormerio.teo.birthdayremember.R
import app.ui.binding.SimpleRowBinding

class ZodiacAdapter : ListAdapter<DateInfo, ZodiacAdapter.ZodiacViewHolder>(EventDiffCallback()) {

    private var items: List<DateInfo> = emptyList()

    inner class ZodiacViewHolder(private val binding: SimpleRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The entry is looked up by the holder's current adapter position, so the position
            // passed to onBindViewHolder is not used here.
            val item = currentList[bindingAdapterPosition]

            // Get the context from the root view
            val context = binding.root.context
            val sign = item.zodiacSign
            if (sign != null) {
                // The sign icon goes in the start drawable slot, and 0 leaves the top, end and
                // bottom slots empty.
                binding.secondText.setCompoundDrawablesRelativeWithIntrinsicBounds(sign.icon, 0, 0, 0)
                binding.secondText.text = context.getString(sign.name)
            }
            // Hiding the view first means a recycled row that earlier showed a Chinese zodiac does
            // not keep it when this entry has none.
            binding.tvChineseZodiac.visibility = View.GONE
            val Chinese = item.chineseZodiac
            if (Chinese != null) {
                // Joins the two string resources as "name (element)".
                val name = context.getString(Chinese.name) + " (" + context.getString(Chinese.element) + ")"

                binding.tvChineseZodiac.visibility = View.VISIBLE
                binding.tvChineseZodiac.setCompoundDrawablesRelativeWithIntrinsicBounds(Chinese.icon, 0, 0, 0)
                binding.tvChineseZodiac.text = name
            } else
                binding.tvChineseZodiac.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZodiacViewHolder {
        val binding = SimpleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ZodiacViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout, so its resource id serves as the only view type.
        return R.layout.simple_row
    }

    override fun onBindViewHolder(holder: ZodiacViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * The list is stored in items and also handed to submitList, which the ListAdapter diffs
     * against the list it showed before.
     */
    fun setItems(newItems: List<DateInfo>) {
        items = newItems
        submitList(newItems)
    }
}
