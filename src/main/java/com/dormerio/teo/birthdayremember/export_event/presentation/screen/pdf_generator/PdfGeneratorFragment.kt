/*
 * Shows the PDF generator screen as a Compose view inside a fragment. onCreateView reads two
 * formatters from the injected DateUtils and passes them to PdfGeneratorContent, together with the
 * view model's lifecycle-aware UI state, its capture flow and its event handler. The content
 * reports a route back, and the fragment turns that route into navigation to the ready screen.
 * onViewCreated pads the root for the system bars and holds the enter transition until the first
 * draw.
 */
package com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_generator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.isAndroid11OrHigher
import app.ui.theme.BirthdayReminderTheme
import com.dormerio.teo.birthdayremember.R
import javax.inject.Inject
import pdf2.PdfGeneratorContent
import pdf2.PdfGeneratorViewModel
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat

class PdfGeneratorFragment : HiltPdfGeneratorFragment() {

    @Inject lateinit var dateUtils: DateUtils

    val viewModel by viewModels<PdfGeneratorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // dateUtils must already be injected by this point, or the lateinit access throws.
        val dateFormatter = dateUtils.formatter
        val timeFormatter = dateUtils.getPatternFormatter()
        return ComposeView(
            context = requireContext(),
        ).apply {
            // The composition is released when the fragment's view is destroyed, even if the
            // fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BirthdayReminderTheme {
                    PdfGeneratorContent(
                        state = viewModel.uiState.collectAsStateWithLifecycle().value,
                        flow = viewModel.captureFlow,
                        onEvent = remember(viewModel) { viewModel::onEvent },
                        onNavigateTo = remember(this@PdfGeneratorFragment) { { route -> navigateToReady(this@PdfGeneratorFragment, route) } },
                        fullDateFormat = dateFormatter,
                        yearDateFormat = timeFormatter,
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyTopPadding(view)
        // The root is marked as a transition group so it animates as one unit in fragment
        // transitions.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // Keep the entry transition blocked until the new screen has been drawn.
        postponeEnterTransition()
        OneShotPreDrawListener.add(view) {
            startPostponedEnterTransition()
        }
    }

    private fun applyTopPadding(view: View) {
        val topPadding = resources.getDimensionPixelSize(R.dimen.top_padding)
        if (isAndroid11OrHigher()) {
            // The padding is recomputed on each inset dispatch. For example, a 16px dimension plus
            // a 24px status bar gives 40px.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(v.paddingLeft, topPadding + insets.top, v.paddingRight, v.paddingBottom)
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        } else {
            view.setPadding(view.paddingLeft, topPadding, view.paddingRight, view.paddingBottom)
        }
    }

    private fun navigateToReady(
        fragment: PdfGeneratorFragment,
        route: String,
    ) {
        val action = PdfGeneratorFragmentDirections.actionToPdfReadyFragment(route)
        fragment.findNavController().navigate(action, navOptions())
    }

    private fun navOptions() =
        navOptions {
            // Removing any existing ready screen, inclusively, keeps repeated navigation from
            // stacking duplicates.
            popUpTo(R.id.pdfReadyFragment) {
                inclusive = true
            }
        }
}
