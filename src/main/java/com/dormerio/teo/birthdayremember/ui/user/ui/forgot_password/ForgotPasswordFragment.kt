/*
 * Runs the forgot-password form. The binding gets the AuthViewModel for its layout expressions,
 * and each email edit is reported to that view model. While the view is at least STARTED, every
 * value in viewModel.state sets the loading animation and the submit button. It also either shows
 * an error snackbar or navigates to the email-sent screen. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.forgot_password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AuthFormBinding
import forgotpassword.AuthViewModel
import forgotpassword.ForgotPasswordFragmentDirections
import kotlinx.coroutines.launch
import timber.log.Timber
import app.user.repository.TaggedValue
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarWithAction

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {
    private var _binding: AuthFormBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<AuthViewModel>()

    private fun setupEmailWatcher() {
        binding.emailInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                    // Do nothing
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int,
                ) {
                    // Do nothing
                }

                // Runs after every edit, including deletions and pastes. It is the only callback
                // here that forwards anything to the view model.
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.onEmailChanged()
                }
            },
        )
    }

    private fun setupWindowInsets() {
        // Only on Android 11 or higher, the top padding becomes default_margin plus the status bar
        // height, and left, right and bottom padding stay as they are. The insets are returned
        // unconsumed, so child views still receive them.
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root,
                { view, insets ->
                    // Apply the insets
                    view.setPadding(
                        view.paddingLeft,
                        resources!!.getDimensionPixelSize(
                            R.dimen.default_margin,
                        ) + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                        view.paddingRight,
                        view.paddingBottom,
                    )
                    // Return CONSUMED if you don't want want the window insets to keep being
                    // passed down to descendant views.
                    insets
                },
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AuthFormBinding.inflate(layoutInflater, container, false)
        // Giving the binding the view model and the view lifecycle owner lets layout expressions
        // observe it. It also ties those observers to the view, not to the fragment.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Shared-axis transitions along Y: the forward direction is used when entering and the
        // reverse when returning.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        setupWindowInsets()
        setupEmailWatcher()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: LifeCycle")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView: LifeCycle")
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onStart() {
        super.onStart()
        // Continues a loading animation that was still running when the fragment was stopped.
        if (binding.loadingAnimation.isAnimating) {
            binding.loadingAnimation.resumeAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the whole form move as one unit during the shared-axis transitions instead of
        // child by child.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // Observe updates
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at STARTED and is cancelled when the view falls below that state,
            // so the binding is not touched after onDestroyView. It starts again on the next
            // onStart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { taggedValue ->
                    when (taggedValue) {
                        is TaggedValue.DefaultTaggedValue -> {
                            // Show loading wheel
                            binding.loadingAnimation.visibility = View.VISIBLE
                            binding.loadingAnimation.playAnimation()
                            // Disabled while loading so the same request cannot be submitted
                            // twice.
                            binding.submitButton.isEnabled = false
                        }
                        is TaggedValue.IndexedTaggedValue -> {
                            // Index 0 gets the generic message. Any other index fills the mask
                            // with the index and its tag, for example index 3 with tag "x" inserts
                            // "3, x".
                            var message = getString(R.string.all_error_default_message)
                            if (taggedValue.index != 0) {
                                message =
                                    getString(
                                        R.string.all_error_message_mask,
                                        "${taggedValue.index}, ${taggedValue.tag}",
                                    )
                            }
                            requireActivity().showSnackbarWithAction(message)
                            binding.loadingAnimation.visibility = View.INVISIBLE
                            binding.loadingAnimation.cancelAnimation()
                            // Enabled again so the user can retry after the error.
                            binding.submitButton.isEnabled = true
                        }
                        is TaggedValue.ObjectTaggedValue -> {
                            // Success, navigate to the email token sent screen
                            binding.loadingAnimation.visibility = View.INVISIBLE
                            binding.loadingAnimation.cancelAnimation()
                            binding.submitButton.isEnabled = true
                            // The loading state is reset before navigating, so the animation is
                            // not left running if the user comes back to this screen.
                            findNavController().navigate(
                                ForgotPasswordFragmentDirections
                                    .actionForgotPasswordFragmentToEmailTokenSendFragment(),
                            )
                        }
                    }
                }
            }
        }
    }
}
