/*
 * Hosts a Compose screen with a share button. Pressing the button opens the system "create
 * document" picker for a PDF, and the chosen URI goes to the view model's savePdf. The view
 * model's event stream is observed with the composition's lifecycle owner, and snackbar events are
 * shown on the fragment's view. Once the view exists, it gets top padding from the system bar
 * insets plus a fixed dimension, is marked as a transition group and starts the postponed enter
 * transition.
 */
package com.dormerio.teo.birthdayremember.export_event.presentation.screen.pdf_ready

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dormerio.teo.birthdayremember.R
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.NavigationEvent
import app.notifications.scheduling.ObserveAsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarAltTint
import pdfready.PdfReadyViewModel
import pdfready.ShareButton
import app.ui.theme.BirthdayReminderTheme

class PdfReadyFragment : HiltPdfReadyFragment() {
    private val viewModel: PdfReadyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed when the view is destroyed and rebuilt with a new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BirthdayReminderTheme {
                    Surface(
                        color = MaterialTheme.colors.background,
                    ) {
                        val lifecycleOwner = LocalLifecycleOwner.current
                        val events = viewModel.events

                        // Each event is handed to handleNavigationEvent together with this
                        // ComposeView, whose context later resolves snackbar strings.
                        ObserveAsEvents(lifecycleOwner, events) { event ->
                            handleNavigationEvent(this, event)
                        }

                        // The launcher is remembered so it survives recomposition. A null URI
                        // means the picker was dismissed, and then nothing is saved.
                        val pdfLauncher = rememberLauncherForActivityResult(
                            ActivityResultContracts.CreateDocument("application/pdf")
                        ) { uri ->
                            uri?.let { viewModel.savePdf(it) }
                        }

                        ShareButton(
                            onClick = { pdfLauncher.launch("My Birthdays.pdf") },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetsPadding(view)

        // Makes the whole screen animate as one unit during fragment transitions instead of each
        // child separately.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)
        startPostponedEnterTransition()

        view.doOnPreDraw {
            onViewReady()
        }
    }

    // The screen is laid out: its enter transition may run.
    private fun onViewReady() = startPostponedEnterTransition()

    private fun applyWindowInsetsPadding(view: View) {
        val topInset = resources.getDimensionPixelSize(R.dimen.default_top_inset_height)

        // On Android 11 and higher, each inset dispatch sets the padding to the system bar top
        // plus the fixed height. For example, a 24 px status bar and a 16 px dimension give 40 px.
        // The insets are returned unconsumed, so children still receive them. Older versions get
        // only the fixed height.
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top + topInset)
                insets
            }
        } else {
            view.updatePadding(top = topInset)
        }
    }

    private fun handleNavigationEvent(composeView: ComposeView, event: NavigationEvent) {
        when (event) {
            is NavigationEvent.OnNavigateTo -> {
            }

            is NavigationEvent.ShowSnackBar -> {
                // The event carries a string resource id rather than text, so the message is
                // resolved here.
                val message = composeView.context.getString(event.stringId)
                requireView().showSnackbarAltTint(text = message)
            }

            NavigationEvent.OnNavigateUp -> {
            }
        }
    }
}
