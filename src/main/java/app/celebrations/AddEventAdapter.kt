/*
 * Always exactly one row: a button whose label and click listener are set once, when the holder is
 * made, so onBindViewHolder has nothing to do.
 */
package app.celebrations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonBarBinding
import com.dormerio.teo.birthdayremember.R

/**
 * A single "add an event" row; a tap runs clickOnNoDate (the data sheet opens the edit form).
 */
class AddEventAdapter : RecyclerView.Adapter<AddEventAdapter.AddEventViewHolder>() {

    /**
     * Must be assigned before the button is tapped; a tap before that throws
     * UninitializedPropertyAccessException, as lateinit does for a read before assignment.
     */
    lateinit var clickOnNoDate: () -> Unit

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddEventViewHolder(ButtonBarBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AddEventViewHolder, position: Int) {}

    inner class AddEventViewHolder(binding: ButtonBarBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.actionButton.setText(R.string.add_event)
            binding.actionButton.setOnClickListener { clickOnNoDate() }
        }
    }
}
