/*
 * Shows the user's new birthdays from the profile's shared UserViewModel and, on confirm, hands
 * the same list to both uploadNewBirthdays and saveNewBirthdays. The user LiveData fills the
 * adapter and turns the confirm button on only when the list has entries. birthdayFlow then
 * reports the request: a loading value shows the progress bar, a success value carries a User that
 * is passed back to the profile, and a failure shows its index and tag in a snackbar. The binding
 * exists only between onCreateView and onDestroyView, and every UI update reads it through the
 * non-null getter.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.SelectionListBinding
import app.user.repository.TaggedValue
import app.user.viewmodel.UserViewModel
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import userui.NewBirthdaysAdapter

/**
 * The birthdays others left through the user's link: saving them adds each as a person with its
 * birthday, then tells the server they were received.
 */
@AndroidEntryPoint
class NewBirthdaysFragment : Hilt_NewBirthdaysFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: SelectionListBinding? = null
    private val binding get() = _binding!!

    /**
     * Set by Hilt field injection while the fragment attaches, so it is ready before onViewCreated
     * gives it to the RecyclerView.
     */
    @Inject
    lateinit var newBirthdaysAdapter: NewBirthdaysAdapter

    // The profile's view model, so the list and its update are the ones the profile shows
    private val viewModel: UserViewModel by hiltNavGraphViewModels(R.id.userFragment)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SelectionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.user_new_birthdays)
        binding.confirmButton.setText(R.string.user_new_birthdays_save)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = newBirthdaysAdapter
        // A null user or a null list becomes an empty list and leaves confirm disabled; for
        // example, two entries show two rows and enable it.
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            newBirthdaysAdapter.submitList(user?.newBirthdays.orEmpty())
            binding.confirmButton.isEnabled = !user?.newBirthdays.isNullOrEmpty()
        }
        binding.cancelButton.setOnClickListener { findNavController().navigateUp() }
        binding.confirmButton.setOnClickListener {
            // Read again from the LiveData at click time; with no user this is an empty list,
            // which is still passed to both calls.
            val newBirthdays = viewModel.userLiveData.value?.newBirthdays.orEmpty()
            // Both calls receive the same list, and the upload is started before the save.
            viewModel.uploadNewBirthdays(newBirthdays)
            viewModel.saveNewBirthdays(newBirthdays)
        }

        // Collection is cancelled when the view drops below STARTED and starts again when it
        // returns, so binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.birthdayFlow.collect { taggedValue ->
                    val loading = taggedValue is TaggedValue.DefaultTaggedValue
                    binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                    // Disabled while a request runs; any finished value, success or failure, turns
                    // it back on.
                    binding.confirmButton.isEnabled = !loading
                    when (taggedValue) {
                        is TaggedValue.DefaultTaggedValue -> Unit
                        is TaggedValue.ObjectTaggedValue -> {
                            requireActivity().showSnackbarWithAction(getString(R.string.user_new_birthdays_saved))
                            // On success the User taken from the value becomes the navigation
                            // argument back to the profile, and a snackbar confirms the save
                            // first.
                            findNavController().navigate(
                                NewBirthdaysFragmentDirections.actionNewBirthdaysFragmentToUserFragment(taggedValue.value as User),
                            )
                        }
                        is TaggedValue.IndexedTaggedValue -> requireActivity().showSnackbarWithAction(
                            getString(R.string.user_request_failed, "${taggedValue.index}, ${taggedValue.tag}"),
                        )
                    }
                }
            }
        }
    }

    /**
     * Logged on every resume, so coming back to this screen counts as another view.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment keeps no hold on the destroyed view tree.
        _binding = null
    }
}
