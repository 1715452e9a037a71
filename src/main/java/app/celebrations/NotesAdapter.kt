/*
 * Holds the notes list given by setItems and the text last typed into a row. The text listener
 * writes the adapter's text field on every change, so getText returns the latest edit without
 * reading the view.
 */
package app.celebrations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditableRowBinding
import com.dormerio.teo.birthdayremember.R

/**
 * The notes row of the data sheet: an editable text under a title. getText gives what the row
 * holds now, or null while no row has been shown.
 */
class NotesAdapter : RecyclerView.Adapter<NotesAdapter.NotesViewHolder>() {

    /**
     * Starts empty, so no row shows until setItems runs.
     */
    private var items: List<String?> = emptyList()

    /**
     * Stays null until the first text change. setText in bind also fires the listener, so binding
     * a row already sets text to the bound notes.
     */
    private var text: String? = null

    fun setItems(items: List<String?>) {
        // The same notes again (e.g. the person re-emitted after a group change) keep what the
        // user is typing instead of binding the stored text over it.
        if (items == this.items) return
        this.items = items
        notifyDataSetChanged()
    }

    fun getText(): String? = text

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotesViewHolder(EditableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NotesViewHolder, position: Int) = holder.bind(items[position])

    inner class NotesViewHolder(private val binding: EditableRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.titleText.setText(R.string.notes_title)
            // Every holder writes the same text field, so if more than one row exists, the last
            // edited one wins.
            binding.editText.doAfterTextChanged { text = it?.toString() }
        }

        fun bind(notes: String?) {
            // A null note shows as an empty field, and through the listener text then becomes an
            // empty string, not null.
            binding.editText.setText(notes ?: "")
        }
    }
}
