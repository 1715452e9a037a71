/*
 * Allows reordering by vertical drag only. Each step of a drag moves the row in EditGroupsAdapter,
 * and the moved flag carries across those steps until the drop. As a result, onMoved runs once per
 * drag however many rows were passed, and not at all for a drag that ended where it began.
 */
package adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves a group row up or down while it is dragged; once the row is dropped after a move, onMoved
 * runs so the new order can be saved.
 */
class GroupDragCallback(private val onMoved: () -> Unit) : ItemTouchHelper.Callback() {

    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // With any other adapter nothing moves, and false tells the helper the row was not moved.
        val adapter = recyclerView.adapter as? EditGroupsAdapter ?: return false
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        moved = true
        return true
    }

    /**
     * Swipe flags are zero, so there is no swipe to handle.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (moved) {
            moved = false
            onMoved()
        }
    }
}
