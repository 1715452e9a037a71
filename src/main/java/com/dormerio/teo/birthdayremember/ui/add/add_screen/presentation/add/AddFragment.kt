/*
 * Binds the add-person form to a view model scoped to the nav_add graph. Every edit becomes an
 * AddEvent passed to handleScreenEvent: the name field, the date rows, the photo picker and the
 * replies of the two sheets. The view model's uiState flows back into the name field, the avatar
 * and the date list, and its eventFlow drives snackbars and navigation. The sheets reply through
 * the saved state of the add_item_fragment back-stack entry under the two companion keys, which
 * onViewCreated reads and then clears. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.add.add_screen.presentation.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdManager
import app.datefields.DateFieldsAdapter
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.NavigationEvent
import app.notifications.scheduling.collectInFragment
import app.notifications.scheduling.loadAvatar
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.ScrollFormBinding
import com.dormerio.teo.birthdayremember.R
import javax.inject.Inject

/**
 * The add and edit form of a person: name, a photo from the device or an avatar, and the events,
 * each a date with its year shown or hidden. Saving goes to the new person, or back when editing.
 */
class AddFragment : HiltAddFragment() {

    @Inject
    lateinit var adMobHelper: AdManager

    private var _binding: ScrollFormBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Kept by the add graph's entry, so the avatar sheet opened from here reads the same form.
     */
    private val viewModel: AddPersonViewModel by navGraphViewModels(R.id.nav_add) {
        defaultViewModelProviderFactory
    }

    /**
     * Registered as a field initialiser because activity-result launchers must be registered
     * before the fragment reaches STARTED; a cancelled pick yields a null uri and sends nothing.
     */
    private val pickPhoto =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                viewModel.handleScreenEvent(AddEvent.AddPhoto(uri.toString()))
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ScrollFormBinding.bind(inflater.inflate(R.layout.claw_scroller, container, false))
        // The adapter only reports edits, each with the row's position. The rows it shows come
        // back from uiState through submitList further down.
        val dateAdapter = DateFieldsAdapter(viewModel.countryCode).apply {
            onRemoveEvent = { viewModel.handleScreenEvent(AddEvent.RemoveEventType(it)) }
            onDayChangeEvent = { position, day ->
                viewModel.handleScreenEvent(AddEvent.DayChangeEvent(position, day))
            }
            onMonthChangeEvent = { position, month ->
                viewModel.handleScreenEvent(AddEvent.MonthChangeEvent(position, month))
            }
            onYearChangeEvent = { position, year ->
                viewModel.handleScreenEvent(AddEvent.YearChangeEvent(position, year))
            }
            isYearVisibleChangeEvent = { position, visible ->
                viewModel.handleScreenEvent(AddEvent.IsYearVisibleChangeEvent(position, visible))
            }
        }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = dateAdapter
        // The field is filled before the text listener is attached, so this initial text does not
        // send a NameChangeEvent.
        binding.inputField.setText(viewModel.uiState.value.name)
        binding.inputField.doAfterTextChanged {
            viewModel.handleScreenEvent(AddEvent.NameChangeEvent(it.toString()))
        }
        binding.avatarImage.setOnClickListener {
            // The current photo goes to the avatar sheet as its argument, and the sheet's choice
            // returns under AVATAR_SELECTED.
            findNavController().navigate(
                AddFragmentDirections.actionAddFragmentToAvatarBottomSheet(viewModel.uiState.value.photo)
            )
        }
        binding.firstButton.setOnClickListener {
            pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.secondButton.setOnClickListener {
            // Collects the ids of the event types already on the form, drops null ids, and passes
            // them to the event sheet as a LongArray; for example, rows with ids 1, null and 4
            // pass [1, 4].
            val shown = viewModel.uiState.value.dateItems.mapNotNull { it.option.id }.toLongArray()
            findNavController().navigate(
                AddFragmentDirections.actionAddFragmentToSelectEventBottomSheet(shown)
            )
        }
        binding.thirdButton.setOnClickListener { findNavController().navigateUp() }
        binding.saveButton.setOnClickListener {
            viewModel.handleScreenEvent(AddEvent.SavePersonAndEvents)
        }

        collectInFragment(viewModel.uiState) { state ->
            // The name is only written back when it differs, so typing keeps the cursor.
            if (binding.inputField.text.toString() != state.name) {
                binding.inputField.setText(state.name)
            }
            // Runs for every new state, so the avatar reloads even when only the name or the dates
            // changed.
            binding.avatarImage.loadAvatar(state.photo)
            dateAdapter.submitList(state.dateItems)
        }
        // One-off events from the view model. For OnNavigateTo, data must hold the saved person's
        // id, since the cast to Long throws otherwise. Popping up to nav_add inclusively removes
        // the whole add graph, so going back from the data sheet does not return to this form.
        collectInFragment(viewModel.eventFlow) { event ->
            when (event) {
                is NavigationEvent.ShowSnackBar ->
                    requireActivity().showSnackbarWithAction(getString(event.stringId))
                is NavigationEvent.OnNavigateUp -> findNavController().navigateUp()
                is NavigationEvent.OnNavigateTo ->
                    findNavController().navigate(
                        R.id.dataSheetFragment,
                        bundleOf("personId" to event.data as Long, "shouldShowAds" to true),
                        navOptions { popUpTo(R.id.nav_add) { inclusive = true } }
                    )
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two sheets hand their choice back through this entry's saved state.
        val handle = findNavController().getBackStackEntry(R.id.add_item_fragment).savedStateHandle
        // The value is removed once handled, because a recreated view observes the same LiveData
        // again and would otherwise receive the last value and add the event twice.
        handle.getLiveData<Long>(EVENT_SELECTED_ID).observe(viewLifecycleOwner) { id ->
            if (id != null) {
                handle.remove<Long>(EVENT_SELECTED_ID)
                viewModel.handleScreenEvent(AddEvent.AddEventType(id))
            }
        }
        handle.getLiveData<String>(AVATAR_SELECTED).observe(viewLifecycleOwner) { photo ->
            if (photo != null) {
                handle.remove<String>(AVATAR_SELECTED)
                viewModel.handleScreenEvent(AddEvent.AddPhoto(photo))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared while the binding is still set, since after the next line any read of binding
        // throws.
        binding.itemList.adapter = null
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Logged each time the screen stops.
        AnalyticsEvents.logScreenView(this)
    }

    companion object {
        /**
         * Keys in the saved state of the add_item_fragment entry. The event and avatar sheets must
         * write under these same strings for onViewCreated to see their choice.
         */
        const val EVENT_SELECTED_ID = "event_selected_id"
        const val AVATAR_SELECTED = "avatar_selected"
    }
}
