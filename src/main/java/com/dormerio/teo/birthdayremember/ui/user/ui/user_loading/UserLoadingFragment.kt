/*
 * Shows a loading animation while two flows of its own UserLoadingViewModel decide where the user
 * tab goes. uiState picks sign-up or log-in when no usable session exists. eventFlow reports the
 * user fetch: a user with both name and user name opens the profile with the user as argument, and
 * one missing either opens complete registration. A 401 failure leads to log-in, and any other
 * failure stays here with a snackbar.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user_loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.LoadingBinding
import app.user.repository.TaggedValue
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import kotlinx.coroutines.launch

/**
 * The user tab's entry: sends the user to sign-up when no account exists, to log-in when one
 * must log in, and to the profile once the stored session has fetched the user.
 */
@AndroidEntryPoint
class UserLoadingFragment : Hilt_UserLoadingFragment() {
    private var _binding: LoadingBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment alone, unlike the profile screens, which share one view model
     * through the navigation graph.
     */
    private val viewModel: UserLoadingViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // uiState is collected in a child coroutine so that eventFlow can be collected
                // alongside it; both stop below STARTED and restart on return.
                launch {
                    viewModel.uiState.collect { state ->
                        when (state) {
                            // Loading does nothing here; the animation is driven only by
                            // eventFlow.
                            UserLoadingViewModel.UiState.Loading -> Unit
                            UserLoadingViewModel.UiState.UserNotExists ->
                                findNavController().navigate(R.id.action_userLoadingFragment_to_signUpFragment)
                            UserLoadingViewModel.UiState.UserNeedAuth ->
                                findNavController().navigate(R.id.action_userLoadingFragment_to_loginFragment)
                        }
                    }
                }
                viewModel.eventFlow.collect { taggedValue ->
                    when (taggedValue) {
                        is TaggedValue.DefaultTaggedValue -> binding.animationView.playAnimation()
                        is TaggedValue.ObjectTaggedValue -> {
                            val user = taggedValue.value as User
                            // Both must be non-null; for example, a user with a name but no user
                            // name goes to complete registration.
                            if (user.name != null && user.userName != null) {
                                findNavController().navigate(
                                    R.id.action_userLoadingFragment_to_userFragment, bundleOf("user" to user),
                                )
                            } else {
                                findNavController().navigate(R.id.action_userLoadingFragment_to_completeRegistrationFragment)
                            }
                        }
                        is TaggedValue.IndexedTaggedValue -> {
                            // Stopped before either branch, so a failed fetch never leaves the
                            // animation running.
                            binding.animationView.cancelAnimation()
                            if (taggedValue.index == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // The stored session has expired on the server
                                findNavController().navigate(R.id.action_userLoadingFragment_to_loginFragment)
                            } else {
                                // Any other failure, for example index 500, only shows the index
                                // and tag; nothing retries and the screen stays put.
                                requireActivity().showSnackbarWithAction(
                                    getString(R.string.user_request_failed, "${taggedValue.index}, ${taggedValue.tag}"),
                                )
                            }
                        }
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
