/*
 * Shows color strings as tinted swatches in a RecyclerView with one selected position. A tap or
 * selectColor moves selectedIndex and notifies the old row, whose rebind through render clears its
 * highlight, since a row shows as selected only when its position equals selectedIndex. Taps
 * report the chosen string through onClick.
 */
package picker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShapeImageBinding2
import com.dormerio.teo.birthdayremember.R

class ColorAdapter(
    private val colors: List<String>
) : RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    /**
     * Receives the tapped color string; because it is lateinit, a tap before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClick: (String) -> Unit
    var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding = ShapeImageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.render()
    }

    /**
     * Notifying both positions clears the old highlight and draws the new one; with colors [a, b,
     * a] and a, the last match wins (index 2), and an absent string leaves the selection
     * unchanged.
     */
    fun selectColor(currentColor: String) {
        colors.forEachIndexed { index, color ->
            if (color == currentColor) {
                notifyItemChanged(selectedIndex)
                selectedIndex = index
                notifyItemChanged(selectedIndex)
            }
        }
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    inner class ColorViewHolder(
        private val binding: ShapeImageBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.imageView.setOnClickListener(::onItemClicked)
        }

        private fun onItemClicked(view: View) {
            // Only the previous row is rebound; this row is marked selected directly.
            notifyItemChanged(selectedIndex)
            selectedIndex = bindingAdapterPosition
            binding.imageView.isSelected = true
            onClick(colors[bindingAdapterPosition])
        }

        fun render() {
            if (selectedIndex == bindingAdapterPosition) {
                binding.imageView.isSelected = true
                selectedIndex = bindingAdapterPosition
            } else {
                binding.imageView.isSelected = false
            }
            // The swatch drawable is tinted with this item's color
            val d =
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_color_wheel)!!
            val dw = DrawableCompat.wrap(d)
            // parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
            // an unparseable string.
            DrawableCompat.setTint(dw, Color.parseColor(colors[bindingAdapterPosition]))
            binding.imageView.setImageDrawable(dw)
        }
    }
}
