/*
 * Turns a list of DateItem into editable date rows, each with three numeric fields, the separators
 * between them, a year switch and a delete button. getItemViewType picks a layout id from the
 * item's option id, and onCreateViewHolder inflates the matching binding and holder. On every
 * bind, a holder orders its fields from the adapter-wide datePattern and then sets up the year
 * switch. The code here never writes back into the list: each keystroke, switch change or delete
 * click is passed, with the row position, to one of five lateinit callbacks, which the owner must
 * assign before rows are bound or clicked. Each holder records the text watchers it adds, so a
 * rebind replaces them instead of adding more.
 */
package app.datefields

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import app.ui.binding.FormRowAltBinding
import app.ui.binding.FormRowBinding
import app.ui.binding.ProfileRowBinding
import app.ui.binding.SettingsFormBinding
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import kotlin.math.roundToInt

/**
 * Adapta la lista de fechas (DateItem) al RecyclerView.
 * Elige el layout según la opción (Nacimiento, Aniversario, Fallecimiento, Personalizada)
 * y en cada vista conecta los campos (día, mes, año), el interruptor para mostrar el año
 * y el botón de borrar, para avisar mediante callbacks cuando el usuario cambia algo.
 */
class DateFieldsAdapter(private val datePattern: String) :
    ListAdapter<DateItem, DateFieldsAdapter.DateFieldViewHolder>(
        DateItemDiffCallback()
    ) {

    /**
     * Called with the row's absoluteAdapterPosition when its delete control is clicked. Like the
     * other four callbacks, it must be assigned before its first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRemoveEvent: (Int) -> Unit
    /**
     * Receives the row position and the parsed day, or null when the field is empty or not a whole
     * number. It fires after every edit of the day field, so typing "12" calls it twice, first
     * with 1 and then with 12.
     */
    lateinit var onDayChangeEvent: (Int, Int?) -> Unit
    /**
     * Same contract as the day callback, for whichever field holds the month in the current
     * pattern order.
     */
    lateinit var onMonthChangeEvent: (Int, Int?) -> Unit
    /**
     * Same contract for the year field. Because the value is parsed as it is typed, a year arrives
     * digit by digit: typing 1999 reports 1, 19, 199 and then 1999.
     */
    lateinit var onYearChangeEvent: (Int, Int?) -> Unit
    /**
     * Receives the row position and the switch state. It also fires during bind when the item's
     * stored isYearVisible differs from the state the reused switch already had.
     */
    lateinit var isYearVisibleChangeEvent: (Int, Boolean) -> Unit

    /**
     * Tells submitList how to match old and new items: by option for identity, and by option id
     * for content.
     */
    class DateItemDiffCallback : DiffUtil.ItemCallback<DateItem>() {
        override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem): Boolean {
            return isSameDateItem(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem): Boolean {
            return isSameDateValue(oldItem, newItem)
        }

        /**
         * Two items are the same row when their options are equal according to equals.
         */
        fun isSameDateItem(oldItem: DateItem, newItem: DateItem): Boolean {
            return oldItem.option == newItem.option
        }

        /**
         * Only option.id is compared, so items whose day, month, year or isYearVisible differ
         * still count as unchanged. DiffUtil therefore does not rebind their rows for those
         * differences.
         */
        fun isSameDateValue(oldItem: DateItem, newItem: DateItem): Boolean {
            return oldItem.option.id == newItem.option.id
        }
    }

    /**
     * Base holder for all four row layouts. Subclasses only expose their views through the
     * getters; all pattern, watcher and switch logic lives here. Because it is an inner class, it
     * reads the adapter's datePattern, currentList and callbacks directly.
     */
    abstract inner class DateFieldViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        protected abstract fun getYearSwitch(): SwitchMaterial
        protected abstract fun getFirstInput(): EditText
        protected abstract fun getSecondInput(): EditText
        protected abstract fun getThirdInput(): EditText
        protected abstract fun getFirstSeparator(): android.widget.TextView
        protected abstract fun getSecondSeparator(): android.widget.TextView
        protected abstract fun getThirdSeparator(): android.widget.TextView

        /**
         * Run by onBindViewHolder each time the row is bound or rebound. Every subclass calls
         * bindFieldsForPattern before bindSwitchListener, so the fields are filled before the
         * switch hides any of them.
         */
        abstract fun bind()

        // The watchers the last bind added; a rebind removes them before adding its own.
        private val watchers = mutableListOf<Pair<EditText, TextWatcher>>()

        /**
         * Adds the watcher and records the field and watcher as a pair, so the next
         * bindFieldsForPattern can detach exactly these listeners.
         */
        private fun EditText.addWatcher(watcher: TextWatcher) {
            addTextChangedListener(watcher)
            watchers.add(this to watcher)
        }

        /**
         * Configura los campos según el formato de fecha:
         * - Ordena los campos (día/mes/año) según el formato
         * - Maneja el cambio de focus automático entre campos
         * - Notifica cambios mediante callbacks
         * - Actualiza separadores según el formato de fecha
         */
        protected fun bindFieldsForPattern() {
            // Detaching comes first because RecyclerView reuses holders. Without it, a rebound row
            // would keep the old watchers, report every keystroke several times and possibly to a
            // stale position, and the setText calls below would fire them with the stored values.
            watchers.forEach { (field, watcher) -> field.removeTextChangedListener(watcher) }
            watchers.clear()
            // The pattern lists are rebuilt from string resources of the item view's context on
            // every bind, then compared with datePattern by exact string equality.
            val dayMonthPatterns = listOf(
                itemView.getContext().getString(app.R.string.date_pattern_dd_mm),
                itemView.getContext().getString(app.R.string.date_pattern_dd_mmm),
                itemView.getContext().getString(app.R.string.date_pattern_dmmm)
            )
            val monthDayPatterns = listOf(
                itemView.getContext().getString(app.R.string.date_pattern_mm_dd),
                itemView.getContext().getString(app.R.string.date_pattern_mmm_dd),
                itemView.getContext().getString(app.R.string.date_pattern_mmm_ddd)
            )
            val fullDatePatterns = listOf(
                itemView.getContext().getString(app.R.string.date_pattern_yyyymmdd),
                itemView.getContext().getString(app.R.string.date_pattern_yyyy_mm_d),
                itemView.getContext().getString(app.R.string.date_pattern_yyyymmd),
                itemView.getContext().getString(app.R.string.date_pattern_yyyy_m_d),
                itemView.getContext().getString(app.R.string.date_pattern_yyyy_m_dd)
            )
            val slashPattern = listOf(itemView.getContext().getString(app.R.string.date_pattern_slash))
            val currentPattern = datePattern
            // The lists are tested in order and the first one containing datePattern wins. A
            // pattern found in none of them leaves the fields with no watchers after the clearing
            // above, so edits in that row reach no callback.
            if (dayMonthPatterns.contains(currentPattern)) {
                showSeparatorAtIndex2()
                bindDayMonthFields()
            } else if (monthDayPatterns.contains(currentPattern)) {
                showSeparatorAtIndex2()
                bindMonthDayFields()
            } else if (fullDatePatterns.contains(currentPattern)) {
                // Year-first patterns take their separator from index 4, the character after four
                // year letters. datePattern must therefore be at least five characters long, or
                // the indexing throws StringIndexOutOfBoundsException.
                bindSeparatorAtIndex4()
                bindFourDigitFields()
            } else if (slashPattern.contains(currentPattern)) {
                // The slash pattern uses the same day, month, year field order and simply sets
                // both visible separators to a slash.
                showSlashSeparator()
                bindDayMonthFields()
            }
        }

        /**
         * Sets only the first two separators; the third keeps whatever its layout or an earlier
         * bind gave it.
         */
        private fun showSlashSeparator() {
            setSeparatorText("/")
        }

        /**
         * Campos en orden día, mes, año: rellena los valores guardados, mueve el foco
         * al completar 2 dígitos y avisa de cada cambio.
         */
        private fun bindDayMonthFields() {
            // Inside the anonymous watchers, this refers to the watcher, so the adapter is
            // captured under its own name.
            val adapter = this@DateFieldsAdapter

            getFirstInput().apply {
                // setText runs before this field's watchers are attached, so showing the stored
                // day neither moves focus nor calls onDayChangeEvent. A null day shows as an empty
                // field.
                setText(adapter.currentList[bindingAdapterPosition].day?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Focus moves only when the text is exactly two characters long, for
                        // example after typing 1 and then 2. Any other length, including longer
                        // text, leaves focus where it is.
                        if (s?.length == 2) {
                            getSecondInput().requestFocus()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                // Kept separate from the focus watcher. The position is read when the callback
                // runs, not at bind time, so it follows moved rows; it is
                // RecyclerView.NO_POSITION, which is -1, if the row is no longer bound.
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        // Parsing examples: "07" gives 7, while "" or "-" gives null.
                        adapter.onDayChangeEvent.invoke(bindingAdapterPosition, s.toString().toIntOrNull())
                    }
                })
            }

            getSecondInput().apply {
                setText(adapter.currentList[bindingAdapterPosition].month?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Focus jumps to the year only while the year field is visible. With the
                        // year switch off, the month is the last field and focus stays on it.
                        if (getThirdInput().visibility == View.VISIBLE && s?.length == 2) {
                            getThirdInput().requestFocus()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        adapter.onMonthChangeEvent.invoke(bindingAdapterPosition, s.toString().toIntOrNull())
                    }
                })
            }

            getThirdInput().apply {
                // The year is the last field in this order, so it has only the change callback and
                // no focus jump.
                setText(adapter.currentList[bindingAdapterPosition].year?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        adapter.onYearChangeEvent.invoke(bindingAdapterPosition, s.toString().toIntOrNull())
                    }
                })
            }
        }

        /**
         * Campos en orden mes, día, año, con hints de mes y día.
         */
        private fun bindMonthDayFields() {
            val adapter = this@DateFieldsAdapter

            // Month-first order. The first field gets the month hint, the same two-digit focus
            // jump and reports to onMonthChangeEvent instead of the day callback.
            getFirstInput().apply {
                hint = this.getContext().getString(app.R.string.month_field)
                setText(adapter.currentList[bindingAdapterPosition].month?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s?.length == 2) {
                            getSecondInput().requestFocus()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        adapter.onMonthChangeEvent.invoke(
                            bindingAdapterPosition,
                            s.toString().toIntOrNull()
                        )
                    }
                })
            }

            getSecondInput().apply {
                // Hints are set here and in bindFourDigitFields, but not in bindDayMonthFields, so
                // day-first rows keep the hints from their layout.
                hint = this.getContext().getString(app.R.string.day)
                setText(adapter.currentList[bindingAdapterPosition].day?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Same rule as in day-first order: focus passes to the year only when the
                        // year field is shown.
                        if (getThirdInput().visibility == View.VISIBLE && s?.length == 2) {
                            getThirdInput().requestFocus()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        adapter.onDayChangeEvent.invoke(
                            bindingAdapterPosition,
                            s.toString().toIntOrNull()
                        )
                    }
                })
            }

            getThirdInput().apply {
                // The year is again the last field, so it has only the change callback.
                setText(adapter.currentList[bindingAdapterPosition].year?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        adapter.onYearChangeEvent.invoke(
                            bindingAdapterPosition,
                            s.toString().toIntOrNull()
                        )
                    }
                })
            }
        }

        /**
         * Campos en orden año, mes, día: el año admite 4 dígitos y al completarlos
         * pasa el foco al mes; el día admite 2 dígitos.
         */
        private fun bindFourDigitFields() {
            val adapter = this@DateFieldsAdapter

            getFirstInput().apply {
                hint = this.getContext().getString(app.R.string.year_field)
                setText(adapter.currentList[bindingAdapterPosition].year?.toString() ?: "")
                // Assigning filters replaces any filters set in the layout. The limit of four
                // characters is also the length that triggers the focus jump below, so a full year
                // both stops input and moves on.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // For patterns starting with 'y', the year switch hides this first field.
                        // The visibility check keeps a hidden year from passing focus to the
                        // month.
                        if (visibility == View.VISIBLE) {
                            if (s?.length == 4) {
                                getSecondInput().requestFocus()
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        adapter.onYearChangeEvent.invoke(
                            bindingAdapterPosition,
                            s.toString().toIntOrNull()
                        )
                    }
                })
            }

            // The month sits in the middle and passes focus to the day at two characters. When
            // formatChar is 'y', onSwitchToggled hides the first field, never the third.
            getSecondInput().apply {
                setText(adapter.currentList[bindingAdapterPosition].month?.toString() ?: "")
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s?.length == 2) {
                            getThirdInput().requestFocus()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        adapter.onMonthChangeEvent.invoke(
                            bindingAdapterPosition,
                            s.toString().toIntOrNull()
                        )
                    }
                })
            }

            getThirdInput().apply {
                hint = this.getContext().getString(app.R.string.day)
                setText(adapter.currentList[bindingAdapterPosition].day?.toString() ?: "")
                // Caps the day at two characters, so a third typed digit is rejected and the
                // reported day stays between 0 and 99.
                filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
                addWatcher(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        adapter.onDayChangeEvent.invoke(
                            bindingAdapterPosition,
                            s.toString().toIntOrNull()
                        )
                    }
                })
            }
        }

        /**
         * Used for year-first patterns whose index-4 character matches
         * date_separator_slash_dot_dis. It makes all three separators visible, including the
         * third, and gives each its own resource string.
         */
        private fun bindSegmentLabels() {
            getThirdSeparator().visibility = View.VISIBLE
            getFirstSeparator().text = itemView.getContext().getString(
                app.R.string.date_separator_slash_dot_dis)
            getSecondSeparator().text = itemView.getContext().getString(app.R.string.date_separator_dot)
            getThirdSeparator().text = itemView.getContext().getString(
                app.R.string.date_separator_dot_dis)
        }

        /**
         * The counterpart for a match with date_separator_slash_padded: it also shows the third
         * separator and sets all three texts from the slash resources.
         */
        private fun bindAlternateLabels() {
            getThirdSeparator().visibility = View.VISIBLE
            getFirstSeparator().text = itemView.getContext().getString(
                app.R.string.date_separator_slash_padded)
            getSecondSeparator().text = itemView.getContext().getString(app.R.string.date_separator_slash)
            getThirdSeparator().text = itemView.getContext().getString(
                app.R.string.date_separator_slash_padded_end
            )
        }

        /**
         * Writes the same text to the first two separators only; the third separator's text and
         * visibility are left as they were.
         */
        private fun setSeparatorText(text: String) {
            listOf(getFirstSeparator(), getSecondSeparator()).forEach {
                it.text = text
            }
        }

        private fun bindSeparatorAtIndex4() {
            // Example: for a pattern such as "yyyy.MM.dd", index 4 is '.', which goes to
            // setSeparatorText unless it equals one of the two resource strings. Since separator
            // is a single character, only a one-character resource can ever match.
            val separator = datePattern[4].toString()
            when (separator) {
                itemView.getContext().getString(app.R.string.date_separator_slash_dot_dis) -> {
                    bindSegmentLabels()
                }

                itemView.getContext().getString(app.R.string.date_separator_slash_padded) -> {
                    bindAlternateLabels()
                }

                else -> {
                    setSeparatorText(separator)
                }
            }
        }

        /**
         * Example: for "dd/MM" the character at index 2 is '/', and both separators show it. A
         * pattern shorter than three characters throws here.
         */
        private fun showSeparatorAtIndex2() {
            setSeparatorText(datePattern[2].toString())
        }

        protected fun bindSwitchListener() {
            val adapter = this@DateFieldsAdapter
            // Only the first pattern character decides which field the switch controls: 'y' means
            // the year is the first field, and anything else means it is the third.
            val formatChar = adapter.datePattern[0]
            // Setting a new listener replaces the one from the previous bind. The text watchers,
            // by contrast, need the explicit removal done in bindFieldsForPattern.
            this@DateFieldViewHolder.getYearSwitch()
                .setOnCheckedChangeListener { _, isChecked ->
                    onSwitchToggled(formatChar, this, adapter, isChecked)
                }
            // A reused row shows this item's choice; a change runs the listener above.
            getYearSwitch().isChecked = adapter.currentList[bindingAdapterPosition].isYearVisible
        }

        /**
         * Shows or hides the year field and the separator next to it, then reports the new state.
         * Example: with formatChar 'd' and isChecked false, the third field and the second
         * separator become GONE, and the second field gets IME_ACTION_DONE, so the keyboard offers
         * done instead of next.
         */
        private fun onSwitchToggled(
            formatChar: Char,
            holder: DateFieldViewHolder,
            adapter: DateFieldsAdapter,
            isChecked: Boolean
        ) {
            // For year-first rows, the second field's IME action is left unchanged.
            if (formatChar == 'y') {
                holder.getFirstInput().visibility = if (isChecked) View.VISIBLE else View.GONE
                holder.getFirstSeparator().visibility = if (isChecked) View.VISIBLE else View.GONE
            } else {
                holder.getThirdInput().visibility = if (isChecked) View.VISIBLE else View.GONE
                holder.getSecondSeparator().visibility = if (isChecked) View.VISIBLE else View.GONE
                holder.getSecondInput().imeOptions =
                    if (isChecked) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
            }
            // The position is read when the toggle happens. This call also runs during bind
            // whenever restoring the stored state actually changes the switch.
            adapter.isYearVisibleChangeEvent.invoke(holder.bindingAdapterPosition, isChecked)
        }
    }

    /**
     * Vista de Nacimiento (opción 1). Inflado con formulario_de_perfil.xml.
     */
    inner class BirthdayViewHolder(binding: FormRowAltBinding) :
        DateFieldViewHolder(binding) {

        /**
         * Views are taken from the binding once, when the holder is created, and reused for every
         * item the holder shows later.
         */
        private val yearSwitch: SwitchMaterial = binding.switchBirthdayYear
        private val firstInput: EditText = binding.etBirthdayOne
        private val secondInput: EditText = binding.etBirthdayTwo
        private val thirdInput: EditText = binding.etBirthdayThree
        private val firstSeparator: android.widget.TextView = binding.tvBirthdaySeparatorOne
        private val secondSeparator: android.widget.TextView = binding.tvBirthdaySeparatorTwo
        private val thirdSeparator: android.widget.TextView = binding.tvBirthdaySeparatorThree

        override fun getYearSwitch(): SwitchMaterial = yearSwitch
        override fun getFirstInput(): EditText = firstInput
        override fun getSecondInput(): EditText = secondInput
        override fun getThirdInput(): EditText = thirdInput
        override fun getFirstSeparator() = firstSeparator
        override fun getSecondSeparator() = secondSeparator
        override fun getThirdSeparator() = thirdSeparator

        init {
            // The click listener is set once per holder, not on each bind, so the position is
            // looked up at click time. It uses absoluteAdapterPosition, while the field callbacks
            // use bindingAdapterPosition.
            binding.clearButton.setOnClickListener {
                onRemoveEvent.invoke(absoluteAdapterPosition)
            }
        }

        /**
         * Plain two-step bind with no styling that depends on the option.
         */
        override fun bind() {
            bindFieldsForPattern()
            bindSwitchListener()
        }
    }

    /**
     * Vista de Aniversario (opción 2). Inflado con fila_de_formulario.xml.
     */
    inner class AnniversaryViewHolder(binding: FormRowBinding) :
        DateFieldViewHolder(binding) {

        /**
         * Same view wiring as the birthday row, taken from the anniversary binding's ids.
         */
        private val yearSwitch: SwitchMaterial = binding.switchAnniversaryYear
        private val firstInput: EditText = binding.etAnniversaryOne
        private val secondInput: EditText = binding.etAnniversaryTwo
        private val thirdInput: EditText = binding.etAnniversaryThree
        private val firstSeparator: android.widget.TextView = binding.tvAnniversarySeparatorOne
        private val secondSeparator: android.widget.TextView = binding.tvAnniversarySeparatorTwo
        private val thirdSeparator: android.widget.TextView = binding.tvAnniversarySeparatorThree

        override fun getYearSwitch(): SwitchMaterial = yearSwitch
        override fun getFirstInput(): EditText = firstInput
        override fun getSecondInput(): EditText = secondInput
        override fun getThirdInput(): EditText = thirdInput
        override fun getFirstSeparator() = firstSeparator
        override fun getSecondSeparator() = secondSeparator
        override fun getThirdSeparator() = thirdSeparator

        init {
            // Same delete wiring, here through the layout's clear view.
            binding.clear.setOnClickListener {
                onRemoveEvent.invoke(absoluteAdapterPosition)
            }
        }

        /**
         * Plain two-step bind, identical to the birthday row.
         */
        override fun bind() {
            bindFieldsForPattern()
            bindSwitchListener()
        }
    }

    /**
     * Vista de Fallecimiento (opción 3). Inflado con fila_de_formulario_de_ajustes.xml.
     */
    inner class DeathViewHolder(binding: SettingsFormBinding) :
        DateFieldViewHolder(binding) {

        /**
         * Same view wiring, taken from the death-date binding's ids.
         */
        private val yearSwitch: SwitchMaterial = binding.switchDeathYear
        private val firstInput: EditText = binding.etDeathOne
        private val secondInput: EditText = binding.etDeathTwo
        private val thirdInput: EditText = binding.etDeathThree
        private val firstSeparator: android.widget.TextView = binding.tvDeathSeparatorOne
        private val secondSeparator: android.widget.TextView = binding.tvDeathSeparatorTwo
        private val thirdSeparator: android.widget.TextView = binding.tvDeathSeparatorThree

        override fun getYearSwitch(): SwitchMaterial = yearSwitch
        override fun getFirstInput(): EditText = firstInput
        override fun getSecondInput(): EditText = secondInput
        override fun getThirdInput(): EditText = thirdInput
        override fun getFirstSeparator() = firstSeparator
        override fun getSecondSeparator() = secondSeparator
        override fun getThirdSeparator() = thirdSeparator

        init {
            // In this layout, the delete action is attached to backButton.
            binding.backButton.setOnClickListener {
                onRemoveEvent.invoke(absoluteAdapterPosition)
            }
        }

        /**
         * Plain two-step bind, identical to the other fixed-option rows.
         */
        override fun bind() {
            bindFieldsForPattern()
            bindSwitchListener()
        }
    }

    /**
     * Vista personalizada (opciones extra). Inflado con fila_perfil.xml.
     * Además del layout del campo, aquí se aplica el color según el tipo de campo:
     * el icono, la etiqueta, el interruptor y el botón de borrar cambian de color
     * y de icono según cuál sea la fecha (usando el color de la opción y el del tema).
     */
    inner class CustomViewHolder(private val binding: ProfileRowBinding) :
        DateFieldViewHolder(binding) {

        /**
         * Same view wiring. The holder also keeps the whole binding, because bind restyles the
         * label, the clear button and the switch.
         */
        private val yearSwitch: SwitchMaterial = binding.switchCustomYear
        private val firstInput: EditText = binding.etCustomOne
        private val secondInput: EditText = binding.etCustomTwo
        private val thirdInput: EditText = binding.etCustomThree
        private val firstSeparator: android.widget.TextView = binding.tvCustomSeparatorOne
        private val secondSeparator: android.widget.TextView = binding.tvCustomSeparatorTwo
        private val thirdSeparator: android.widget.TextView = binding.tvCustomSeparatorThree

        override fun getYearSwitch(): SwitchMaterial = yearSwitch
        override fun getFirstInput(): EditText = firstInput
        override fun getSecondInput(): EditText = secondInput
        override fun getThirdInput(): EditText = thirdInput
        override fun getFirstSeparator() = firstSeparator
        override fun getSecondSeparator() = secondSeparator
        override fun getThirdSeparator() = thirdSeparator

        init {
            // Same delete wiring, through the clear view; bind also recolors this view.
            binding.clear.setOnClickListener {
                onRemoveEvent.invoke(absoluteAdapterPosition)
            }
        }

        /**
         * The fields and the switch are set up first, exactly as in the other rows, and the
         * option-based styling is applied after them.
         */
        override fun bind() {
            bindFieldsForPattern()
            bindSwitchListener()

            // The styling depends on the item's option, so it is reapplied on every bind; a reused
            // row never keeps the previous option's colors or icon.
            val option = currentList[bindingAdapterPosition].option
            val icon = option.icon(itemView)
            // parseColor throws IllegalArgumentException when option.color is not a color string
            // it recognises.
            val color = Color.parseColor(option.color)
            // The surface color comes from the theme attribute flattenedColor, resolved against
            // the item view.
            val surfaceColor = MaterialColors.getColor(itemView, app.R.attr.flattenedColor)

            // The first matching state set wins: disabled (-state_enabled) uses the surface color,
            // and enabled uses the option color.
            binding.clear.imageTintList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                intArrayOf(
                    surfaceColor,
                    color
                )
            )

            // The option icon goes in the start slot, so it moves to the right in right-to-left
            // layouts. The null arguments clear the top, end and bottom drawables.
            binding.labelFour.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon,
                null,
                null,
                null
            )
        
            binding.labelFour.setTextColor(color)
            binding.labelFour.text = option.name

            // The theme accent color is used for the thumb while the switch is off.
            val thumbSelectedColor = MaterialColors.getColor(itemView, app.R.attr.accentColor)

            // An unchecked thumb takes the accent color and a checked thumb the option color, so
            // the option color shows only when the year is visible.
            binding.switchCustomYear.thumbTintList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    thumbSelectedColor,
                    color
                )
            )

            val trackUnselectedColor =
                MaterialColors.getColor(itemView, app.R.attr.flattenedColor)

            // setAlphaComponent keeps the RGB values and replaces only the alpha byte. 137.70001f
            // rounds to 138 of 255 for the checked track, and 81.6f rounds to 82 for the unchecked
            // track.
            val brightenedColor = ColorUtils.setAlphaComponent(color, 137.70001f.roundToInt())
            val adjustedTrackColor = ColorUtils.setAlphaComponent(trackUnselectedColor, 81.6f.roundToInt())

            // Unchecked track: flattened color at alpha 82. Checked track: option color at alpha
            // 138.
            binding.switchCustomYear.trackTintList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(
                    adjustedTrackColor,
                    brightenedColor
                )
            )
        }
    }

    /**
     * The layout id doubles as the view type, so each type maps to one layout and one holder
     * class. Ids 1, 2 and 3 have fixed layouts; every other option id, for example 4, uses
     * profile_row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].option.id) {
            1L -> app.R.layout.form_row_alt
            2L -> app.R.layout.form_row
            3L -> app.R.layout.settings_form
            else -> app.R.layout.profile_row
        }
    }

    /**
     * Según el tipo de vista (viewType) crea el ViewHolder correspondiente inflando su layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateFieldViewHolder {
        // The bindings below inflate with attachToRoot false, because RecyclerView attaches item
        // views itself.
        val inflater = LayoutInflater.from(parent.context)

        // Must handle every layout id that getItemViewType can return; each branch pairs a binding
        // class with its holder.
        when (viewType) {
            app.R.layout.form_row_alt -> {
                val binding = FormRowAltBinding.inflate(inflater, parent, false)
                return BirthdayViewHolder(binding)
            }

            app.R.layout.form_row -> {
                val binding = FormRowBinding.inflate(inflater, parent, false)
                return AnniversaryViewHolder(binding)
            }

            app.R.layout.settings_form -> {
                val binding = SettingsFormBinding.inflate(inflater, parent, false)
                return DeathViewHolder(binding)
            }

            app.R.layout.profile_row -> {
                val binding = ProfileRowBinding.inflate(inflater, parent, false)
                return CustomViewHolder(binding)
            }

            else -> {
                // Any other view type gets the settings_form layout and a DeathViewHolder.
                val binding = SettingsFormBinding.inflate(inflater, parent, false)
                return DeathViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: DateFieldViewHolder, position: Int) {
        // The holder reads its own item from currentList through bindingAdapterPosition, so the
        // position argument is not passed on.
        holder.bind()
    }
}
