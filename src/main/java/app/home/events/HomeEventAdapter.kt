/*
 * Shows a list of EventAndPersonDisplay rows in a RecyclerView and gives each row one of nine
 * layouts. The layout depends on whether the row is a title label, whether the event's next date
 * is today, and the customEventDisplay id. getItemViewType returns a layout resource id, and
 * onCreateViewHolder turns that id into the matching binding and holder. onBindViewHolder hands
 * the position to the holder, and the holder reads its own item from currentList. Rows due today
 * use SingleLineEventViewHolder, which shows a date line and a shake animation. Rows for later or
 * unknown dates use CountdownEventViewHolder, which shows a day count. Clicks go out through
 * onEventClicked.
 */
package app.home.events

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.AbstractItemCardBinding
import app.ui.binding.CardBannerBinding
import app.ui.binding.CardDetailBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.CardItemBinding2
import app.ui.binding.CardItemBinding3
import app.ui.binding.CardItemBinding4
import app.ui.binding.CardLargeBinding
import app.ui.binding.TextOnlyBinding
import app.R
import eventdisplay.EventAndPersonDisplay
import util.HomeDateUtils
import java.time.LocalDate

/**
 * The view-type ids are the layout resource ids themselves, so the same value picks both the
 * layout and the holder class.
 */
