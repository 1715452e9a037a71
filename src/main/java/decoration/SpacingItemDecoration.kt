/*
 * Sets only the top and bottom offsets, never left or right, from a dimension resource read on
 * every call.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.teo.birthdayremember.R

/**
 * Puts the same gap between the rows of a vertical list, and above the first one.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = view.resources.getDimensionPixelSize(R.dimen.sheet_list_spacing)
        // A view being removed reports NO_POSITION rather than 0, so it gets no top gap.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = spacing
        outRect.bottom = spacing
    }
}
