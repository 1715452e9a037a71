/*
 * Hosts a Compose screen inside a fragment: the view model's UI state and a date formatter go into
 * ScreenContent, its events go to the view model, and its navigation requests go to the fragment's
 * NavController. onCreateView sets vertical shared-axis transitions and builds the ComposeView.
 * onViewCreated then adds top padding for the system bars and holds the enter transition until the
 * first frame is about to draw.
 */
package com.dormerio.teo.birthdayremember.export_event.presentation.screen.export_event_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.theme.BirthdayReminderTheme
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.isAndroid11OrHigher
import app.eventsearch.EventSearchViewModel
import app.eventsearch.ScreenContent

@AndroidEntryPoint
class ExportEventSelectorFragment : HiltExportEventSelectorFragment() {

    @Inject lateinit var dateUtils: DateUtils

    private val viewModel: EventSearchViewModel by viewModels()

    /**
     * The top padding starts from the spacing_xxxl dimension. When the version check passes, the
     * system bars' top inset is added to it; for example, 64 px of spacing and a 48 px status bar
     * give 112 px.
     */
    private fun topInsetPadding(view: View) {

        val initialTop = resources.getDimensionPixelSize(R.dimen.spacing_xxxl)

        if (isAndroid11OrHigher()) {
            // Each inset dispatch recomputes the padding from initialTop rather than adding to the
            // current padding, so repeated dispatches do not pile up. Returning the insets
            // unchanged leaves them available to child views.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
                val systemBarsInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    v.paddingLeft,
                    systemBarsInsets.top + initialTop,
                    v.paddingRight,
                    v.paddingBottom)
                insets
            }
        } else {
            // Without the listener, only the fixed spacing is applied and the system bar height is
            // ignored.
            view.setPadding(view.paddingLeft, initialTop, view.paddingRight, view.paddingBottom)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        val currentLocale = dateUtils.getPatternFormatter()
        val composeView =
            ComposeView(requireContext()).apply {
                // The composition is tied to the fragment's view rather than the fragment itself.
                // It is disposed when the view is destroyed, even if the fragment stays on the
                // back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    BirthdayReminderTheme {
                        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                        ScreenContent(
                                navigate = { directions: NavDirections ->
                                    findNavController().navigate(directions)
                                },
                                onEvent = viewModel::onAction,
                                formatter = currentLocale,
                                uiState = uiState)
                    }
                }
            }
        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topInsetPadding(view)

        // Marking the root as a transition group makes the shared-axis transition animate it as
        // one unit rather than child by child.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // Postponing until pre-draw lets the composition lay out its first frame before the enter
        // animation starts.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
    }
}
