/*
 * Adds pixel gaps around grid items: each item gets bottom and right spacing, and some items also
 * get top and left spacing based on their span index and adapter position.
 */
package addcustomevent

import android.graphics.Rect
import android.view.View
import com.dormerio.teo.birthdayremember.R

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The cast throws ClassCastException unless the parent's layout manager gives children
        // GridLayoutManager layout params.
        val lp  = (view.layoutParams as GridLayoutManager.LayoutParams)
        val spacing = view.context.resources.getDimensionPixelSize(R.dimen.add_custom_event_show_reminder_grid_spacing)
        // Returns RecyclerView.NO_POSITION (-1) for a view not bound to an adapter item, so such a
        // view gets no left spacing.
        val position = parent.getChildAdapterPosition(view)

        // bottom → everywhere
        outRect.bottom = spacing

        // right → everywhere
        outRect.right = spacing

        // top → only items whose span index is a multiple of 3
        if (lp.spanIndex % 3 == 0) {
            outRect.top = spacing
        }

        // left → only the first three positions
        if (position == 0 || position == 1 || position == 2) {
            outRect.left = spacing
        }
    }
}
