/*
 * Shows CalendarViewModel's month grid and selected day. monthEvents emits the month, the grid
 * days and the events keyed by day; these fill the title and the grid adapter. selectedDayEvents
 * fills the lower list and the empty-day footer. Taps in the grid go back to the view model: a day
 * of the shown month only selects it, while a day from a neighbouring month first turns the month.
 * Both flows are collected only while the view is at least STARTED, and the adapters and binding
 * are released in onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.events.HomeEventAdapter
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.DateUtils
import app.ui.binding.ControlsPanelBinding
import calendar.CalendarAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The calendar tab: a 42-day month grid with previous and next month, and the events of the
 * selected day in any year. An event opens the data sheet; the add button opens add-person on the
 * selected day.
 */
@AndroidEntryPoint
class CalendarFragment : Hilt_CalendarFragment() {

    @Inject
    lateinit var calendarAdapter: CalendarAdapter

    @Inject
    lateinit var personListAdapter: HomeEventAdapter

    @Inject
    lateinit var displayHelper: DateUtils

    private var _binding: ControlsPanelBinding? = null
    private val binding get() = _binding!!

    private val viewModel: CalendarViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ControlsPanelBinding.inflate(inflater, container, false)
        // The weekday labels follow the same first day of week as the grid.
        val firstDay = viewModel.firstDayOfWeek()
        // Seven labels, one per grid column. Index 0 is firstDay, and each later index adds a day,
        // wrapping round the week; with Monday first, index 6 is Sunday.
        listOf(
            binding.statusView, binding.timeView, binding.durationView, binding.artistView,
            binding.albumView, binding.trackView, binding.countView
        ).forEachIndexed { index, label: TextView ->
            label.text = firstDay.plus(index.toLong()).getDisplayName(TextStyle.SHORT, displayHelper.locale)
        }

        calendarAdapter.onClickInCurrentMonth = { date -> viewModel.selectDate(date) }
        calendarAdapter.onClickOutCurrentMonth = { position ->
            // A day of the previous or next month turns the grid to that month and selects it.
            val date = calendarAdapter.getDays()[position]
            if (date.isBefore(viewModel.monthEvents.value.first.withDayOfMonth(1))) {
                // Reached when the tapped date is before the first day of the shown month; any
                // other out-of-month date is taken as the next month. While March is shown, 27
                // February goes back and 2 April goes forward.
                viewModel.showPreviousMonth()
            } else {
                viewModel.showNextMonth()
            }
            viewModel.selectDate(date)
        }
        binding.firstRecyclerView.apply {
            // Seven columns, so each row is one week under the seven labels above.
            layoutManager = GridLayoutManager(requireContext(), 7)
            adapter = calendarAdapter
        }

        // A null billingStatus makes the comparison false, so the data sheet then opens as not
        // free. personId!! throws if the adapter reports a null id.
        personListAdapter.onEventClicked = { personId, _ ->
            val free = viewModel.billingStatus.value?.versionCode == 0
            findNavController().navigate(
                CalendarFragmentDirections.actionCalendarFragmentToDataSheetFragment(personId!!, free)
            )
        }
        binding.secondRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = personListAdapter
        }

        binding.firstImageButton.setOnClickListener { viewModel.showPreviousMonth() }
        binding.secondImageButton.setOnClickListener { viewModel.showNextMonth() }
        binding.thirdImageButton.setOnClickListener {
            // Only the day and month of the selected date go to add-person; its year is not
            // passed.
            val date = viewModel.selectedDateState.value
            findNavController().navigate(
                CalendarFragmentDirections.actionCalendarFragmentToNavAdd(date.dayOfMonth, date.monthValue)
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LLLL is the standalone full month name, the form used on its own as a title.
        val monthFormat = DateTimeFormatter.ofPattern("LLLL yyyy", displayHelper.locale)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.monthEvents.collect { (month, days, eventsByDay) ->
                        binding.titleView.text = month.format(monthFormat)
                        // Entries with a null day key are dropped and the keys unwrapped, and null
                        // grid days are filtered the same way, so the adapter receives only real
                        // dates.
                        val daysWithEvents = eventsByDay.filterKeys { it != null }.mapKeys { it.key!! }
                        calendarAdapter.setMonthData(
                            month.monthValue, ArrayList(days.filterNotNull()), daysWithEvents
                        )
                    }
                }
                launch {
                    // The date shown is read from selectedDateState when the list arrives; it is
                    // not carried in the emission.
                    viewModel.selectedDayEvents.collect { events ->
                        showSelectedDay(viewModel.selectedDateState.value, events.isEmpty())
                        personListAdapter.submitEvents(events)
                    }
                }
            }
        }
    }

    private fun showSelectedDay(date: LocalDate, empty: Boolean) {
        binding.subtitleView.text = displayHelper.formatDate(date)
        // The footer is visible exactly when the selected day has no events.
        binding.footerView.isVisible = empty
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.firstRecyclerView.adapter = null
        binding.secondRecyclerView.adapter = null
        _binding = null
    }
}
