/*
 * Runs the screen where the user adds, renames, deletes and reorders groups. Adapter callbacks,
 * the drag callback and the insert panel's buttons turn gestures into EditGroupAction events,
 * which go to GroupsViewModel.onEvent. Two view model flows drive the UI. The groups flow fills
 * the adapter, and dataStoreFlow shows a notice dialog. The binding exists only from onCreateView
 * until onDestroyView, so every helper that touches binding must run within that window. Showing
 * or hiding the insert panel, or opening or closing the keyboard, calls hideSystemBarsIfVisible or
 * showSystemBars on the activity window.
 */
package com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen

import adapter.EditGroupsAdapter
import adapter.GroupDragCallback
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.EditGroupAction.DeleteGroup
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.EditGroupAction.OnGroupMoved
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.EditGroupAction.SaveNewGroup
import com.dormerio.teo.birthdayremember.ui.groups.presentation.edit_group_screen.EditGroupAction.UpdateGroupName
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.ListScreenBinding
import decoration.SpacingItemDecoration
import javax.inject.Inject
import model.BirthdayItem
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.collectInFragment
import app.notifications.scheduling.hideSystemBarsIfVisible
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.setFadeDuration
import app.notifications.scheduling.showSystemBars
import timber.log.Timber

class GroupsFragment : EditGroupFragmentBase() {
    private var _binding: ListScreenBinding? = null
    private val viewModel by viewModels<GroupsViewModel>()
    /**
     * Non-null view of _binding that throws if it is read before onCreateView or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var editGroupsAdapter: EditGroupsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        setupInsets()
        setFadeDuration()
        // A delete first goes through a confirmation dialog, while a rename is forwarded straight
        // to the view model.
        editGroupsAdapter.onDeleteGroup { displayedGroup -> showDeleteDialog(displayedGroup) }
        editGroupsAdapter.onRenameGroup { id, groupName -> submitGroupRename(id, groupName) }
        editGroupsAdapter.onKeyboardAdjust { open -> setKeyboardAdjust(open) }
        binding.rvMyGroups.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = editGroupsAdapter
            addItemDecoration(SpacingItemDecoration())
            setHasFixedSize(true)
        }
        // Each time GroupDragCallback invokes its lambda, the adapter's whole current list is sent
        // in its present order.
        val itemTouchHelper = ItemTouchHelper(GroupDragCallback { submitGroupsMoved() })
        itemTouchHelper.attachToRecyclerView(binding.rvMyGroups)
        collectInFragment(viewModel.dataStoreFlow) {
            // Only a true value opens the dialog, while false or null does nothing. The dialog
            // cannot be cancelled, so it closes only when the user confirms, and confirming writes
            // false back through the view model.
            if (it == true) {
                MaterialAlertDialogBuilder(requireContext())
                    .setCancelable(false)
                    .setTitle(getString(R.string.groups))
                    .setMessage(getString(R.string.group_disable_message_true))
                    .setPositiveButton(resources.getString(R.string.verstanden)) { dialog, _ ->
                        viewModel.setDataStoreFlag(false)
                        dialog.dismiss()
                    }
                    .show()
            }
        }
        // Each emission replaces the list the adapter shows.
        collectInFragment(viewModel.groups) { groups ->
            editGroupsAdapter.submitList(groups)
        }
        setupClickListeners()
        binding.etInsertNewGroup.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The save button shows only while the input holds non-whitespace text. For example, "
            // " hides it and " a" shows it. INVISIBLE keeps the button's space in the layout, so
            // the row does not shift.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isBlank()) binding.firstButton.visibility = View.INVISIBLE
                else binding.firstButton.visibility = View.VISIBLE
            }
            override fun afterTextChanged(editable: Editable?) {}
        })
        return binding.root
    }

    private fun setupInsets() {
        // Applies only on Android 11 or higher. The root gets top padding equal to the status bar
        // height plus the recyclerView_padding dimension. The list gets bottom padding equal to
        // the navigation bar inset, or the fixed navBarHeight dimension when that inset is 0, so
        // the last rows are not left flush against the screen bottom.
        if (isAndroid11OrHigher()) ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updatePadding(top = statusBarSize.top+resources.getDimensionPixelSize(R.dimen.recyclerView_padding))
            val navigationBarVisHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val navBarHeight = resources.getDimensionPixelSize(R.dimen.navBarHeight)
            if (navigationBarVisHeight != 0) {
                binding.rvMyGroups.updatePadding(bottom = navigationBarVisHeight)
            }
            else {
                binding.rvMyGroups.updatePadding(bottom = navBarHeight)
            }
            // Returns the insets unconsumed, so child views still receive them.
            insets
        }
    }

    private fun setupClickListeners() {
        // The same button toggles the insert panel, hiding it when it is visible and otherwise
        // showing it and focusing the input.
        binding.button.setOnClickListener { view ->
            if (binding.layoutInsertNewGroup.visibility == View.VISIBLE) {
                requireActivity().window.hideSystemBarsIfVisible(binding.root)
                binding.layoutInsertNewGroup.visibility = View.GONE
            }
            else {
                binding.layoutInsertNewGroup.visibility = View.VISIBLE
                // SearchInput open keyboard after 200 msec by simulating a tap
                val editText = binding.etInsertNewGroup
                // The delay gives the panel time to become visible before the synthetic down/up
                // pair at (0,0) reaches the EditText.
                editText.postDelayed({
                    editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                    editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
                }, 200)
            }
        }
        binding.secondButton.setOnClickListener { view ->
            requireActivity().window.hideSystemBarsIfVisible(binding.root)
            binding.layoutInsertNewGroup.visibility = View.GONE
        }
        // Sends the raw text with no blank check of its own, because the button is only visible
        // while the text is non-blank. The input is then cleared for the next entry.
        binding.firstButton.setOnClickListener { view ->
            viewModel.onEvent(SaveNewGroup(binding.etInsertNewGroup.text.toString()))
            binding.layoutInsertNewGroup.visibility = View.GONE
            requireActivity().window.hideSystemBarsIfVisible(binding.root)
                binding.etInsertNewGroup.setText("")
            // The guard keeps an empty list from scrolling to position -1.
            if (editGroupsAdapter.itemCount > 0) {
                binding.rvMyGroups.smoothScrollToPosition(editGroupsAdapter.itemCount - 1)
            }
        }
    }

    /**
     * Only the positive button sends DeleteGroup, and Cancel just closes the dialog.
     */
    private fun showDeleteDialog(displayedGroup: BirthdayItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.delete_group_dialog_text))
            .setNegativeButton(resources.getString(R.string.cancel)) { di, which ->
                di.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.delete)) { di, which ->
                viewModel.onEvent(DeleteGroup(displayedGroup))
            }
            .show()
    }

    private fun submitGroupRename(id: Long, groupName: String) {
        viewModel.onEvent(UpdateGroupName(id, groupName))
    }

    /**
     * True means the rename keyboard has opened, so the system bars are shown. False hides them
     * again if they are visible.
     */
    private fun setKeyboardAdjust(open: Boolean) {
        if (open) {
            requireActivity().window.showSystemBars(binding.root)
        }
        else {
            requireActivity().window.hideSystemBarsIfVisible(binding.root)
        }
    }

    /**
     * Sends the entire reordered list rather than just the moved item's old and new positions.
     */
    private fun submitGroupsMoved() {
        viewModel.onEvent(OnGroupMoved(editGroupsAdapter.currentList))
    }

    /**
     * The injected adapter outlives the view, so it is detached from the RecyclerView before the
     * binding is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvMyGroups.adapter = null
        _binding = null
    }

    /**
     * Logs a screen view on every resume, so returning to this screen counts again.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume: LifeCycle")
        AnalyticsEvents.logScreenView(this)
    }

}
