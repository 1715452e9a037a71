/*
 * Turns a list of events paired with their date options into RecyclerView rows, choosing one of
 * eight layouts per item from the event type (1, 2, 3 or any other value) and from whether its
 * next date is today. getItemViewType returns a layout resource id, onCreateViewHolder maps that
 * id to a holder class, and onBindViewHolder just calls the holder's bind, which reads its own
 * item from currentList. Countdown holders show the start date, the next date, an age or year
 * count and the days remaining. When no date is set, they show a choose-date prompt with a click
 * callback instead. Celebrate holders show a title, a date and a label, and they fire the
 * celebrate callback once. The adapter-level state (query, celebrated, loaded and the two
 * callbacks) is shared by every holder because the holders are inner classes.
 */
package app.celebrations

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.DetailsBinding
import app.ui.binding.ImageHeaderBinding
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.StatsBinding
import app.ui.binding.SummaryBinding
import app.ui.binding.TextItemBinding
import app.ui.binding.ToolbarBinding
import java.time.LocalDate
import java.time.MonthDay
import app.format.dates.ResourceDateFormatter
import app.persons.model.EventWithDateOption
import com.dormerio.teo.birthdayremember.R

/**
 * Binds EventWithDateOption rows into countdown or celebrate layouts, picked per item by celebration type and
 * by whether its next date is today.
 */
