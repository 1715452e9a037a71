/*
 * Sets outer offsets for each swatch from one dimension resource, which is read again on every
 * call.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.teo.birthdayremember.R

/**
 * Spacing of the colour grid (a horizontal grid of two rows): a gap after every swatch, above the
 * first row and before the first column.
 */
class GridItemSpacingColor : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = view.resources.getDimensionPixelSize(R.dimen.add_custom_event_show_reminder_grid_spacing)
        // The cast requires a GridLayoutManager; in this horizontal grid spanIndex is the row,
        // with 0 as the top row.
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val position = parent.getChildAdapterPosition(view)
        outRect.right = spacing
        outRect.bottom = spacing
        if (spanIndex == 0) outRect.top = spacing
        // Positions 0 and 1 fill the first column only while the grid has two spans.
        if (position == 0 || position == 1) outRect.left = spacing
    }
}
