/*
 * Runs the change-password screen. It inflates a data-bound layout tied to ChangePasswordViewModel
 * and shows that view model's error set on the new-password field. Text watchers tell the view
 * model to drop stale errors as the user edits, and they strip spaces from the new password.
 * Submission results come back through the view model's event flow, which is collected only while
 * the view is started. StateCollector turns each result into a loading state, a failure snackbar,
 * or a success snackbar followed by navigating back.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.change_password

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
import com.dormerio.teo.birthdayremember.ui.user.ui.change_password.ChangePasswordViewModel.PasswordError
import com.google.android.material.transition.MaterialSharedAxis
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChangePasswordBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import app.user.repository.TaggedValue
import app.user.repository.TaggedValue.DefaultTaggedValue
import app.user.repository.TaggedValue.IndexedTaggedValue
import app.user.repository.TaggedValue.ObjectTaggedValue
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarWithAction
import app.notifications.scheduling.showSnackbarWithActionAndAltTint

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every !! below assumes a view currently
     * exists.
     */
    private var binding: ChangePasswordBinding? = null

    private val viewModel: ChangePasswordViewModel by viewModels()

    /**
     * Shows at most one message, and the whitespace error takes precedence over the length error.
     * Any other combination clears the field's error. A null set, which submit publishes briefly
     * before the new one, leaves the current message in place.
     */
    private fun showPasswordErrors(passwordErrors: Set<PasswordError>?) {
        if (passwordErrors != null) {
            if (passwordErrors.contains(PasswordError.WHITE_SPACE_NOT_ALLOWED)) {
                binding!!.newPasswordLayout.error = getString(R.string.error_message_white_space_not_allowed)
            } else if(passwordErrors.contains(PasswordError.INVALID_NEW_PASSWORD)) {
                binding!!.newPasswordLayout.error = getString(R.string.error_must_contain_8_characters)
            } else {
                binding!!.newPasswordLayout.error = ""
            }
        }
    }

    private fun addTextWatchers() {
        binding!!.confirmPasswordInput.addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit to the confirmation field drops the whitespace error.
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearWhitespaceError()
            }
        })

        binding!!.newPasswordInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Errors are cleared before the check, so the whitespace error comes back only if this
            // edit still contains spaces.
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearNewPasswordError()
                viewModel.removeWhitespaceError()

                // Spaces are stripped from the new password and reported as an error
                val editable = s.toString()
                val noSpaceString: String = editable.replace(" ", "")

                if(editable != noSpaceString) {
                    // setText re-enters this watcher with the stripped text, and that inner pass
                    // removes the whitespace error. Adding the error only after setText returns
                    // keeps it set. For example, typing "ab c" leaves "abc" with the cursor at 3.
                    binding!!.newPasswordInput.setText(noSpaceString)
                    // Places the cursor at the end of the stripped text.
                    binding!!.newPasswordInput.setSelection(noSpaceString.length)

                    viewModel.addWhitespaceError()
                }
            }

        })

        binding!!.oldPasswordInput.addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Editing the old password clears the mismatch error.
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearMismatchError()
            }

        })
    }

    /**
     * Inset padding is applied only when the helper reports Android 11 or higher; otherwise the
     * layout keeps its own padding.
     */
    private fun setupInsets() {
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { view, windowInsets ->
                applyInsetPadding(view, windowInsets)
            }
        }
    }

    /**
     * Top padding becomes the system-bar top inset plus a fixed dimension, while side and bottom
     * padding stay as laid out. For example, a 24px inset and a 48px dimension give 72px. The
     * insets are returned unconsumed, so child views still receive them.
     */
    private fun applyInsetPadding(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val topInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val bottomSystemBarHeight = resources.getDimensionPixelSize(R.dimen.bottom_system_gesture_bar_height)

        view.setPadding(
            view.paddingLeft,
            topInset + bottomSystemBarHeight,
            view.paddingRight,
            view.paddingBottom
        )

        return windowInsets
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout is bound to the view model and the view lifecycle so two-way bindings can update
        // the password LiveData fields.
        binding = ChangePasswordBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@ChangePasswordFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        setupInsets()

        // Shared-axis transitions on the Y axis, used when leaving forward and when coming back.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        addTextWatchers()

        // Observing with the view lifecycle removes this observer when the view is destroyed.
        viewModel.errors.observe(viewLifecycleOwner) {
            showPasswordErrors(it)
        }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy: LifeCycle")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView: LifeCycle")
        binding = null
    }

    override fun onStart() {
        super.onStart()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onResume() {
        super.onResume()

        // Resumes the loading animation if it is still marked as running, for example when the
        // screen returns while a request is pending.
        if (binding!!.loadingAnimation.isAnimating)
            binding!!.loadingAnimation.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the root as a transition group, so the shared-axis transitions move it as one
        // unit.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)

        // Collection starts when the view reaches STARTED and is cancelled when it drops below
        // that state. A pending send in the view model waits until collection resumes.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect(StateCollector())
            }
        }
    }

    /**
     * DefaultTaggedValue is the loading event sent before the request, ObjectTaggedValue is
     * treated as success, and IndexedTaggedValue as failure.
     */
    private inner class StateCollector : FlowCollector<TaggedValue> {
        override suspend fun emit(update: TaggedValue) {
            when (update) {
                is ObjectTaggedValue -> {
                    binding!!.loadingAnimation.visibility = View.INVISIBLE
                    binding!!.loadingAnimation.pauseAnimation()

                    requireActivity().showSnackbarWithActionAndAltTint(getString(R.string.change_password_success))

                    binding!!.submitButton.isEnabled = true

                    // The animation and button are reset before leaving this screen.
                    findNavController().navigateUp()
                }

                is IndexedTaggedValue -> {
                    // Index 0 shows the connection message. Any other index is shown with its tag
                    // inside error_x; for example, index 3 with tag "x" becomes "3, x".
                    val errorMessage: String = if (update.index == 0) {
                        getString(R.string.error_bad_connection)
                    } else {
                        getString(R.string.error_x, "${update.index}, ${update.tag}")
                    }
                    binding!!.loadingAnimation.visibility = View.INVISIBLE
                    binding!!.loadingAnimation.pauseAnimation()

                    requireActivity().showSnackbarWithAction(errorMessage)
                    binding!!.submitButton.isEnabled = true
                }

                is DefaultTaggedValue -> {
                    binding!!.loadingAnimation.visibility = View.VISIBLE
                    binding!!.loadingAnimation.playAnimation()
                    // Disabling submit blocks another request while this one runs; both result
                    // branches enable it again.
                    binding!!.submitButton.isEnabled = false
                }
            }
        }
    }
}
