/*
 * Shows the custom event list and reacts to three view-model streams: the events fill the adapter,
 * premiumState.versionCode toggles the banner, and canAddMoreCustomEvents chooses between the add
 * button, a plan hint and an unlock link. The adapter's edit and delete callbacks lead to
 * navigation or to a confirmation dialog whose positive button sends a DeleteCustomEvent to the
 * view model. The binding exists only between onCreateView and onDestroyView. The injected adapter
 * must be set before onCreateView uses it. Add and edit open the same add-custom-event
 * destination, and edit also passes the event type id.
 */
package com.dormerio.teo.birthdayremember.ui.events.presentation.custom_event

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.ListScreenBinding4
import app.ui.events.CustomEventAdapter
import decoration.SpacingItemDecoration
import javax.inject.Inject
import model.DateOption
import app.di.ReminderDirections
import usecases.MoreEventsLimitUseCase.MoreEventsState
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.collectInFragment
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.setSlideDuration
import app.notifications.scheduling.setSlideReturnDuration

class CustomEventsFragment: CustomEventsFragmentBase() {
	
	private var _binding: ListScreenBinding4? = null
	/**
	 * Throws if read outside the view lifecycle, when _binding is null.
	 */
	private val binding get() = _binding!!
	
	private val viewModel: CustomEventsViewModel by viewModels()
	
	@Inject
	lateinit var customEventsAdapter: CustomEventAdapter
	
	// Creates the UI when view is created
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = ListScreenBinding4.inflate(inflater, container, false)
		
		setSlideDuration()
		
		// Apply window insets to the root view when supported
		applyWindowInsets()
		
		// Edit receives an id, and delete receives the DateOption itself.
		customEventsAdapter.onEditClick = { navigateToEvent(it) }
		customEventsAdapter.onDeleteClick = { showDeleteDialog(it) }
		
		// Setup the RecyclerView with the adapter and decoration
		binding.recyclerView.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = customEventsAdapter
			addItemDecoration(SpacingItemDecoration())
			// The RecyclerView's own size does not change when the adapter's content changes.
			setHasFixedSize(true)
		}
		
		binding.btnAddCustomEvent.setOnClickListener {
			onAddButtonClicked(it)
		}
		
		// Keeps only DateOption elements, so the adapter gets a list of that type whatever else
		// the flow's element type allows.
		collectInFragment(viewModel.customEvents) { events ->
			customEventsAdapter.submitList(events.filterIsInstance<DateOption>())
		}
		
		// Listen to premium state and update banner visibility
		collectInFragment(viewModel.premiumState) { premiumState ->
			when(premiumState.versionCode) {
				// Values 0 and -3 show the banner and make it clickable, 1 and 2 hide it and drop
				// its listener, and any other value leaves it as it was.
				0, -3 -> {
					binding.includedBinding.root.visibility = View.VISIBLE
					// Make entire banner clickable to navigate to premium fragment
					binding.includedBinding.root.setOnClickListener {
						onUnlockClicked(it)
					}
				}
				1, 2 -> {
					binding.includedBinding.root.visibility = View.GONE
					binding.includedBinding.root.setOnClickListener(null)
				}
			}
		}
		
		// Unlimited shows only the add button, Limited adds the plan hint, and NoMore hides the
		// add button in favour of the unlock text.
		collectInFragment(viewModel.canAddMoreCustomEvents) { addEventsState ->
			when(addEventsState){
				is MoreEventsState.UnlimitedState -> {
					binding.btnAddCustomEvent.visibility = View.VISIBLE
					binding.tvMissingEventInPlan.visibility = View.GONE
					binding.tvUnlockPremium.visibility = View.GONE
				}
				
				is MoreEventsState.LimitedState -> {
					binding.btnAddCustomEvent.visibility = View.VISIBLE
					binding.tvUnlockPremium.visibility = View.GONE
					binding.tvMissingEventInPlan.visibility = View.VISIBLE
				}
				
				is MoreEventsState.NoMoreState -> {
					binding.btnAddCustomEvent.visibility = View.GONE
					binding.tvUnlockPremium.visibility = View.VISIBLE
					binding.tvMissingEventInPlan.visibility = View.GONE
					// Only this state gives the unlock text a listener, and the other states keep
					// it hidden.
					binding.tvUnlockPremium.setOnClickListener { onUnlockClicked(it) }
				}
			}
		}
		return binding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Clear RecyclerView adapter before releasing the binding
		binding.recyclerView.adapter = null
		// The adapter is detached first so that it, as an injected field that outlives the view,
		// keeps no observer from this RecyclerView once the binding is dropped.
		_binding = null
	}
	
	override fun onResume() {
		super.onResume()
		AnalyticsEvents.logScreenView(this)
	}
	
	// Applies window insets to handle the system bars
	private fun applyWindowInsets() {
		// Below Android 11 no listener is set, so the root keeps its layout padding.
		if (isAndroid11OrHigher()) {
			ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
				applyInsetsPadding(view, insets)
			}
		}
	}
	
	// Applies top padding to account for system bars and additional toolbar padding
	private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		// Top inset of the system bars
		val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
		
		// Get additional toolbar padding from dimensions
		val toolbarPaddingTop = resources.getDimensionPixelSize(R.dimen.padding_top_toolbar)
		
		// Apply total top padding
		view.setPadding(
			view.paddingLeft,
			statusBarHeight + toolbarPaddingTop,
			view.paddingRight,
			view.paddingBottom
		)
		
		// For example, a 63 px status bar plus a 16 px padding_top_toolbar gives 79 px of top
		// padding, while the other sides keep their values. The insets are returned unconsumed, so
		// child views still receive them.
		return insets
	}
	
	private fun onAddButtonClicked(view: View) {
		// Navigating only while this fragment is the current destination stops a second quick tap
		// from running the action from the next screen, where it is not defined and navigate would
		// throw.
		if (findNavController().currentDestination?.id == R.id.customEventsFragment){
			val action = CustomEventDirections.actionToAddCustomEvents()
			findNavController().navigate(action)
		}
	}
	
	private fun onUnlockClicked(view: View) {
		setSlideReturnDuration()
		// Passes this fragment's simple class name as the action's argument.
		val action = ReminderDirections.actionGlobalPremiumFragment(CustomEventsFragment::class.java.simpleName)
		view.findNavController().navigate(action)
	}
	
	private fun navigateToEvent(id: Long){
		if (findNavController().currentDestination?.id == R.id.customEventsFragment){
			val action = CustomEventDirections.actionToAddCustomEvents()
			// Uses the same destination as the add button, with the event type id attached as an
			// argument.
			action.setEventTypeId(id)
			findNavController().navigate(action)
		}
	}
	
	private fun showDeleteDialog(customEvent: DateOption){
		MaterialAlertDialogBuilder(requireContext())
			.setTitle(getString(R.string.msg_warning_contact_remove_title))
			.setMessage(getString(R.string.msg_birthday_remove_text))
			.setNegativeButton(getString(R.string.lbl_cancel)) { di, i -> dismissDialog(di, i) }
			.setPositiveButton(getString(R.string.menu_contact_fragment_remove_contact)) { di, i -> confirmDeleteCustomEvent(customEvent, di, i) }
			.show()
	}
	
	private fun dismissDialog(di: DialogInterface, i: Int) {
		di.dismiss()
	}
	
	private fun confirmDeleteCustomEvent(customEvent: DateOption, di: DialogInterface, i: Int) {
		// Only the positive button sends the delete, and the dialog closes itself after either
		// button.
		viewModel.onEvent(CustomEventsEvent.DeleteCustomEvent(customEvent))
	}
	
}
