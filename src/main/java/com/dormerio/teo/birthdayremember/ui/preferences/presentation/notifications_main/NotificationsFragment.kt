package com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.P1_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.ComposeScreenBinding
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.timepicker.e_2
import e8.o_2
import java.time.LocalTime
import app.ui.theme.BirthdayReminderTheme
import app.notifications.scheduling.AnalyticsEvents
import utils.isAndroid11OrHigher
import v1.D0_2
import v1.L_2
import v1.c0_2
import v1.g0_2
import app.alarm.settings.AlarmTimeViewModel

/**
 * Fragment for notification preferences using Jetpack Compose UI.
 *
 * This fragment hosts the Compose-based notifications settings screen and manages:
 * - TimePicker for notification time selection
 * - Top padding from the system window insets
 * - Postponed enter transition until the first draw
 *
 */
class NotificationsFragment : HiltNotificationsMainFragment() {

    private var binding: ComposeScreenBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; calling it outside that window throws.
     */
    private fun requireBinding(): ComposeScreenBinding = binding!!

    // ViewModel
    private val viewModel: AlarmTimeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeScreenBinding.inflate(inflater, container, false)
        Q1(o_2(1, true))
        Z1(o_2(1, false))
        requireBinding().composeView.apply {
            // Sets how the Compose content is disposed relative to the fragment's view lifecycle.
            setViewCompositionStrategy(P1_2.c_2.b)
            setContent {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                BirthdayReminderTheme {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colors.surface
                    ) {
                        NotificationsScreen(
                            state = uiState,
                            viewModel = viewModel,
                            onShowTimePicker = { showTimePicker() }
                        )
                    }
                }
            }
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied before the first draw so the screen's top padding is already set when the enter
        // transition runs.
        applyWindowPadding(view)
        g0_2.c(view as ViewGroup, true)

        // Wait for the first draw before running the enter transition
        postponeEnterTransition()
        L_2.a(view) {
            startPostponedEnterTransition()
        }

    }

    private fun applyWindowPadding(view: View) {
        val padding = resources.getDimensionPixelSize(R.dimen.normal_margin)
        // On Android 11 or higher the top padding follows the window insets; older versions get
        // only the fixed margin, with no inset added.
        if (isAndroid11OrHigher()) {
            c0_2.D0(view) { v, windowInsets ->
                applyTopInsets(padding, v, windowInsets)
            }
            return
        }
        view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
    }

    private fun showTimePicker() {
        val isSystem24Hour = DateFormat.is24HourFormat(requireContext())
        // The picker opens at the current time, not at the saved notification time.
        val contactTime = LocalTime.now()

        val timePicker = e_2.d_2()
            .m(if (isSystem24Hour) 1 else 0)
            .k(contactTime.hour)
            .l(contactTime.minute)
            .n(getString(R.string.select_notification_time))
            .j()

        // A confirmed pick stores the chosen hour and minute with seconds set to zero, then calls
        // setEnabled(false), as the other two listeners also do.
        timePicker.I2 { _ ->
            val selectedTime = LocalTime.of(
                timePicker.K2(),
                timePicker.L2(),
                0
            )
            viewModel.updateTime(selectedTime)
            viewModel.setEnabled(false)
        }

        timePicker.H2 { _ ->
            viewModel.setEnabled(false)
        }

        timePicker.G2 { _ ->
            viewModel.setEnabled(false)
        }

        // Shown through the activity's fragment manager under the tag "TimePicker".
        timePicker.x2(requireActivity().supportFragmentManager, "TimePicker")
    }

}

/**
 * Adds the inset's b value to the fixed margin, so with b = 63 and normal_margin = 16 px the top
 * padding becomes 79 px; left, right and bottom padding are kept.
 */
private fun applyTopInsets(padding: Int, v: View, windowInsets: D0_2): D0_2 {
    val insets = windowInsets.f(D0_2.l_2.g())
    val newPadding = insets.b + padding
    v.setPadding(v.paddingLeft, newPadding, v.paddingRight, v.paddingBottom)
    // Returns the insets unchanged, so this listener does not consume them.
    return windowInsets
}
