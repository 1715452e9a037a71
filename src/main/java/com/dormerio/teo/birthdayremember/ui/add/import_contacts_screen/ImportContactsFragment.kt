/*
 * Loads contacts from the view model into a selectable list and imports the chosen ones before
 * navigating up. onCreateView wires everything together. The contacts flow is collected only while
 * the view is started and fills the adapter. The select-all checkbox and the adapter update each
 * other, and a tag object on the checkbox tells user taps apart from programmatic changes. Two
 * buttons route to either import or cancel, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.add.import_contacts_screen

import keyboard.hideKeyboard
import decoration.SpacingItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dormerio.teo.birthdayremember.R
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarWithAction
import app.notifications.scheduling.showSnackbarWithActionAndTint
import app.ui.binding.DetailScreenBinding
import com.google.android.material.transition.MaterialSharedAxis
import app.birthday.ui.EventListAdapter
import app.birthday.ui.ImportContactsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels

class ImportContactsFragment : HiltImportContactsFragment() {

    private var _binding: DetailScreenBinding? = null
    /**
     * Throws if read while _binding is null, so every use must run between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: ImportContactsViewModel by viewModels()

    /**
     * Holds the per-item selection and calls updateSelectAllCheckBox when its own selection state
     * changes.
     */
    @Inject
    lateinit var importContactsAdapter: EventListAdapter

    /**
     * Marker types only: an instance stored in checkBox.tag records, checked with is, who caused
     * the next check change.
     */
    private class ProgrammaticCheckTag
    private class UserCheckTag

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        _binding = DetailScreenBinding.inflate(inflater, container, false)
        binding.apply {
        setupInsets()

            // Animation for fragment
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 600L
        }
        exitTransition =
            MaterialSharedAxis(MaterialSharedAxis.Y, false)

            // CheckBox bindings
            // the tag marks whether the next check change comes from the user or from the adapter
            checkBox.tag = UserCheckTag()
            // The programmatic marker is set before isChecked changes, so the listener that fires
            // from that change sees it and does not push selectAll back into the adapter.
            importContactsAdapter.updateSelectAllCheckBox = { checked ->
                checkBox.tag = ProgrammaticCheckTag()
                checkBox.isChecked = checked
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChanged(isChecked)
            }

            rvImportContacts.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = importContactsAdapter
                addItemDecoration(SpacingItemDecoration())

            (rvImportContacts.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            this.setHasFixedSize(true)

            }

            // show the contacts once they are loaded
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops below STARTED and starts again when the view restarts, so the
                // latest contacts are delivered again after the screen returns to the foreground.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.contacts.collect { contacts ->
                        progressIndicator.setVisibilityAfterHide(View.GONE)
                        progressIndicator.hide()
                        // With an empty list the import button is disabled, so onContinueClicked
                        // is reached only after some contacts were loaded.
                        if (contacts.isEmpty()) {
                            tvEmptyList.visibility = View.VISIBLE
                            rvImportContacts.visibility = View.VISIBLE
                            negativeButton.isEnabled = false
                        } else {
                            tvEmptyList.visibility = View.GONE
                            rvImportContacts.visibility = View.VISIBLE
                            negativeButton.isEnabled = true
                            importContactsAdapter.items = contacts
                        }
                    }
                }
            }

            // negative button listener that imports the selected contacts
            negativeButton.setOnClickListener(::onContinueClicked)

            // positive button listener that navigates back
            positiveButton.setOnClickListener(::onCancelClicked)

        return root
    }
    }

    /**
     * A user tap selects or clears every item. A programmatic change only consumes its marker and
     * restores the user marker, so the following tap is treated as the user's.
     */
    private fun onCheckedChanged(isChecked: Boolean) = binding.apply {
        if (checkBox.tag is UserCheckTag) {
            importContactsAdapter.selectAll(isChecked)
        } else {
            checkBox.tag = UserCheckTag()
        }

    }

    private fun onContinueClicked(view: View) {
        // Check if at least one item is selected
        if (importContactsAdapter.selectedItems.isEmpty()) {
            requireActivity().showSnackbarWithAction(getString(R.string.enter_at_least_one_person))

        } else {

            // Both buttons are disabled before the import starts, so repeated taps cannot start a
            // second import or a cancel while the screen is leaving.
            binding.negativeButton.isEnabled = false
            binding.positiveButton.isEnabled = false

            // The import is handed to the view model, and the success snackbar and navigation
            // follow at once without waiting for any result.
            viewModel.importContacts(importContactsAdapter.selectedItems)

            requireContext().hideKeyboard()
            requireActivity().showSnackbarWithActionAndTint(
                getString(R.string.people_added_successfully)

            )
            findNavController()
                .navigateUp()
        }
    }

    private fun onCancelClicked(view: View) {
        findNavController()
            .navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets RecyclerView drop its view holders, because the adapter field
        // lives as long as the fragment rather than the view.
        binding.rvImportContacts.adapter = null

        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Logs the screen view each time the fragment stops, not when it first appears.
        AnalyticsEvents.logScreenView(this)
    }

    private fun setupInsets() {
        // On Android 11+ the top padding is offset by the system bar inset
        if (isAndroid11OrHigher()) {
            // The listener is only registered on Android 11 and higher; older versions keep the
            // root's padding from the layout.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
                applyTopInset(view, windowInsets)
            }
        }
    }

    /**
     * For example, a 63 px status bar with the margin resolving to 21 px gives a top padding of 84
     * px, while left, right and bottom padding are unchanged. The insets are returned unconsumed
     * so child views still receive them.
     */
    private fun applyTopInset(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the top of the system bar insets is used
        val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Set the top padding below the system bar plus a margin
        v.setPadding(
            v.paddingLeft,
            topInset.top + resources.getDimensionPixelSize(R.dimen.default_margin_8dp),
            v.paddingRight,
            v.paddingBottom
        )

        // Decide not to consume any insets and let the system apply them
        return windowInsets
    }
}
