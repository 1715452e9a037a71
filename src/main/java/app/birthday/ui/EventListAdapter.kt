/*
 * Displays people with their events as a list in which title rows render as plain-text headers and
 * all other rows as checkable rows showing the contact's name, photo and first event date. Setting
 * items resets the selection: every row whose first event has both day and month starts checked,
 * and title rows without events are counted as headers. The selection is kept twice, as check
 * state per adapter position in checkedStates and as the selectedItems list, and clicks update
 * both together. Each change reports through updateSelectAllCheckBox whether every non-header row
 * is selected.
 */
package app.birthday.ui

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.loadImage
import app.ui.binding.CheckableRowBinding
import app.ui.binding.PlainTextBinding
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.core.data.local.entities.PersonAndEvents
import java.time.LocalDate
import java.time.MonthDay

class EventListAdapter(private val dateUtils: DateUtils) :
    RecyclerView.Adapter<EventListAdapter.EventListViewHolder>() {

    /**
     * This is lateinit, so it must be assigned before items is set or any row is clicked;
     * otherwise the call throws UninitializedPropertyAccessException.
     */
    lateinit var updateSelectAllCheckBox: (Boolean) -> Unit

    /**
     * Number of title rows without events; items.size minus this is the number of selectable rows.
     */
    private var headerCount = 0

    var items: List<PersonAndEvents> = emptyList()
        set(value) {
            field = value
            headerCount = 0
            checkedStates.clear()
            selectedItems.clear()
            for ((i, item) in field.withIndex()) {
                if (item.events.isEmpty()) {
                    if (item.title != null) {
                        headerCount++
                    }
                } else {
                    // Only a first event with both day and month starts checked. Example: 5 items
                    // with 1 header and 3 fully dated rows give 3 selected against 4 selectable,
                    // so the select-all box is not ticked.
                    if (item.events[0].day != null && item.events[0].month != null) {
                        checkedStates.put(i, true)
                        selectedItems.add(item)
                    }
                }
            }
            // Only tick the "select all" box; never clear it here
            if ((items.size - headerCount) == selectedItems.size) {
                updateSelectAllCheckBox(true);
            }
            // A full refresh is needed because any row's view type and check state may have
            // changed.
            notifyDataSetChanged()
        }

    /**
     * Check state keyed by adapter position; positions never stored read as false when binding.
     */
    private val checkedStates = SparseBooleanArray()

    val selectedItems: MutableList<PersonAndEvents> = ArrayList()

    /**
     * Rebuilds the selection from scratch and touches only rows with a null title, so headers get
     * no check state; with false the list ends up empty.
     */
    fun selectAll(checked: Boolean) {
        selectedItems.clear()
        for ((i, item) in items.withIndex()) {
            if (item.title == null){
                checkedStates.put(i, checked);
                if (checked) {
                    selectedItems.add(item)
                }
            }
        }
        // Rebinds every row so checkboxes show the new state; updateSelectAllCheckBox is not
        // called here.
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * The layout resource id doubles as the view type, which onCreateViewHolder compares against
     * R.layout.plain_text.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].title != null) {
            R.layout.plain_text
        } else {
            R.layout.checkable_row
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.plain_text) {
            val binding = PlainTextBinding.inflate(inflater, parent, false);
            TitleViewHolder(binding)
        } else {
            val binding = CheckableRowBinding.inflate(inflater, parent, false)
            PersonViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: EventListViewHolder, position: Int) {
        holder.bindPosition(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PersonViewHolder(val binding: CheckableRowBinding) :
        EventListViewHolder(binding) {

        @Override
        override fun bindPosition(position: Int) {
            binding.checkBox.setChecked(checkedStates.get(adapterPosition, false));
            val item = items[position]
            binding.subtitle.text = item.person.contactName
            binding.ivContact.loadImage(item.person.contactPhoto)

            // Index 0 is read unconditionally, so a non-title row must have at least one event.
            val e = item.events[0]
            // Missing day or month shows the no_date string; with a year a full LocalDate is
            // formatted, otherwise a MonthDay without year. LocalDate.of throws DateTimeException
            // for impossible dates such as February 29 in a non-leap year.
            binding.title.text = if (e.day == null || e.month == null) {
                itemView.context.getString(R.string.no_date)
            } else {
                if (e.year != null) {
                    val date = LocalDate.of(e.year!!, e.month!!, e.day!!)
                    dateUtils.formatDate(date)
                } else {
                    dateUtils.formatMonthDay(MonthDay.of(e.month!!, e.day!!))
                }
            }
        }

        init {
            // The whole row container is the click target, not just the checkbox.
            binding.container.setOnClickListener { onItemClicked() }
        }
    }

    inner class TitleViewHolder(val binding: PlainTextBinding) :
        EventListViewHolder(binding) {

        @Override
        override fun bindPosition(position: Int) {
            val item = items[position]
            binding.text.text = item.title
        }
    }

    abstract inner class EventListViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bindPosition(position: Int)
    }

    /**
     * Flips the checkbox, checkedStates and selectedItems together, based on the checkbox's
     * current state. A position of NO_POSITION makes getOrNull return null, so the click is
     * ignored. Example: with 4 selectable rows and 3 selected, checking the fourth reports 4 == 4,
     * so true.
     */
    private fun PersonViewHolder.onItemClicked() {
        val item = items.getOrNull(adapterPosition) ?: return
        if (binding.checkBox.isChecked) {
            binding.checkBox.setChecked(false);
            checkedStates.put(adapterPosition, false);
            selectedItems.remove(item);
        } else {
            binding.checkBox.setChecked(true);
            checkedStates.put(adapterPosition, true);
            selectedItems.add(item);
        }
        updateSelectAllCheckBox((items.size - headerCount) == selectedItems.size);
    }
}
