/*
 * Shows one month's grid of days in a RecyclerView, drawing each date as one of three cell kinds:
 * outside the shown month, a date with events, or a plain date. setMonthData supplies the month
 * number, the dates and a day-of-month-to-events map, then redraws everything. Selection is held
 * in selectedPosition and selectedDate; a click updates both, calls the owner's callback and asks
 * the previously selected cell to redraw. Only plain-date cells show the selection when bound, and
 * the owner must set both click callbacks before any cell is tapped.
 */
package calendar

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.notifications.scheduling.DateUtils
import app.ui.binding.CaptionBinding
import app.ui.binding.HintTextBinding
import app.ui.binding.TitleTextBinding
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.color.MaterialColors
import eventdisplay.EventAndPersonDisplay
import java.time.LocalDate

class CalendarAdapter(private val dateUtils: DateUtils) :
    RecyclerView.Adapter<CalendarAdapter.BaseDayHolder>() {
    private var days: ArrayList<LocalDate> = ArrayList()
    private var month = 0
    /**
     * Keyed by day of month; only whether a key is present decides the cell kind.
     */
    private lateinit var eventMapInMonth: Map<Int, List<EventAndPersonDisplay>>

    private val today: LocalDate = LocalDate.now()
    /**
     * -1 means nothing is selected yet. Since no position equals -1, the selection test in
     * DayHolder.bind stops before reading selectedDate while it is still uninitialised.
     */
    private var selectedPosition = -1
    private lateinit var selectedDate: LocalDate
    lateinit var onClickInCurrentMonth: (LocalDate) -> Unit
    lateinit var onClickOutCurrentMonth: (Int) -> Unit
    /**
     * The selection is not reset here, so selectedPosition may still point into the old month;
     * DayHolder also compares selectedDate, so the same position in another month is not shown as
     * selected.
     */
    fun setMonthData(month: Int, days: ArrayList<LocalDate>, birthdaysMapped: Map<Int, List<EventAndPersonDisplay>>) {
        this.month = month
        this.days = days
        eventMapInMonth = birthdaysMapped
        notifyDataSetChanged()
    }

    fun getDays(): ArrayList<LocalDate> {
        return days
    }

    inner class DayHolder(private val binding: CaptionBinding) : BaseDayHolder(binding) {
        override fun bind(position: Int) {
            val date = days[position]
            val day = date.dayOfMonth
            binding.caption.isSelected = selectedPosition == position && selectedDate == date
            if (date.isEqual(today)) {
                val color = MaterialColors.getColor(binding.root, R.attr.colorActive)
                binding.caption.setTextColor(color)
                binding.caption.setTypeface(Typeface.DEFAULT_BOLD)
                // Select today by default when nothing has been selected yet
                if (selectedPosition == -1) {
                    binding.caption.isSelected = true
                    selectedPosition = position
                    selectedDate = date
                }
            } else {
                val color = MaterialColors.getColor(binding.root, R.attr.colorText)
                binding.caption.setTextColor(color)
                binding.caption.setTypeface(Typeface.DEFAULT)
            }
            binding.caption.text = dateUtils.numberFormat.format(day)
        }

        init {
            binding.root.setOnClickListener { view: View ->
                val date = days[bindingAdapterPosition]
                onClickInCurrentMonth(date)
                binding.caption.isSelected = true
                // notifyItemChanged only schedules the rebind, so by the time the old cell binds
                // again selectedPosition already points here and its selection test is false,
                // clearing its highlight.
                notifyItemChanged(selectedPosition, Boolean)
                selectedPosition = bindingAdapterPosition
                selectedDate = date
            }
        }
    }

    inner class BirthdayDayHolder(private val binding: TitleTextBinding) :
        BaseDayHolder(binding) {
        override fun bind(position: Int) {
            val day = days[position].dayOfMonth
            binding.text.text = dateUtils.numberFormat.format(day)
        }

        init {
            binding.root.setOnClickListener { view: View? ->
                val date = days[bindingAdapterPosition]
                onClickInCurrentMonth(date)
                // This cell kind never draws the selection itself; the click only moves the
                // selection away from the previous cell.
                notifyItemChanged(selectedPosition, Boolean)
                selectedPosition = bindingAdapterPosition
                selectedDate = date
            }
        }
    }

    inner class OtherMonthHolder(private val binding: HintTextBinding) : BaseDayHolder(binding) {
        override fun bind(position: Int) {
            val day = days[position].dayOfMonth
            binding.text.text = dateUtils.numberFormat.format(day)
        }

        init {
            binding.root.setOnClickListener { view: View? ->
                val date = days[bindingAdapterPosition]
                // The month-switch callback gets the cell's position rather than its date, yet the
                // selection still moves to this cell.
                onClickOutCurrentMonth(layoutPosition)
                notifyItemChanged(selectedPosition, Boolean)
                selectedPosition = bindingAdapterPosition
                selectedDate = date
            }
        }
    }

    abstract inner class BaseDayHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(position: Int)
    }

    override fun onBindViewHolder(holder: BaseDayHolder, position: Int) {
        holder.bind(position)
    }

    override fun onBindViewHolder(holder: BaseDayHolder, position: Int, payloads: MutableList<Any>) {
        // Boolean payloads leave birthday and other-month cells untouched
        if (!payloads.isEmpty() && payloads[0] is Boolean) {
            if (holder is BirthdayDayHolder) return
            if (holder is OtherMonthHolder) return
            super.onBindViewHolder(holder, position, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDayHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.calendar_other_month -> OtherMonthHolder(
                HintTextBinding.inflate(inflater, parent, false)
            )
            R.layout.calendar_nobirthday_day -> DayHolder(
                CaptionBinding.inflate(inflater, parent, false)
            )
            R.layout.calendar_hasbirthday_day -> BirthdayDayHolder(
                TitleTextBinding.inflate(inflater, parent, false)
            )
            else -> DayHolder(
                CaptionBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    /**
     * Returns layout resource ids as view types, which onCreateViewHolder maps back to holders.
     * For example, with month 5 and a grid that starts on 28 April, 28 April gets the other-month
     * layout, while 12 May gets the birthday layout only if the map has key 12.
     */
    override fun getItemViewType(position: Int): Int {
        val date = days[position]
        val day = date.dayOfMonth
        if (month != date.monthValue) {
            return R.layout.calendar_other_month
        } else if ((eventMapInMonth[day] != null)) {
            return R.layout.calendar_hasbirthday_day
        } else eventMapInMonth[day]
        return R.layout.calendar_nobirthday_day
    }
}
