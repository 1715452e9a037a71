/*
 * Builds the notification settings screen by hosting a Compose view inside an inflated binding and
 * wiring it to a fragment-scoped AlarmTimeViewModel. The Compose screen collects the view model's
 * UI state and calls back into the fragment to open a Material time picker. Each way the picker
 * closes reports back to the same view model. The binding exists only between onCreateView and
 * onDestroyView. onViewCreated adds top padding and holds the enter transition until the first
 * frame is about to draw.
 */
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
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.ComposeScreenBinding
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.transition.MaterialSharedAxis
import java.time.LocalTime
import app.ui.theme.BirthdayReminderTheme
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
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
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * outside the view lifecycle.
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
        // Both transitions slide along the Y axis; the boolean picks the forward direction for
        // entering and the backward direction for returning.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        requireBinding().composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down with the view rather than with the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collection pauses while the view lifecycle is below STARTED, so a backgrounded
                // screen does not keep consuming state.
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
        // Dropping the reference keeps the fragment from holding a destroyed view tree while it
        // sits on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, so returning to this screen counts as a new view.
        AnalyticsEvents.logScreenView(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowPadding(view)
        // Makes the whole root animate as one unit in the shared-axis transition instead of
        // animating its children separately.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // Wait for the first draw before running the enter transition
        postponeEnterTransition()
        // The listener removes itself after the first pre-draw, so the postponed transition is
        // started exactly once.
        OneShotPreDrawListener.add(view) {
            startPostponedEnterTransition()
        }

    }

    private fun applyWindowPadding(view: View) {
        val padding = resources.getDimensionPixelSize(R.dimen.normal_margin)
        // On Android 11 and above the padding follows the live system bar insets; on older
        // versions only the fixed margin is applied.
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                applyTopInsets(padding, v, windowInsets)
            }
            // Returning here keeps the fixed padding below from overwriting what the insets
            // listener sets.
            return
        }
        view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
    }

    private fun showTimePicker() {
        val isSystem24Hour = DateFormat.is24HourFormat(requireContext())
        // The picker opens at the current clock time, not at any previously saved notification
        // time.
        val contactTime = LocalTime.now()

        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (isSystem24Hour) 1 else 0)
            .setHour(contactTime.hour)
            .setMinute(contactTime.minute)
            .setTitleText(getString(R.string.select_notification_time))
            .build()

        timePicker.addOnPositiveButtonClickListener { _ ->
            val selectedTime = LocalTime.of(
                timePicker.hour,
                timePicker.minute,
                0
            )
            // The chosen time is passed on before setEnabled(false), the same call the negative
            // and cancel paths make.
            viewModel.updateTime(selectedTime)
            viewModel.setEnabled(false)
        }

        timePicker.addOnNegativeButtonClickListener { _ ->
            viewModel.setEnabled(false)
        }

        timePicker.addOnCancelListener { _ ->
            viewModel.setEnabled(false)
        }

        timePicker.show(requireActivity().supportFragmentManager, "TimePicker")
    }

}

/**
 * Adds the inset's top to the fixed margin, so with top = 63 and normal_margin = 16 px the top
 * padding becomes 79 px; left, right and bottom padding are kept.
 */
private fun applyTopInsets(padding: Int, v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    // The padding is rebuilt from the fixed margin on every dispatch, so repeated inset passes do
    // not stack.
    val newPadding = insets.top + padding
    v.setPadding(v.paddingLeft, newPadding, v.paddingRight, v.paddingBottom)
    // The insets are returned unconsumed, so child views still receive them.
    return windowInsets
}
