/*
 * Hosts the registration form: first name, last name and an email field whose errors are reported
 * as user name errors. Its data-binding layout gets this fragment's view model, and submitting
 * calls viewModel.submit(). Results return through errorFlow. A default value shows progress, an
 * indexed value shows a snackbar and re-enables the button, and an object value navigates on with
 * the User. The binding exists only between onCreateView and onDestroyView. On Android 11 or
 * later, an insets listener lifts the root so the keyboard does not cover the first name field.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.complete_registration

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CompleteRegistrationBinding
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.user.repository.TaggedValue
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.DateUtils
import app.notifications.scheduling.hideSystemBarsIfVisible
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.areSystemBarsVisible
import app.notifications.scheduling.showSnackbarWithAction

@AndroidEntryPoint
class CompleteRegistrationFragment : Hilt_CompleteRegistrationFragment() {

    /**
     * Backing field for the binding; it is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: CompleteRegistrationBinding? = null

    /**
     * Throws if read outside that window, so every binding access must happen while the view
     * exists.
     */
    private val binding
        get() = this._binding!!


    private val viewModel: CompleteRegistrationViewModel by viewModels()

    @Inject
    lateinit var dateUtils: DateUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = CompleteRegistrationBinding.inflate(inflater, container, false)
        // The view lifecycle owner is set so that data-bound LiveData updates the layout.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)

        // Both setup calls read binding, so they must run after the binding is assigned above.
        setupFocusAndInsets()
        setupTextWatchers()
        // Each emitted error set goes to showUserNameError; a null emission is ignored there.
        viewModel.errors.observe(viewLifecycleOwner) {
            showUserNameError(it)
        }

        binding.submitButton.setOnClickListener { view ->
            hideKeyboardAndSubmit(view)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        this._binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.errorFlow.collect { taggedValue ->
                    when (taggedValue) {
                        is TaggedValue.DefaultTaggedValue -> {
                            binding.progressIndicator.isVisible = true
                            binding.submitButton.isEnabled = false
                        }

                        is TaggedValue.IndexedTaggedValue -> {
                            // Index 0 maps to the noInternet message and 409 to the
                            // user-name-exists message; any other index is formatted with its tag,
                            // e.g. index 500 and tag "x" give the argument "500, x".
                            var messageSnackBar = when (taggedValue.index) {
                                0 -> {
                                    getString(R.string.noInternet)
                                }

                                HttpURLConnection.HTTP_CONFLICT -> { // 409
                                    // The view model is told about the conflict before the
                                    // snackbar appears.
                                    viewModel.markUserNameExists()
                                    getString(R.string.toast_userNameExists)
                                }

                                else -> {
                                    getString(
                                        R.string.toast_userCreationFailed, "${taggedValue.index}, ${taggedValue.tag}"
                                    )
                                }
                            }
                            // After any failure message, the spinner is hidden and the button
                            // re-enabled so the user can submit again.
                            requireActivity().showSnackbarWithAction(messageSnackBar)
                            binding.progressIndicator.isVisible = false
                            binding.submitButton.isEnabled = true
                        }

                        is TaggedValue.ObjectTaggedValue -> {
                            // Navigate to the user fragment
                            val action =
                                CompleteRegistrationFragmentDirections.actionCompleteRegistrationFragmentToUserFragment(
                                    taggedValue.value as User
                                )
                            // The cast throws if the object value is not a User.
                            findNavController().navigate(action)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupTextWatchers() {
        // Sets the counter before any typing; numberFormat formats both numbers, so the counter
        // follows its number format.
        binding.subtitleText.text =
            dateUtils.numberFormat.format(0) + "/" + dateUtils.numberFormat.format(160)
        binding.firstNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Recomputed on every edit, e.g. 12 characters give "12/160"; the counter only
            // displays the length and does not cap input.
            override fun afterTextChanged(s: Editable) {
                binding.subtitleText.text =
                    dateUtils.numberFormat.format(s.length) + "/" + dateUtils.numberFormat.format(
                        160
                    )
            }
        })
        // The first name field gets its hint from the get_email_address_hint resource.
        binding.firstNameInput.hint = getString(R.string.get_email_address_hint)

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the email field clears both user name errors at once.
                viewModel.clearUserNameError()
                viewModel.clearUserNameExistsError()
            }
        })

        binding.lastNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Editing the last name clears only the name error.
                viewModel.clearNameError()
            }
        })
    }

    // Setup window insets and focus change listener for IME appearance
    private fun setupFocusAndInsets() {
        // Handle keyboard display and focus for better UX on Android 11+
        if (isAndroid11OrHigher()) {
            // Only focus on the first name field triggers a new inset pass.
            binding.firstNameInput.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(view, hasFocus)
            }
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                onApplyWindowInsets(view, insets)
            }
        }
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        // When EditText gains focus, adjust for IME visibility
        if (hasFocus && binding.root.areSystemBarsVisible()) {
            // Requesting insets again makes onApplyWindowInsets recompute the shift for the newly
            // focused field.
            binding.root.requestApplyInsets()
        }
    }

    private fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // Shifting the root only applies while firstNameLayout has focus, and a hidden keyboard
        // always resets it; insets for other fields pass through unchanged.
        if (!insets.isVisible(WindowInsetsCompat.Type.ime()) || binding.firstNameLayout.hasFocus()) {
            val isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (isKeyboardVisible) {
                // Get the height of the IME (keyboard)
                val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // Worked example: a 2000 px decor view and an 800 px keyboard put the keyboard top
                // at 1200; if the layout's bottom is at 1300, the shift is 100 plus the
                // add_margin_bottom size.
                val screenHeight = requireActivity().window.decorView.height
                val location = IntArray(2)
                binding.firstNameLayout.getLocationOnScreen(location)
                val emailInputBottom = location[1] + binding.firstNameLayout.height
                val keyboardTop = screenHeight - keyboardHeight

                if (emailInputBottom > keyboardTop) {
                    // Scroll up only enough to keep EditText visible
                    val scrollAmount = emailInputBottom - keyboardTop + resources.getDimensionPixelSize(
                        R.dimen.add_margin_bottom
                    )
                    // translationY is set absolutely, not added to, so repeated inset passes do
                    // not stack shifts.
                    view.translationY = -scrollAmount.toFloat()
                }
            } else {
                // With the keyboard hidden, the root returns to its normal position.
                view.translationY = 0f
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }


    private fun hideKeyboardAndSubmit(view: View) {
        // System bars are hidden before submitting, then validation and the request start in the
        // view model.
        requireActivity().window.hideSystemBarsIfVisible(view)
        viewModel.submit()
    }


    private fun showUserNameError(errors: Set<CompleteRegistrationViewModel.ValidationError>?) {
        if (errors == null) return
        // EMPTY_USER_NAME wins over USER_NAME_EXISTS when both are present; with neither, the
        // error text is set to empty.
        when {
            errors.contains(CompleteRegistrationViewModel.ValidationError.EMPTY_USER_NAME) ->
                binding.emailLayout.error = getString(R.string.get_email_address_empty)

            errors.contains(CompleteRegistrationViewModel.ValidationError.USER_NAME_EXISTS) ->
                binding.emailLayout.error = getString(R.string.toast_userNameExists)
            
            else -> binding.emailLayout.error = ""
        }
    }
}