class HomeEventAdapter(private val homeDateUtils: HomeDateUtils) :
    ListAdapter<EventAndPersonDisplay, HomeEventAdapter.EventViewHolder>(HomeEventAdapter.EventDiffCallback()) {
    private var items = emptyList<EventAndPersonDisplay>()
    /**
     * Must be assigned before the first row click, because a click on an unassigned lateinit
     * throws. It receives the row's contactId and the root view of the row's binding.
     */
    lateinit var onEventClicked: Function2<Long?, View?, Unit?>
    /**
     * Only submitEvents calls this, after the list has been cleared.
     */
    private fun applyEvents(events: List<EventAndPersonDisplay>) {
        items = events
        submitList(events)
    }

    /**
     * Each holder looks up its own item in currentList by this position. No data is passed in
     * here.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bindItem(position)
    }

    /**
     * viewType is a layout id returned by getItemViewType. The card_item_large branch and the else
     * fallback both build a BirthdayViewHolder, so an unrecognised id still gets a working
     * countdown card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.card_item_detail -> {
                val binding = CardDetailBinding.inflate(inflater, parent, false)
                DeathViewHolder(binding)
            }
            R.layout.card_item_detail2 -> {
                val binding = CardItemBinding4.inflate(inflater, parent, false)
                DeathRecurrenceViewHolder(binding)
            }
            R.layout.card_item_large -> {
                val binding = CardLargeBinding.inflate(inflater, parent, false)
                BirthdayViewHolder(binding)
            }
            R.layout.group_only_label -> {
                val binding = TextOnlyBinding.inflate(inflater, parent, false)
                NoteViewHolder(binding)
            }
            R.layout.card_item_custom_celebrate -> {
                val binding = CardItemBinding3.inflate(inflater, parent, false)
                CustomCelebrateViewHolder(binding)
            }
            R.layout.card_item_count_only -> {
                val binding = CardItemBinding.inflate(inflater, parent, false)
                AnniversaryViewHolder(binding)
            }
            R.layout.card_item_custom -> {
                val binding = CardItemBinding2.inflate(inflater, parent, false)
                CustomDateViewHolder(binding)
            }
            R.layout.card_item_celebrate -> {
                val binding = AbstractItemCardBinding.inflate(inflater, parent, false)
                PartyCelebrateViewHolder(binding)
            }
            R.layout.card_item_banner -> {
                val binding = CardBannerBinding.inflate(inflater, parent, false)
                PartyViewHolder(binding)
            }
            else -> {
                val binding = CardLargeBinding.inflate(inflater, parent, false)
                BirthdayViewHolder(binding)
            }
        }
    }

    /**
     * Example: a row with no title, nextDate today and customEventDisplay id 2 gets
     * card_item_banner, which maps to PartyViewHolder. The same row dated tomorrow gets
     * card_item_count_only, which maps to AnniversaryViewHolder. A null customEventDisplay, or any
     * id other than 1 to 3, falls to the custom layouts.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // The title check comes first, so a label row never gets an event layout, whatever its
        // event holds.
        if (item.title != null) {
            return R.layout.group_only_label
        }
        val date = item.event?.nextDate
        // LocalDate.now() is read on every call with the default time zone. The same item can
        // therefore switch layouts after midnight once it is rebound.
        if (date != null) {
            // Event can be celebrated on the day
            if (date.isEqual(LocalDate.now())) {
                return when (item.customEventDisplay?.id) {
                    1L -> R.layout.card_item_celebrate
                    2L -> R.layout.card_item_banner
                    3L -> R.layout.card_item_detail2
                    else -> R.layout.card_item_custom_celebrate
                }
            }
            // Future dates and unknown dates share one mapping. Only a date equal to today picks a
            // celebrate layout.
            return when (item.customEventDisplay?.id) {
                1L -> R.layout.card_item_large
                2L -> R.layout.card_item_count_only
                3L -> R.layout.card_item_detail
                else -> R.layout.card_item_custom
            }
        }

        // no event date known
        return when (item.customEventDisplay?.id) {
            1L -> R.layout.card_item_large
            2L -> R.layout.card_item_count_only
            3L -> R.layout.card_item_detail
            else -> R.layout.card_item_custom
        }
    }

    /**
     * Counts the same currentList that the holders index, so positions and size always come from
     * one list.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Clearing with null first means the new list is shown without a diff against the old one.
     * Every row is then recreated, so layouts that depend on today's date are chosen afresh even
     * when the items compare equal.
     */
    fun submitEvents(eventAndPerson: List<EventAndPersonDisplay>) {
        submitList(null)
        applyEvents(eventAndPerson)
    }

    /**
     * The constructor binding supplies itemView. Subclasses expose the same binding, with its
     * concrete type, through binding.
     */
    abstract inner class EventViewHolder(private val viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.getRoot()) {
        abstract val binding: ViewBinding

        abstract fun bindItem(position: Int)

        /**
         * Called on each bind, so the listener replaces any listener from an earlier item this
         * view showed. The contactId is captured at bind time. The clicked view v is ignored, and
         * the binding root is passed on instead.
         */
        fun setClickListener(contactId: Long) {
            itemView.setOnClickListener { v: View? ->
                onEventClicked.invoke(
                    contactId,
                    binding.getRoot()
                )
            }
        }
    }

    /**
     * Used for customEventDisplay id 1 when the event is due today.
     */
    inner class PartyCelebrateViewHolder(override val binding: AbstractItemCardBinding) :
        SingleLineEventViewHolder(binding) {
        public override val binding2: ViewDataBinding get() = binding
        public override val partyImage: ImageView = binding.ivParty
        public override val dateView: TextView = binding.tvDate


    }

    /**
     * Used for customEventDisplay id 2 when the event is due today.
     */
    inner class PartyViewHolder(override val binding: CardBannerBinding) :
        SingleLineEventViewHolder(binding) {
        public override val binding2: ViewDataBinding get() = binding
        public override val partyImage: ImageView = binding.ivParty
        public override val dateView: TextView = binding.tvDate
    }

    /**
     * Subclasses supply only the binding and two views. All binding and text logic lives in
     * bindItem here.
     */
    abstract inner class SingleLineEventViewHolder(private val dataBinding: ViewDataBinding) : EventViewHolder(
        dataBinding
    ) {
        abstract val binding2 : ViewDataBinding
        abstract val partyImage : ImageView
        abstract val dateView : TextView

        /**
         * dateType is the customEventDisplay id. Ids 1, 2 and 3 go to fixed formatters, and any
         * other id goes to the custom formatter with the display's name. eventYears may be null
         * and is passed through unchanged.
         */
        private fun formatDateText(eventYears: Int?, dateType: Long, customLabel: String?): String {
            return if (dateType == 1L)
                homeDateUtils.formatDateType1(eventYears)
            else if (dateType == 2L)
                homeDateUtils.formatDateType2(eventYears)
            else if (dateType == 3L) homeDateUtils.formatDateType3(
                eventYears
            )
            else homeDateUtils.formatDateCustom( eventYears, customLabel)
        }

        /**
         * Example content description: contactId 42 with display id 2 inserts "42_2" into the
         * content_description_contact string.
         */
        override fun bindItem(position: Int) {
            val eventDisplay = currentList[position]
            binding2.getRoot().contentDescription = (
                itemView.context.getString(
                    R.string.content_description_contact,
                    eventDisplay.contactId.toString() + "_" + eventDisplay.customEventDisplay?.id
                )
            )
            // variable id 1 holds the event display in the item layouts
            binding2.setVariable(1, eventDisplay)
            // Applies the data-binding expressions at once, so the text and listener set in code
            // below are set after them.
            binding2.executePendingBindings()
            val event = eventDisplay.event
            val eventYears = event?.ageIfTurning
            // The display id and name are unwrapped with !!, so every row bound here needs a
            // non-null customEventDisplay, or binding throws.
            val dateText =
                formatDateText(eventYears, eventDisplay.customEventDisplay?.id!!, eventDisplay.customEventDisplay!!.name)
            dateView.text = dateText

            // Create the animation
            val shake: Animation =
                AnimationUtils.loadAnimation(itemView.context, R.anim.shake)
            // The animation is reloaded and restarted on every bind, including rebinds of a row
            // already on screen.
            partyImage.startAnimation(shake)

            // contactId must be non-null for rows bound here.
            setClickListener(eventDisplay.contactId!!)
        }
    }

    /**
     * extraView is nullable. When it is null, the count and its unit are merged into countView
     * alone.
     */
    abstract inner class CountdownEventViewHolder(private val dataBinding: ViewDataBinding) :
        EventViewHolder(dataBinding) {
        abstract val binding3: ViewDataBinding
        abstract val countView: TextView
        abstract val extraView: TextView?
        abstract val dateView: TextView

        /**
         * Used when the age is known. The years value is passed to the type-specific formatter
         * along with the date.
         */
        private fun formatCountText(date: LocalDate, years: Int, dateType: Long, customLabel: String?): String {
            return if (dateType == 1L)
                homeDateUtils.formatCountType1(date, years)
            else if (dateType == 2L)
                homeDateUtils.formatCountType2(date, years)
            else if (dateType == 3L) homeDateUtils.formatCountType3(date, years)
            else homeDateUtils.formatCountCustom(date, customLabel, years)
        }

        /**
         * Used when the age is unknown, so only the date is formatted.
         */
        private fun formatDateOnlyText(date: LocalDate, dateType: Long, customLabel: String?): String {
            return if (dateType == 1L)
                homeDateUtils.formatDateOnlyType1(date)
            else if (dateType == 2L)
                homeDateUtils.formatDateOnlyType2(date)
            else if (dateType == 3L) homeDateUtils.formatDateOnlyType3(date)
            else homeDateUtils.formatDateOnlyCustom(date, customLabel)
        }

        /**
         * Uses the same content description, variable and pending-binding order as the single-line
         * holder.
         */
        override fun bindItem(position: Int) {
            val eventDisplay = currentList[position]
            binding3.getRoot().contentDescription = (
                itemView.context.getString(
                    R.string.content_description_contact,
                    eventDisplay.contactId.toString() + "_" + eventDisplay.customEventDisplay?.id
                )
            )
            // variable id 1 holds the event display in the item layouts
            binding3.setVariable(1, eventDisplay)
            binding3.executePendingBindings()
            val event = eventDisplay.event
            val dateText: String

            // With no known date, the date line gets the long_date string, the count shows "??"
            // and the extra text is emptied, so no value from an earlier item stays visible.
            if (event?.nextDate == null) {
                dateText = itemView.context.getString(R.string.long_date)
                countView.text = "??"
                extraView?.text = ""
            } else {
                // The non-null check is on ageIfTurning, but the getter is read again with !!, so
                // it must return the same value on the second read.
                if (event.ageIfTurning != null) {
                    dateText = formatCountText(
                        event.nextDate!!,
                        event.ageIfTurning!!,
                        eventDisplay.customEventDisplay?.id!!,
                        eventDisplay.customEventDisplay!!.name
                    )
                } else {
                    dateText = formatDateOnlyText(
                        event.nextDate!!,
                        eventDisplay.customEventDisplay?.id!!,
                        eventDisplay.customEventDisplay!!.name
                    )
                }
                // A null daysRemaining is shown as 0, which also picks the zero plural form.
                val count: Int = event.daysRemaining ?: 0
                // Example with count 5 and an extraView present: countView shows 5, formatted with
                // numberFormat, and extraView shows the unit plural picked for 5. Without an
                // extraView, one countdown plural is formatted with 5 into countView.
                if (extraView != null) {
                    countView.text = homeDateUtils.numberFormat.format(count)
                    extraView?.text =
                        itemView.context.resources.getQuantityString(R.plurals.unit, count)
                } else {
                    val label = itemView.context.resources
                        .getQuantityString(R.plurals.countdown, count)
                    // The locale from homeDateUtils is used, so digits match the numberFormat
                    // path.
                    countView.text =
                        String.format(homeDateUtils.locale, label, count)
                }
            }
            dateView.text = dateText

            setClickListener(eventDisplay.contactId!!)
        }
    }

    /**
     * Used for customEventDisplay id 2 when the event is not due today.
     */
    inner class AnniversaryViewHolder(override val binding: CardItemBinding) :
        CountdownEventViewHolder(binding) {
        public override val binding3: ViewDataBinding get() = binding
        public override val countView: TextView = binding.tvAnniversaryCountDown
        public override val extraView: TextView? = binding.subtitleText
        public override val dateView: TextView = binding.tvDate
    }

    /**
     * Used for custom ids, meaning any value other than 1 to 3, when the event is not due today.
     */
    inner class CustomDateViewHolder(override val binding: CardItemBinding2) :
        CountdownEventViewHolder(binding) {

        public override val binding3: ViewDataBinding get() = binding
        public override val countView: TextView = binding.tvHomeCustomCountDown
        public override val extraView: TextView? = binding.dateView
        public override val dateView: TextView = binding.tvHomeCustomDate

        /**
         * Colours are set before super.bindItem, which then fills the text. The colour string must
         * be one Color.parseColor accepts, such as "#RRGGBB", or this bind throws.
         */
        override fun bindItem(position: Int) {
            // Update the text color
            val eventDisplay = currentList[bindingAdapterPosition]
            val parsedColor = Color.parseColor(eventDisplay.customEventDisplay?.color)
            countView.setTextColor(parsedColor)
            extraView?.setTextColor(parsedColor)

            super.bindItem(position)
        }


    }

    /**
     * Used for custom ids when the event is due today.
     */
    inner class CustomCelebrateViewHolder(override val binding: CardItemBinding3) :
        SingleLineEventViewHolder(binding) {

        public override val binding2: ViewDataBinding get() = binding
        public override val partyImage: ImageView = binding.ivHomeCustomCelebrateParty
        public override val dateView: TextView = binding.tvHomeCustomCelebrateDate

    }
    /**
     * Used for customEventDisplay id 3 when the event is due today.
     */
    inner class DeathRecurrenceViewHolder(override val binding: CardItemBinding4) :
        SingleLineEventViewHolder(binding) {

        public override val binding2: ViewDataBinding get() = binding
        public override val partyImage: ImageView = binding.ivDeathRecurrence
        public override val dateView: TextView = binding.tvDeathRecurrenceDate
    }

    /**
     * Used for customEventDisplay id 3 when the event is not due today.
     */
    inner class DeathViewHolder(override val binding: CardDetailBinding) :
        CountdownEventViewHolder(binding) {
        public override val binding3: ViewDataBinding get() = binding
        public override val countView: TextView = binding.tvDeathCountDown
        public override val dateView: TextView = binding.tvDeathDate
        public override val extraView: TextView? = binding.detailText
    }

    /**
     * Used for customEventDisplay id 1 when the event is not due today, and as the fallback for
     * unknown view types.
     */
    inner class BirthdayViewHolder(override val binding: CardLargeBinding) :
        CountdownEventViewHolder(binding) {
        public override val binding3: ViewDataBinding get() = binding
        public override val countView: TextView = binding.tvBirthdayCountDown
        public override val extraView: TextView? = binding.subtitleView
        public override val dateView: TextView = binding.tvDate
    }

    /**
     * Shows only the title. No click listener is set, so label rows don't react to taps.
     */
    inner class NoteViewHolder(override val binding: TextOnlyBinding) :
        EventViewHolder(binding) {
        override fun bindItem(position: Int) {
            val eventDisplay = currentList[position]
            binding.textView.text = eventDisplay.title
        }
    }

    /**
     * Rows count as the same item when their contactId matches. Two different events, or two
     * labels, that share a contactId (null included) are therefore diffed as one row.
     */
    class EventDiffCallback : DiffUtil.ItemCallback<EventAndPersonDisplay>() {
        override fun areContentsTheSame(
            oldItem: EventAndPersonDisplay,
            newItem: EventAndPersonDisplay
        ): Boolean {
            return isSameEntry(oldItem, newItem)
        }

        override fun areItemsTheSame(
            oldItem: EventAndPersonDisplay,
            newItem: EventAndPersonDisplay
        ): Boolean {
            return hasSameId(oldItem, newItem)
        }

        fun isSameEntry(oldItem: EventAndPersonDisplay, newItem: EventAndPersonDisplay): Boolean {
            // Relies on the equals of EventAndPersonDisplay, so any field it compares makes a row
            // rebind when that field changes.
            return oldItem == newItem
        }

        fun hasSameId(oldItem: EventAndPersonDisplay, newItem: EventAndPersonDisplay): Boolean {
            return (oldItem.contactId == newItem.contactId)
        }
    }
}
