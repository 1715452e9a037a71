/*
 * Drives a change-password screen. It inflates a binding tied to ChangePasswordViewModel and
 * attaches text watchers that clear or add validation errors as the user types. It also shows one
 * error message on the new-password field, taken from the view model's error set. Submission
 * results arrive as UserResult events from the view model's flow, collected only while the view is
 * at least STARTED. Those events toggle a loading animation and the submit button, and on success
 * they pop back. The binding exists only between onCreateView and onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import id.FadeTransition
import j8.UserResult
import kotlinx.coroutines.launch
import o8.Analytics
import o8.AppUtils
import o8.Messages
import u5.ChangePasswordBinding
import ak.Logger

class ChangePasswordFragment : BaseFragment() {
    private val viewModel: ChangePasswordViewModel by viewModels()
    private var _binding: ChangePasswordBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Must run after _binding is set, because each watcher is attached through binding;
     * onCreateView calls it right after inflating.
     */
    private fun addTextWatchers(){
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Editing the current password only clears the white-space flag; spaces typed here
                // are not stripped.
                viewModel.removeWhiteSpaceErrorOnTextChange()
            }
        })

        binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.removeInvalidNewPasswordError()
                viewModel.removeWhiteSpaceError()

                // Strips spaces in place, e.g. "ab c" becomes "abc" with the cursor at 3. setText
                // re-enters this callback synchronously, and that nested pass finds no spaces and
                // clears the flag. So addWhiteSpaceError must come after setText to leave the
                // error standing.
                val originalText = s.toString()
                val noWhiteSpaceText = originalText.replace(" ", "")
                if (originalText != noWhiteSpaceText) {
                    binding.newPasswordInput.setText(noWhiteSpaceText)
                    binding.newPasswordInput.setSelection(noWhiteSpaceText.length)
                    viewModel.addWhiteSpaceError()
                }
            }
        })

        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the confirmation clears the mismatch error; it returns only on the
                // next validation.
                viewModel.removePasswordsNotMatchingError()
            }
        })
    }

    private fun applyInsets() {
        // Only on devices where edge-to-edge is supported does the root get extra top padding for
        // the system bars.
        if (AppUtils.supportsEdgeToEdge()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                applyInsetsPadding(v, insets)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner to the view's owner ties layout LiveData observation to the view
        // rather than to the fragment.
        _binding = ChangePasswordBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@ChangePasswordFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        applyInsets()

        exitTransition = FadeTransition(1, true)
        enterTransition = FadeTransition(1, false)

        addTextWatchers()
        val errorData = viewModel.getErrors()
        // Only one message shows: white space outranks a too-short new password, and any other
        // set, including an empty one, clears the text. A null set, assigned briefly during
        // validation, leaves the text unchanged.
        errorData.observe(viewLifecycleOwner) { errors ->
            if (errors != null) {
                when {
                    errors.contains(ChangePasswordViewModel.ValidationError.WHITE_SPACE_NOT_ALLOWED) -> {
                        binding.newPasswordLayout.error = getString(R.string.no_white_space)
                    }
                    errors.contains(ChangePasswordViewModel.ValidationError.INVALID_NEW_PASSWORD) -> {
                        binding.newPasswordLayout.error = getString(R.string.invalid_password)
                    }
                    else -> {
                        binding.newPasswordLayout.error = ""
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("onDestroy: LifeCycle")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log("onDestroyView: LifeCycle")
        // Released so the destroyed view hierarchy is not retained; binding must not be read after
        // this point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(this)
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so the binding is still present here.
        if (binding.loadingView.isAnimating) {
            binding.loadingView.cancelAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // Collection runs only while the view is at least STARTED and restarts when it returns
        // there. Results sent while stopped wait in the channel's send until collection resumes.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEventsFlow().collect { state ->
                    when (state) {
                        is UserResult.LoadingResult -> {
                            binding.loadingView.visibility = View.VISIBLE
                            binding.loadingView.playAnimation()
                            // Keeps the button from starting another request while one is loading;
                            // the error and success branches re-enable it.
                            binding.submitButton.isEnabled = false
                        }
                        is UserResult.ErrorResult -> {
                            // Code 0 is shown as no connection. Otherwise code and message are
                            // joined, e.g. code 500 and "Server error" give "500, Server error",
                            // which is formatted into R.string.error.
                            val message: String = if (state.code == 0) {
                                getString(R.string.no_connection)
                            } else {
                                val error = "${state.code}, ${state.message}"
                                getString(R.string.error, error)
                            }
                            Messages.showError(requireActivity(), message)
                            binding.loadingView.visibility = View.INVISIBLE
                            binding.loadingView.pauseAnimation()
                            binding.submitButton.isEnabled = true
                        }
                        is UserResult.SuccessResult -> {
                            binding.loadingView.visibility = View.INVISIBLE
                            binding.loadingView.pauseAnimation()

                            val message = getString(R.string.password_changed)
                            Messages.showSuccess(requireActivity(), message)

                            binding.submitButton.isEnabled = true
                            // Leaves the screen after a success, once the message has been shown.
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
    }

    private fun applyInsetsPadding(fragmentItem: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding is the system-bar top inset plus padding_double, e.g. a 63 px bar and 48 px
        // dimension give 111 px. The other sides are untouched, and the insets are returned
        // unchanged.
        val topPadding: Int = systemBars.top + resources.getDimensionPixelSize(R.dimen.padding_double)
        fragmentItem.updatePadding(top = topPadding)
        return insets
    }
}
