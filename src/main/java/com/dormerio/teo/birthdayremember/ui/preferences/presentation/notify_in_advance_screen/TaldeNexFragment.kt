/*
 * Hosts a Compose screen for advance birthday notifications inside a fragment view, and drives a
 * three-step flow through flags in the view model's state. Tapping the add button turns
 * notificationEnabled on, which shows a number picker. Choosing a value stores it, hides that
 * picker and turns isLoading on, which opens a Material time picker. Confirming a time turns
 * isLoading off and showDialog on, which shows a contact filter selector whose save calls
 * saveAdvanceNotification. Each dismiss or cancel handler along the way clears its flag and calls
 * resetToAllContacts.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation.notify_in_advance_screen

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.taldenex.NotificationRow
import app.taldenex.TaldeNexViewModel
import app.taldenex.ShowAddNotificationButton
import app.taldenex.ShowContactFilterSelector
import app.taldenex.ShowNumberPickerField
import app.taldenex.ShowToolbar
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeHostBinding
import java.time.LocalTime
import app.ui.theme.BirthdayReminderTheme
import theme.dimens
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher

@AndroidEntryPoint
class TaldeNexFragment : HiltNotifyInAdvanceFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws if it is read
     * outside that window.
     */
    private var _binding: ComposeHostBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the state flags survive configuration changes and a
     * half-finished flow is still on screen after rotation.
     */
    private val viewModel: TaldeNexViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ComposeHostBinding.inflate(inflater, container, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        // Forward is false here, so the shared-axis motion runs in reverse when the fragment is
        // popped.
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        binding.composeView.apply {
            // Ties disposal to the fragment's view lifecycle rather than the fragment's own, so
            // each recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                BirthdayReminderTheme {
                    // Collects only while the view lifecycle is at least STARTED, and each new
                    // state recomposes everything below.
                    val uiState by viewModel.stateFlow.collectAsStateWithLifecycle()

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                        ) {

                            ShowToolbar(
                                modifier = Modifier.fillMaxWidth()
                            )

                            // In the Box the column is drawn after the toolbar. The offset moves
                            // it down by barHeight without changing its measured size, so the rows
                            // start below the toolbar.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(MaterialTheme.dimens.screenPadding)
                                    .verticalScroll(rememberScrollState())
                                    .offset(y = MaterialTheme.dimens.barHeight),

                                verticalArrangement = Arrangement.spacedBy(
                                    MaterialTheme.dimens.itemSpacing
                                ),
                                horizontalAlignment = Alignment.Start
                            ) {

                                // One row per entry in contacts. Selecting a day schedules an
                                // alarm for that row's notificationId.
                                uiState.contacts.forEach { advance ->
                                    NotificationRow(
                                        onDaySelected = {
                                            viewModel.scheduleAlarm(advance.notificationId!!)
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .defaultMinSize(minHeight = MaterialTheme.dimens.barHeight),
                                        item = advance,
                                    )
                                }

                                // The Spacer is itself a column child, so spacedBy adds
                                // itemSpacing on both sides of it. The gap between the last row
                                // and the button is therefore itemSpacing + sectionSpacing +
                                // itemSpacing.
                                Spacer(
                                    modifier = Modifier
                                        .height(
                                            MaterialTheme.dimens.sectionSpacing
                                        )
                                )

                                // Alignment.End on this child overrides the column's Start
                                // alignment for the button only.
                                ShowAddNotificationButton(
                                    onClick = { viewModel.setNotificationEnabled(true) },
                                    modifier = Modifier.align(Alignment.End)
                                )
                            }
                        }

                        // --- Hojas / Diálogos ---
                        if (uiState.notificationEnabled) {
                            // Choosing a value hides this sheet and sets isLoading in one step,
                            // which hands control to the time picker launched below.
                            ShowNumberPickerField(
                                dismissSheet = {
                                    viewModel.setNotificationEnabled(false)
                                    viewModel.resetToAllContacts()
                                },
                                onDaysChange = { days ->
                                    viewModel.setAdvanceMinutes(days)
                                    viewModel.setNotificationEnabled(false)
                                    viewModel.setLoading(true)
                                }
                            )
                        }

                        if (uiState.isLoading) {
                            // Shown once each time the flag turns on; both picker buttons and a
                            // dismissal clear the flag.
                            LaunchedEffect(Unit) { showTimePicker() }
                        }

                        if (uiState.showDialog) {
                            // Save is the only exit that keeps the chosen groups. Dismiss and
                            // cancel both restore all contacts before hiding the dialog.
                            ShowContactFilterSelector(
                                onDismiss = {
                                    viewModel.setShowDialog(false)
                                    viewModel.resetToAllContacts()
                                },
                                onSave = {
                                    viewModel.setShowDialog(false)
                                    viewModel.saveAdvanceNotification()
                                },
                                onCancel = {
                                    viewModel.setShowDialog(false)
                                    viewModel.resetToAllContacts()
                                },
                                toggleGroup = viewModel::toggleGroup,
                                selectedGroups = uiState.contactFilter,
                                filter = viewModel::setContactFilter,
                                filterInclusiveGroups = uiState.groups,
                                filterExclusiveGroups = uiState.selectedGroups
                            )
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference after the view is gone, so this fragment does not hold the old view
        // hierarchy while it sits on the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, so each one logs another
        // screen view.
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Aplica padding superior
        applyTopPadding(view)

        // Makes the whole view move as one unit in the shared-axis transition instead of animating
        // its children separately.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)
        // The enter transition waits until the first frame has been laid out. Without doOnPreDraw
        // starting it, the transition would stay postponed.
        postponeEnterTransition()

        view.doOnPreDraw { startPostponedEnterTransition() }

    }

    /**
     * The top padding is set, not added. Repeated inset dispatches therefore overwrite it and
     * never stack. For example, a 24px status bar and a 56px toolbar give 80px. Before Android 11
     * only the toolbar height is applied.
     */
    private fun applyTopPadding(view: View) {
        val toolbarHeight = resources.getDimensionPixelSize(com.dormerio.teo.birthdayremember.R.dimen.abc_action_bar_default_height_material)
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val systemTopInset = bars.top
                val topPadding = systemTopInset + toolbarHeight
                v.setPadding(v.paddingLeft, topPadding, v.paddingRight, v.paddingBottom)
                // Returns the insets unconsumed, so child views still receive them.
                insets
            }
        } else {
            view.setPadding(view.paddingLeft, toolbarHeight, view.paddingRight, view.paddingBottom)
        }
    }

    private fun showTimePicker() {
        val isSystem24Hour: Boolean = DateFormat.is24HourFormat(requireContext())
        // Follows the device's 12/24-hour setting, so the picker's clock matches the system clock.
        val clockFormat: Int = if (isSystem24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

        // The picker opens at the current hour and minute.
        val localTime = LocalTime.now()
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(clockFormat)
            .setHour(localTime.hour)
            .setMinute(localTime.minute)
            .setTitleText(getString(R.string.set_time_for_notify_dialog_title))
            .build()

        picker.addOnPositiveButtonClickListener {
            // Obtenemos la hora seleccionada
            val hourOfDay = picker.hour
            val minute = picker.minute
            // Seconds are fixed at zero, so the stored time is a whole minute.
            val selectedTime = LocalTime.of(hourOfDay, minute,  0)

            viewModel.setTime(selectedTime)
            viewModel.setLoading(false)
            // Clearing isLoading before setting showDialog removes the picker's trigger, so the
            // next recomposition does not reopen it while the filter dialog appears.
            viewModel.setShowDialog(true)
        }

        picker.addOnNegativeButtonClickListener {
            viewModel.setLoading(false)
            viewModel.resetToAllContacts()
        }
        // Covers back press and a tap outside the picker, which do not fire the negative button.
        picker.addOnCancelListener {
            viewModel.setLoading(false)
            viewModel.resetToAllContacts()
        }

        // The picker is shown through the activity's fragment manager under the tag "TimePicker",
        // not this fragment's child manager.
        picker.show(requireActivity().supportFragmentManager, "TimePicker")
    }
}
