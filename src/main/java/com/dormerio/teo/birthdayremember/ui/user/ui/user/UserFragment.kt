/*
 * Binds the profile layout to the shared UserViewModel. Its user LiveData sets the title and a
 * new-birthdays button whose label carries the count. The buttons open the new-birthdays screen
 * and another screen, the user's link in a web view, a rename dialog, the fourth button's
 * requestRefresh, and a confirmed delete. The rename, requestRefresh and delete results each flow
 * through collectResult. While any of these requests runs, collectResult shows the animation and
 * locks the rename, fourth and delete buttons. The requestRefresh and delete results both end by
 * sending the user tab back to its start.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.UserProfileBinding
import app.user.repository.ApiClient
import app.user.repository.TaggedValue
import app.user.viewmodel.UserViewModel
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The profile: the user's name, user name and about text, the birthdays shared through the user's
 * link, and rename, change password, log out and delete.
 */
@AndroidEntryPoint
class UserFragment : Hilt_UserFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: UserProfileBinding? = null
    private val binding get() = _binding!!

    // Kept by the profile's back stack entry, so the new-birthdays screen shares it
    private val viewModel: UserViewModel by hiltNavGraphViewModels(R.id.userFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UserProfileBinding.inflate(inflater, container, false)
        // Lets the layout's data-binding expressions observe LiveData against the view's
        // lifecycle; without an owner, bound LiveData values would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            binding.titleText.text = user?.name
            // A null user or list counts as 0. Three new birthdays give the label "… (3)" and an
            // enabled button; none gives "(0)" and disables it.
            val count = user?.newBirthdays?.size ?: 0
            binding.secondButton.text = "${getString(R.string.user_new_birthdays)} ($count)"
            binding.secondButton.isEnabled = count > 0
        }
        // Called each time the view is created, so returning to the profile asks for the list
        // again.
        viewModel.loadNewBirthdays()

        binding.simpleButton.setOnClickListener { showRenameDialog() }
        binding.firstButton.setOnClickListener {
            findNavController().navigate(UserFragmentDirections.actionUserFragmentFirst())
        }
        binding.secondButton.setOnClickListener {
            findNavController().navigate(UserFragmentDirections.actionUserFragmentSecond())
        }
        binding.thirdButton.setOnClickListener {
            // urlAction 3 opens the given address: the user's own birthday link
            val link = "${ApiClient.baseUrl}/link/${viewModel.getUserName2()}"
            findNavController().navigate(UserFragmentDirections.actionUserFragmentToWebViewFragmentUser(3, link))
        }
        binding.fourthButton.setOnClickListener { viewModel.requestRefresh() }
        binding.fifthButton.setOnClickListener {
            // deleteAccount runs only from the dialog's positive button; the negative button just
            // dismisses the dialog.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.user_delete_confirm)
                .setPositiveButton(R.string.user_delete) { _, _ -> viewModel.deleteAccount() }
                .setNegativeButton(R.string.user_cancel, null)
                .show()
        }

        // The first two collectors run in child coroutines because collect suspends for as long as
        // its flow lasts, and the delete collector runs in the block itself. All three stop below
        // STARTED and restart when the view returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectResult(viewModel.nameFlow) { requireActivity().showSnackbarWithAction(getString(R.string.user_rename_done)) } }
                launch { collectResult(viewModel.refreshFlow) { goToUserTab() } }
                collectResult(viewModel.deleteFlow) {
                    requireActivity().showSnackbarWithAction(getString(R.string.user_deleted))
                    goToUserTab()
                }
            }
        }
    }

    /** Shows progress while a request runs, its error when it fails, and runs [onSuccess] after. */
    private suspend fun collectResult(flow: Flow<TaggedValue>, onSuccess: () -> Unit) {
        // Every flow writes the same animation view and buttons, so the flow that emitted last
        // decides their state.
        flow.collect { taggedValue ->
            val loading = taggedValue is TaggedValue.DefaultTaggedValue
            binding.animationView.visibility = if (loading) View.VISIBLE else View.GONE
            // Only the rename, fourth and delete buttons are locked; the navigation and link
            // buttons stay usable during a request.
            listOf(binding.simpleButton, binding.fourthButton, binding.fifthButton).forEach { it.isEnabled = !loading }
            when (taggedValue) {
                is TaggedValue.DefaultTaggedValue -> binding.animationView.playAnimation()
                is TaggedValue.ObjectTaggedValue -> onSuccess()
                is TaggedValue.IndexedTaggedValue -> requireActivity().showSnackbarWithAction(
                    getString(R.string.user_request_failed, "${taggedValue.index}, ${taggedValue.tag}"),
                )
            }
        }
    }

    private fun showRenameDialog() {
        // Pre-filled with the current name, or left empty when no user is loaded.
        val input = EditText(requireContext()).apply { setText(viewModel.userLiveData.value?.name) }
        // The text is trimmed before updateUserName; a name that trims to empty is passed on as it
        // is.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.user_rename)
            .setView(input)
            .setPositiveButton(R.string.user_ok) { _, _ -> viewModel.updateUserName(input.text.toString().trim()) }
            .setNegativeButton(R.string.user_cancel, null)
            .show()
    }

    /** After log out or delete the user tab starts over and routes to log-in or sign-up. */
    private fun goToUserTab() {
        findNavController().navigate(UserFragmentDirections.actionUserFragmentThird())
    }

    /**
     * Logged on every resume, so coming back to the profile counts as another view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
