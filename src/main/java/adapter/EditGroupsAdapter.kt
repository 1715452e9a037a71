/*
 * Backs the editable group list: submitList replaces all rows, moveItem reorders them during a
 * drag, and each row's holder reports deletes, renames and keyboard focus through callbacks the
 * screen registers with the on... setters. Holders look up the outer items list by their current
 * adapter position, so a row that was dragged elsewhere still acts on its own group. currentList
 * hands out a copy, so a caller saving the order cannot change the adapter's list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.teo.birthdayremember.R
import model.BirthdayItem

/**
 * The groups of the edit screen: each row's name can be edited in place (saved when the field
 * loses focus), deleted, and dragged to a new place. The list keeps the dragged order, which
 * currentList returns.
 */
class EditGroupsAdapter : RecyclerView.Adapter<EditGroupsAdapter.GroupViewHolder>() {

    private val items = mutableListOf<BirthdayItem>()

    val currentList: List<BirthdayItem> get() = items.toList()

    /**
     * Each callback defaults to doing nothing, so a row event that comes before the screen
     * registers a callback is dropped.
     */
    private var deleteGroup: (BirthdayItem) -> Unit = {}
    private var renameGroup: (Long, String) -> Unit = { _, _ -> }
    private var keyboardAdjust: (Boolean) -> Unit = {}

    fun onDeleteGroup(callback: (BirthdayItem) -> Unit) { deleteGroup = callback }

    fun onRenameGroup(callback: (Long, String) -> Unit) { renameGroup = callback }

    fun onKeyboardAdjust(callback: (Boolean) -> Unit) { keyboardAdjust = callback }

    fun submitList(groups: List<BirthdayItem>) {
        items.clear()
        items.addAll(groups)
        notifyDataSetChanged()
    }

    fun moveItem(from: Int, to: Int) {
        // RecyclerView reports NO_POSITION for a holder that is no longer bound, and indexing the
        // list with it would throw.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return
        // removeAt shifts the later rows down before the insert, so the item lands at index to of
        // the new list; e.g. moving 0 to 2 in [A, B, C] gives [B, C] then [B, C, A].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.sheet_group_row, parent, false)
    )

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) = holder.bind(items[position])

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameText: EditText = view.findViewById(R.id.sheet_group_name)

        init {
            view.findViewById<View>(R.id.sheet_group_delete).setOnClickListener {
                // getOrNull ignores a tap that arrives after the row has left the list, when the
                // position is NO_POSITION or past the end.
                items.getOrNull(bindingAdapterPosition)?.let(deleteGroup)
            }
            nameText.setOnEditorActionListener { field, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) field.clearFocus()
                // Returning false lets the field also run its own default handling of the action.
                false
            }
            nameText.setOnFocusChangeListener { _, hasFocus ->
                keyboardAdjust(hasFocus)
                val group = items.getOrNull(bindingAdapterPosition)
                val name = nameText.text.toString().trim()
                // A blank name is not saved: the row goes back to the stored one.
                if (!hasFocus && group != null && name != group.name) {
                    if (name.isBlank()) nameText.setText(group.name) else renameGroup(group.id, name)
                }
            }
        }

        fun bind(group: BirthdayItem) {
            nameText.setText(group.name)
        }
    }
}
