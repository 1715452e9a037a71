/*
 * Shows drawable resource ids as selectable icons in a RecyclerView, with selectedIndex as the
 * adapter-wide selection that every holder reads. Selection changes through a tap or selectIcon,
 * each notifying the old position so render clears its highlight, and taps report the resource id
 * via onClick.
 */
package picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding2
import com.bumptech.glide.Glide

class IconAdapter(
    private val icons: List<Int>
) : RecyclerView.Adapter<IconAdapter.IconViewHolder>() {

    /**
     * Receives the tapped resource id; because it is lateinit, it must be assigned before the
     * first tap.
     */
    lateinit var onClick: (Int) -> Unit
    var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val binding = ShapeImageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return IconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.render()
    }

    /**
     * Both positions are notified so the old highlight clears; a duplicated id ends on its last
     * index, and an id not in the list changes nothing.
     */
    fun selectIcon(icon: Int) {
        icons.forEachIndexed { index, res ->
            if (res == icon) {
                notifyItemChanged(selectedIndex)
                selectedIndex = index
                notifyItemChanged(selectedIndex)
            }
        }
    }

    override fun getItemCount(): Int {
        return icons.size
    }

    inner class IconViewHolder(
        private val binding: ShapeImageBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.imageView.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            // Only the old row is rebound, while this row is marked selected in place.
            notifyItemChanged(selectedIndex)
            selectedIndex = bindingAdapterPosition
            binding.imageView.isSelected = true
            onClick(icons[bindingAdapterPosition])
        }

        fun render() {
            if (selectedIndex == bindingAdapterPosition) {
                binding.imageView.isSelected = true
                selectedIndex = bindingAdapterPosition
            } else {
                binding.imageView.isSelected = false
            }
            // The id is resolved to a Drawable first, and Glide then loads that Drawable into the
            // image view.
            val d = ContextCompat.getDrawable(itemView.context, icons[bindingAdapterPosition])

            Glide.with(binding.imageView)
                .asDrawable()
                .load(d)
                .into(binding.imageView)
        }
    }
}
