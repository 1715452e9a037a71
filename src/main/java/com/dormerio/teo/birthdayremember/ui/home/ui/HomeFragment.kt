/*
 * Shows the home list and the group chips, and sends taps to search, filter, the menu sheet and a
 * person's detail screen. onCreateView inflates the binding and wires the toolbar and adapter
 * callbacks. onViewCreated then collects two view-model flows while the view is at least STARTED:
 * uiState feeds the adapter, and filteredEvents rebuilds the chips. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.events.HomeEventAdapter
import app.notifications.scheduling.AnalyticsEvents
import app.ui.binding.MainScreenBinding
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity
import com.google.android.material.chip.Chip
import events.EventsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The home tab: upcoming events by next date, a chip per group, and the search and filter
 * actions. Its view model lives on the home back-stack entry, so FilterBottomSheet shares it.
 */
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Injected during onAttach by the base class, so it is ready before onCreateView sets its
     * click callback.
     */
    @Inject
    lateinit var personListAdapter: HomeEventAdapter

    private var _binding: MainScreenBinding? = null
    /**
     * Throws if read outside the view's lifetime; getTomorrowView checks _binding first to avoid
     * that.
     */
    private val binding get() = _binding!!

    /**
     * Lazy because the nav controller is reachable only once the fragment is attached; the lookup
     * throws if home_fragment is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.home_fragment)
    }

    /**
     * Both the owner and the factory use the back-stack entry, so the view model's saved state
     * comes from that entry; the activity is passed to HiltViewModelFactory as its context.
     */
    private val viewModel: EventsViewModel by viewModels(
        { backStackEntry },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainScreenBinding.inflate(inflater, container, false)
        binding.toolbar.inflateMenu(R.menu.home_menu)
        // Casts the host to MainActivity, so any other host throws ClassCastException on tap.
        binding.toolbar.setNavigationOnClickListener { (requireActivity() as MainActivity).toggleMenuSheet() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.home_menu_search -> {
                    findNavController().navigate(R.id.action_homeFragment_to_searchFragment)
                    true
                }
                R.id.home_menu_filter -> {
                    findNavController().navigate(R.id.action_homeFragment_to_filterBottomSheet)
                    true
                }
                else -> false
            }
        }
        // The second callback argument is ignored; only the person id and shouldShowAds=true go to
        // the detail screen.
        personListAdapter.onEventClicked = { personId, _ ->
            findNavController().navigate(
                R.id.action_homeFragment_to_dataSheetFragment,
                bundleOf("personId" to personId, "shouldShowAds" to true)
            )
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = personListAdapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The inner collectors are cancelled when the view drops below STARTED and launched
            // again on the next start, so they never touch a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Every emission hides the progress indicator, so it is visible only until the
                    // first list arrives.
                    viewModel.uiState.collect { events ->
                        binding.progressIndicator.isVisible = false
                        personListAdapter.submitEvents(events)
                    }
                }
                launch {
                    // Each emission clears and rebuilds all chips, so chips never pile up across
                    // updates.
                    viewModel.filteredEvents.collect { groups ->
                        binding.chipGroup.removeAllViews()
                        groups.forEach { group ->
                            val groupId = group.id
                            val chip = Chip(requireContext()).apply {
                                text = group.name
                                isCheckable = true
                                // A chip is checked when its group id equals timeWindow's current
                                // value, read once here; chips are redrawn only when
                                // filteredEvents emits.
                                isChecked = groupId == viewModel.timeWindow.value
                                setOnClickListener { viewModel.setTimeWindow(groupId) }
                            }
                            binding.chipGroup.addView(chip)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter belongs to the fragment, not the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * The first row under the "tomorrow" header, for the tutorial to point at; null when nobody
     * has an event tomorrow or the row is not laid out.
     */
    fun getTomorrowView(): View? {
        // The header is matched by its localized title. Example: a header at position 3 gives the
        // holder at position 4 if it is laid out; a header at the last position finds no holder
        // and gives null.
        val header = getString(R.string.calendar_grouptype_tomorrow)
        val index = personListAdapter.currentList.indexOfFirst { it.title == header }
        if (index < 0 || _binding == null) return null
        return binding.recyclerView.findViewHolderForAdapterPosition(index + 1)?.itemView
    }
}