class CelebrationAdapter(private val dataSheetDateUtils: ResourceDateFormatter) :
    ListAdapter<EventWithDateOption, CelebrationAdapter.BaseCelebrationViewHolder>(CelebrationDiffCallback()) {

    private var items: List<EventWithDateOption> = emptyList()

    /**
     * Invoked by celebrateIfNeeded when a celebrate holder is created; it must be assigned before
     * the first such holder exists, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var celebrate: () -> Unit

    /**
     * Invoked when a row without a date is clicked, so it must be assigned before any such click
     * can happen.
     */
    lateinit var clickOnNoDate: () -> Unit

    /**
     * Fed to the date formatter when building celebrate-row titles; nothing here rebinds rows, so
     * a new value only shows on rows bound afterwards.
     */
    var query = ""

    /**
     * Flipped to true right after celebrate runs, so the callback fires at most once until this is
     * reset to false.
     */
    var celebrated = false

    /**
     * While true, celebrateIfNeeded skips the callback and leaves celebrated unchanged.
     */
    var loaded = false

    /**
     * submitList diffs the new list against the current one with CelebrationDiffCallback in the
     * background and then replaces currentList, which is what every bind and getItemViewType read.
     */
    fun setItems(items: List<EventWithDateOption>) {
        this.items = items
        submitList(items)
    }

    /**
     * Inner so that holders reach the adapter's formatter, callbacks, flags and currentList; each
     * subclass implements bind by pulling its own item by position.
     */
    abstract inner class BaseCelebrationViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        abstract fun bind()

        // Celebration types: 1 = birthday, 2 = anniversary, 3 = death, anything else = custom
        protected fun formatDate(date: LocalDate, celebration: Long) = when {
            celebration == 1L -> dataSheetDateUtils.formatBirthdayDate(date)
            celebration == 2L -> dataSheetDateUtils.formatAnniversaryDate(date)
            celebration == 3L -> dataSheetDateUtils.formatDeathDate(date)
            else -> dataSheetDateUtils.formatEventDate(date)
        }

        /**
         * Same type mapping as formatDate, but for dates that carry only a month and day; e.g.
         * type 2 goes to formatAnniversaryMonthDay, and type 7 goes to formatEventMonthDay.
         */
        protected fun formatMonthDay(month: MonthDay, celebration: Long) = when {
            celebration == 1L -> dataSheetDateUtils.formatBirthdayMonthDay(month)
            celebration == 2L -> dataSheetDateUtils.formatAnniversaryMonthDay(month)
            celebration == 3L -> dataSheetDateUtils.formatDeathMonthDay(month)
            else -> dataSheetDateUtils.formatEventMonthDay(month)
        }
    }

    /**
     * Base of the celebrate layouts used when an item's next date is today; subclasses supply the
     * three text views, and each one shown calls celebrateIfNeeded from init.
     */
    abstract inner class DateEventViewHolder(private val binding: ViewBinding) :
        BaseCelebrationViewHolder(binding) {

        abstract val titleView: TextView

        abstract val dateView: TextView

        abstract val labelView: TextView

        /**
         * Runs from holder init, so it fires when a holder is created, not on each bind; because
         * celebrated lives on the adapter, three rows due today still produce one callback.
         */
        protected fun celebrateIfNeeded() {
            if (!celebrated && !loaded) {
                celebrate.invoke()
                celebrated = true
            }
        }

        /**
         * Type 1 shows an age and every other type shows a year count; e.g. ageIfTurning 30 with
         * type 2 becomes formatYearCount(30).
         */
        private fun formatLabel(value: Int, celebration: Long) = when {
            celebration == 1L -> dataSheetDateUtils.formatAgeInYears(value)
            celebration == 2L -> dataSheetDateUtils.formatYearCount(value)
            celebration == 3L -> dataSheetDateUtils.formatYearCount(value)
            else -> dataSheetDateUtils.formatYearCount(value)
        }

        /**
         * Titles are built from query: types 1 to 3 pass only query to formatPersonName, while
         * other types combine the option name with query.
         */
        private fun formatTitle(celebration: Long, title: String) = when {
            celebration == 1L -> dataSheetDateUtils.formatPersonName(query)
            celebration == 2L -> dataSheetDateUtils.formatPersonName(query)
            celebration == 3L -> dataSheetDateUtils.formatPersonName(query)
            else -> dataSheetDateUtils.formatEventForPerson(title, query)
        }

        /**
         * Reads its item at bindingAdapterPosition, so it must run while the holder is bound. A
         * full date shows the label, a month-day hides it, and a date of any other kind leaves the
         * views as they were.
         */
        override fun bind() {
            currentList[bindingAdapterPosition].apply {
                val celebration = event.eventTypeId
                when (val temporal = event.date) {
                    is LocalDate -> {
                        // A missing ageIfTurning gives an empty label, but the label view is still
                        // made visible.
                        val label = event.ageIfTurning?.let {
                            formatLabel(it, celebration!!)
                        } ?: ""
                        // eventTypeId must be non-null for dated items; the !! throws
                        // NullPointerException otherwise.
                        val dateString = formatDate(temporal, celebration!!)
                        labelView.visibility = View.VISIBLE
                        labelView.text = label
                        titleView.text = formatTitle(celebration, option.name)
                        dateView.text = dateString
                    }
                    is MonthDay -> {
                        val dateString = formatMonthDay(temporal, celebration!!)
                        // Visibility is set in both branches because a recycled holder keeps
                        // whatever its previous item left.
                        labelView.visibility = View.GONE
                        titleView.text = formatTitle(celebration, option.name)
                        dateView.text = dateString
                    }
                }
            }
        }
    }

    /**
     * Base of the layouts for items whose next date is not today, including items with no date at
     * all; three subclasses only map four text views, and the custom one adds styling before
     * delegating.
     */
    abstract inner class CountdownViewHolder(private val viewBinding: ViewBinding) :
        BaseCelebrationViewHolder(viewBinding) {

        abstract val binding: ViewBinding

        abstract val ageView: TextView

        abstract val nextView: TextView

        abstract val startView: TextView

        abstract val countDownView: TextView

        /**
         * Only type 1 has its own next-date wording; types 2 and 3 and every other value share
         * formatNextAnniversaryDate.
         */
        private fun formatDateLabel(date: LocalDate, celebration: Long) = when {
            celebration == 1L -> dataSheetDateUtils.formatNextBirthdayDate(date)
            celebration == 2L -> dataSheetDateUtils.formatNextAnniversaryDate(date)
            celebration == 3L -> dataSheetDateUtils.formatNextAnniversaryDate(date)
            else -> dataSheetDateUtils.formatNextAnniversaryDate(date)
        }

        /**
         * Same split as formatLabel: an age for type 1 and a year count for everything else.
         */
        private fun formatCountLabel(count: Int, celebration: Long) = when {
            celebration == 1L -> dataSheetDateUtils.formatAgeInYears(count)
            celebration == 2L -> dataSheetDateUtils.formatYearCount(count)
            celebration == 3L -> dataSheetDateUtils.formatYearCount(count)
            else -> dataSheetDateUtils.formatYearCount(count)
        }

        /**
         * Forwards to the adapter's clickOnNoDate callback.
         */
        private fun onItemClicked(adapter: CelebrationAdapter, view: View) =
            adapter.clickOnNoDate.invoke()

        /**
         * Branches on event.date: a full date fills all four views, a month-day hides the age, and
         * anything else, null included, shows the choose-date prompt.
         */
        override fun bind() {
            currentList[bindingAdapterPosition].apply {
                val nextOption = event.date
                val nextDate = event.nextDate
                val celebration = event.eventTypeId

                // Cleared first because holders are recycled: otherwise a listener left by a
                // no-date item would fire on a row that now has a date. Only the else branch sets
                // a listener again.
                itemView.setOnClickListener(null)
                if (nextOption is LocalDate) {
                    // event.date supplies the start date shown, while event.nextDate, when
                    // present, feeds the next-date label.
                    val dateString = formatDate(nextOption, celebration!!)
                    val label = nextDate?.let { current ->
                        formatDateLabel(current, celebration)
                    } ?: ""
                    val age = event.ageIfTurning?.let {
                        formatCountLabel(it, celebration)
                    } ?: ""

                    // A null daysRemaining counts as 0. The plural form is chosen by the count,
                    // and the same count is then substituted into it; e.g. 5 picks the form for 5
                    // and is formatted into it.
                    val count = event.daysRemaining ?: 0
                    val countText = binding.root.context.resources.getQuantityString(
                        R.plurals.countdown,
                        count
                    )

                    // Shown again here because the no-date branch may have hidden these views for
                    // an earlier item in this holder.
                    nextView.visibility = View.VISIBLE
                    ageView.visibility = View.VISIBLE
                    countDownView.visibility = View.VISIBLE

                    startView.text = dateString
                    nextView.text = label
                    ageView.text = age
                    // The plural string is the format pattern, filled in with the count
                    countDownView.text = String.format(
                        dataSheetDateUtils.locale,
                        countText,
                        count
                    )

                } else if (nextOption is MonthDay) {
                    val dateString = formatMonthDay(nextOption, celebration!!)
                    val label = nextDate?.let { current ->
                        formatDateLabel(current, celebration)
                    } ?: ""

                    val count = event.daysRemaining ?: 0
                    val countText = binding.root.context.resources.getQuantityString(
                        R.plurals.countdown,
                        count
                    )

                    // For a month-day, the age line ends up hidden and its text is not updated,
                    // while the next-date and countdown views stay visible.
                    nextView.visibility = View.VISIBLE
                    ageView.visibility = View.VISIBLE
                    ageView.visibility = View.GONE
                    countDownView.visibility = View.VISIBLE

                    startView.text = dateString
                    nextView.text = label
                    countDownView.text = String.format(
                        dataSheetDateUtils.locale,
                        countText,
                        count
                    )
                } else {
                    // No date known yet
                    nextView.visibility = View.GONE
                    ageView.visibility = View.GONE

                    // The start view carries the prompt, and the countdown gets a fixed
                    // placeholder instead of a number.
                    startView.text = itemView.context.getString(R.string.choose_date)
                    countDownView.text = "??"

                    // Only rows without a date become clickable; the listener reaches the adapter
                    // through this@CelebrationAdapter.
                    itemView.setOnClickListener { v ->
                        onItemClicked(this@CelebrationAdapter, v)
                    }
                }
            }
        }
    }

    /**
     * Countdown holder for any type other than 1 to 3, tinted with the option's own icon and
     * colour.
     */
    inner class CustomCountdownViewHolder(override val binding: TextItemBinding) :
        CountdownViewHolder(binding) {

        override val ageView = binding.tvCustomAge
        override val startView = binding.tvCustomStart
        override val nextView = binding.tvCustomNext
        override val countDownView = binding.tvCustomCountDown

        /**
         * Styling runs before super.bind, which then sets the texts and visibility.
         * Color.parseColor throws IllegalArgumentException if option.color is not a parseable
         * colour string.
         */
        override fun bind() {
            currentList[bindingAdapterPosition].apply {
                val option = this.option
                val icon = option.icon(itemView)
                val color = Color.parseColor(option.color)

                binding.fifthText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                binding.fifthText.setTextColor(color)
                binding.fifthText.text = option.name

                binding.tvCustomCountDown.setTextColor(color)

                // The !! throws if the calendar drawable cannot be loaded.
                val calendarIcon = ContextCompat.getDrawable(itemView.context, R.drawable.calendar)!!
                val wrapped = DrawableCompat.wrap(calendarIcon)
                DrawableCompat.setTint(wrapped, color)

                // One tinted drawable instance is set on all three views.
                binding.tvCustomStart.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null)
                binding.tvCustomNext.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null)
                binding.tvCustomAge.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapped, null, null, null)
            }

            super.bind()
        }
    }

    /**
     * Countdown holder for type 1; it only maps views, and all behaviour comes from
     * CountdownViewHolder.
     */
    inner class BirthdayCountdownViewHolder(override val binding: StatsBinding) :
        CountdownViewHolder(binding) {
            override val ageView: TextView = binding.tvBirthdayAge
            override val startView: TextView = binding.tvBirthdayBorn
            override val nextView: TextView = binding.tvBirthdayNext
            override val countDownView: TextView = binding.tvBirthdayCountDown
    }

    /**
     * Countdown holder for type 2, mapping this layout's four views.
     */
    inner class AnniversaryCountdownViewHolder(override val binding: DetailsBinding) :
        CountdownViewHolder(binding) {
            override val ageView: TextView = binding.tvAnniversaryAge
            override val startView: TextView = binding.tvAnniversaryStart
            override val nextView: TextView = binding.tvAnniversaryNext
            override val countDownView: TextView = binding.tvAnniversaryCountDown
    }

    /**
     * Countdown holder for type 3, mapping this layout's four views.
     */
    inner class DeathCountdownViewHolder(override val binding: ToolbarBinding) :
        CountdownViewHolder(binding) {
            override val ageView: TextView = binding.tvDeathTime
            override val startView: TextView = binding.tvDeathDate
            override val nextView: TextView = binding.tvDeathNext
            override val countDownView: TextView = binding.tvDeathCountDown
    }

    /**
     * Celebrate holder for types other than 1 to 3. Like the custom countdown, it styles with the
     * option's icon and colour, then calls super.bind so the base texts are set last.
     */
    inner class DsCustomCelebrateViewHolder(val binding: ImageTextRowBinding) :
        DateEventViewHolder(binding) {

        override val labelView: TextView = binding.tvDsCustomCelebrateAge
        override val dateView: TextView = binding.tvDsCustomCelebrateStart
        override val titleView: TextView = binding.tvDsCustomCelebrate

        /**
         * Runs once per created holder; celebrateIfNeeded itself keeps the callback to a single
         * run.
         */
        init {
            celebrateIfNeeded()
        }

        override fun bind() {
            currentList[bindingAdapterPosition].apply {
                val option = this.option
                val icon = option.icon(itemView)
                val color = Color.parseColor(option.color)

                binding.fourthText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icon,
                    null,
                    null,
                    null
                )
                binding.fourthText.setTextColor(color)
                binding.fourthText.text = option.name

                val calendarIcon = ContextCompat.getDrawable(itemView.context, R.drawable.calendar)!!
                val wrappedIcon = DrawableCompat.wrap(calendarIcon)

                DrawableCompat.setTint(wrappedIcon, color)

                binding.tvDsCustomCelebrateAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    wrappedIcon,
                    null,
                    null,
                    null
                )
                binding.tvDsCustomCelebrate.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    wrappedIcon,
                    null,
                    null,
                    null
                )
                binding.tvDsCustomCelebrateStart.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    wrappedIcon,
                    null,
                    null,
                    null
                )

                super.bind()
            }
        }
    }

    /**
     * Celebrate holder for type 1; its label shows the age.
     */
    inner class BirthdayCelebrateViewHolder(val binding: ImageTextItemBinding) :
        DateEventViewHolder(binding) {
            override val labelView: TextView = binding.tvBirthdayAge
            override val dateView: TextView = binding.tvBirthdayBorn
            override val titleView: TextView = binding.tvBirthdayCelebrate

            init {
                celebrateIfNeeded()
            }
    }

    /**
     * Celebrate holder for type 2; its label shows a year count.
     */
    inner class AnniversaryCelebrateViewHolder(val binding: SummaryBinding) :
        DateEventViewHolder(binding) {
            override val labelView: TextView = binding.tvAnniversaryCelebrateAge
            override val dateView: TextView = binding.tvAnniversaryCelebrateStart
            override val titleView: TextView = binding.tvAnniversaryCelebrate

            init {
                celebrateIfNeeded()
            }
    }

    /**
     * Celebrate holder for type 3; its label shows a year count.
     */
    inner class DeathRecurrenceViewHolder(val binding: ImageHeaderBinding) :
        DateEventViewHolder(binding) {
            override val labelView: TextView = binding.tvDeathTime
            override val dateView: TextView = binding.tvDeathDateRecurrence
            override val titleView: TextView = binding.tvDeathRecurrence

            init {
                celebrateIfNeeded()
            }
    }

    /**
     * Counts currentList, the same list that bind and getItemViewType read, so all three agree
     * after each submitList.
     */
    override fun getItemCount() =
        currentList.size

    // Items whose next date is today get the "celebrate" layout of their type
    override fun getItemViewType(position: Int) =
        currentList[position].let { item ->
            when (item.event.eventTypeId) {
                // Example: a type 2 item whose nextDate equals today maps to R.layout.summary,
                // otherwise to R.layout.details. A null nextDate never equals today, so undated
                // items always get a countdown layout. LocalDate.now() is read on every call, so a
                // row rebound after midnight can change type.
                1L -> if (item.event.nextDate == LocalDate.now()) R.layout.item_image_text_itemview else R.layout.stats
                2L -> if (item.event.nextDate == LocalDate.now()) R.layout.summary else R.layout.details
                3L -> if (item.event.nextDate == LocalDate.now()) R.layout.item_image_header else R.layout.item_toolbar
                else -> if (item.event.nextDate == LocalDate.now()) R.layout.item_image_text_row else R.layout.item_text_view
            }
        }

    /**
     * Each viewType is a layout id from getItemViewType, and the else branch receives
     * R.layout.item_text_view. Bindings are inflated unattached because RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                R.layout.details -> AnniversaryCountdownViewHolder(DetailsBinding.inflate(inflater, parent, false))
                R.layout.item_image_text_itemview -> BirthdayCelebrateViewHolder(ImageTextItemBinding.inflate(inflater, parent, false))
                R.layout.item_image_text_row -> DsCustomCelebrateViewHolder(ImageTextRowBinding.inflate(inflater, parent, false))
                R.layout.item_image_header -> DeathRecurrenceViewHolder(ImageHeaderBinding.inflate(inflater, parent, false))
                R.layout.stats -> BirthdayCountdownViewHolder(StatsBinding.inflate(inflater, parent, false))
                R.layout.summary -> AnniversaryCelebrateViewHolder(SummaryBinding.inflate(inflater, parent, false))
                R.layout.item_toolbar -> DeathCountdownViewHolder(ToolbarBinding.inflate(inflater, parent, false))
                else -> CustomCountdownViewHolder(TextItemBinding.inflate(inflater, parent, false))
            }
        }

    /**
     * The position argument goes unused, since each holder looks up its item by
     * bindingAdapterPosition.
     */
    override fun onBindViewHolder(holder: BaseCelebrationViewHolder, position: Int) {
        holder.bind()
    }
}
