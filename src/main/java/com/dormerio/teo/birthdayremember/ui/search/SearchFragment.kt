/*
 * Runs a search screen: each edit of the text field sends the full query to SearchViewModel, whose
 * results flow is collected while the view is started and passed to the injected HomeEventAdapter.
 * Tapping an event sets elevation-scale exit and reenter transitions, hides the system bars and
 * navigates to a data sheet with a shared-element transition. The binding exists only between
 * onCreateView and onDestroyView. The enter transition waits for the first pre-draw, and then the
 * input takes focus and asks for the keyboard.
 */
package com.dormerio.teo.birthdayremember.ui.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.events.HomeEventAdapter
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.hideSystemBarsIfVisible
import app.notifications.scheduling.isAndroid11OrHigher
import app.ui.binding.SearchListBinding
import decoration.SpacingItemDecoration
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    private var binding: SearchListBinding? = null
    /**
     * checkNotNull throws IllegalStateException when this is read before onCreateView or after
     * onDestroyView, so only use it while the view exists.
     */
    private val requireBinding get() = checkNotNull(binding)

    @Inject
    lateinit var eventAdapter: HomeEventAdapter

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        binding = SearchListBinding.inflate(inflater, container, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        setupInsets()

        // Both view and eventId are force-unwrapped, so the adapter must pass non-null values or
        // the click throws NullPointerException.
        eventAdapter.onEventClicked = { eventId, view ->
            exitTransition = MaterialElevationScale(false).apply {
                duration = 300L
            }
            reenterTransition = MaterialElevationScale(true).apply {
                duration = 300L
            }
            val window = requireActivity().window
            window.hideSystemBarsIfVisible(requireBinding.root)
            val extras = FragmentNavigatorExtras(view!! to getString(R.string.transition_shared_element))
            try {
                val action =
                    SearchFragmentDirections.actionSearchFragmentToDataSheetFragment(
                        eventId!!, true
                    )
                // navigate throws IllegalArgumentException when the current destination no longer
                // has this action, such as a second tap after navigation started, and the catch
                // ignores that case.
                findNavController().navigate(action, extras)
            } catch (_: IllegalArgumentException) {
                // Navigation already left this destination
            }
        }

        requireBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = eventAdapter
            addItemDecoration(SpacingItemDecoration())
            setHasFixedSize(true)
        }

        requireBinding.input.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(input: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The whole current text is sent on every change, not just the edited part, so
                    // clearing the field sends an empty string.
                    viewModel.setQuery(input.toString())
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on return, so the
            // adapter is not updated while the screen is stopped. The scope belongs to the view
            // lifecycle, so it ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { eventList ->
                    eventAdapter.submitEvents(eventList)
                }
            }
        }

        return requireBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the data sheet, so one visit can
        // log more than one screen view.
        AnalyticsEvents.logScreenView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives the view, so it is detached before the
        // binding is dropped to stop it holding the old RecyclerView.
        requireBinding.recyclerView.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postponeEnterTransition()

        // The listener fires once, just before the first frame is drawn, so the transition starts
        // only after the list has been laid out.
        OneShotPreDrawListener.add(view) { startPostponedEnterTransition() }

        requireBinding.input.apply {
            // post defers this until the view is attached, because showSoftInput can be ignored
            // for a view that is not yet in a window.
            post {
                requireBinding.input.requestFocus()
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(requireBinding.input, InputMethodManager.SHOW_IMPLICIT)
            }
        }

    }

    /**
     * On Android 11 or higher adds the status bar height to the top padding of the root view and the
     * navigation bar height to the bottom padding of the list
     * */
    private fun setupInsets() {
        if (isAndroid11OrHigher()) {
            // Sets top padding to the status bar inset plus ml_m. For example, a 24px bar and a
            // 16px dimension give 40px. Padding is replaced, not added, so repeated inset passes
            // do not grow it.
            ViewCompat.setOnApplyWindowInsetsListener(requireBinding.root) { view, insets ->
                val margin =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top + resources.getDimensionPixelSize(
                        R.dimen.ml_m
                    )
                view.updatePadding(
                    top = margin
                )
                // The insets are returned unconsumed, so the RecyclerView listener still receives
                // them.
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(requireBinding.recyclerView) { view, insets ->
                val margin =
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + resources.getDimensionPixelSize(
                        R.dimen.margin_sixty
                    )
                view.updatePadding(
                    bottom = margin
                )
                insets
            }
        }
    }
}
