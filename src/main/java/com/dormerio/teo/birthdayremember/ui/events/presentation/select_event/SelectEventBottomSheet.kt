/*
 * A bottom sheet lists events in a RecyclerView; tapping one stores its id under
 * "event_selected_id" in the previous back stack entry's saved state and dismisses the sheet. Its
 * close button is visible during loading or error and invisible once loaded, and tapping it opens
 * the add-custom-events deep link. The binding exists only between onCreateView and onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.select_event

import state.UiState.LoadingState
import selectevent.EventsAdapter
import selectevent.SelectEventArgs
import decoration.SpacingItemDecoration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.collectInFragment
import app.ui.binding.ImageListBinding
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class SelectEventBottomSheet : SelectEventBottomSheetBase() {

    private var binding: ImageListBinding? = null

    private val viewModel: SelectEventViewModel by viewModels()
    private val args: SelectEventArgs by navArgs()

    /**
     * Throws if called while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): ImageListBinding = binding!!

    // Hands the chosen event id back to the previous screen.
    private fun closeWithEventId(eventId: Long) {
        val previousEntry = findNavController().previousBackStackEntry
        // With no previous entry the id is dropped, but the sheet still dismisses.
        previousEntry?.savedStateHandle?.set("event_selected_id", eventId)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageListBinding.inflate(inflater, container, false)
        // The click callback receives the tapped event's id.
        val eventAdapter = EventsAdapter(args.eventDisplayed) {
            closeWithEventId(it)
        }
        collectInFragment(viewModel.events) {
            // Each emitted list replaces the adapter's contents.
            eventAdapter.submitList(it)
        }
        collectInFragment(viewModel.state) {
            when (it) {
                is LoadingState.Loading -> {
                    requireBinding().closeButton.visibility = View.VISIBLE
                }

                is LoadingState.Error -> {
                    requireBinding().closeButton.visibility = View.VISIBLE
                }

                is LoadingState.Loaded -> {
                    requireBinding().closeButton.visibility = View.INVISIBLE
                }
            }
        }
        requireBinding().list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = eventAdapter

            addItemDecoration(SpacingItemDecoration())
        }
        requireBinding().closeButton.setOnClickListener {
            openAddCustomEvents(it)
        }
        // Throws if the dialog or its window is null.
        val window = dialog?.window!!
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.navigationBars())
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the binding is cleared, because requireBinding would throw afterwards.
        requireBinding().list.adapter = null
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The screen view is logged when the fragment is destroyed, not when it opens.
        AnalyticsEvents.logScreenView(this@SelectEventBottomSheet)
    }

    private fun openAddCustomEvents(view: View) {
        // The navigation graph must declare this deep link, or navigate throws.
        val request =
            Uri.parse("birthdayreminder://birthdays.example/add-custom-events")
        findNavController().navigate(request)
    }
}
