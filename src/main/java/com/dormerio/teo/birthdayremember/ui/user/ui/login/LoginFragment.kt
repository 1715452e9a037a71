/*
 * Shows a login form and turns the view model's event stream into screen state: a spinner with
 * disabled buttons, a snackbar error, or navigation away once a user arrives. The buttons can
 * start a credential sign-in whose result goes to the view model, submit the typed login, or open
 * the forgot-password or registration screen. The binding exists only between onCreateView and
 * onDestroyView, and every helper that reads it must run inside that window. On Android 11 and
 * later an insets listener lifts the form when the keyboard would cover the password field.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.login

import adapters.CredentialSignIn
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.auth.AuthViewModel
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.hideSystemBarsIfVisible
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.AbstractAuthFormBinding
import app.user.repository.TaggedValue
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after the view is gone.
     */
    private var _binding: AbstractAuthFormBinding? = null
    private val viewModel: AuthViewModel by viewModels()

    @Inject
    lateinit var googleCredentialManager: CredentialSignIn

    private fun setClickListeners() {
        binding.signUpButton.setOnClickListener {
            launchGoogleSignIn()
        }

        binding.signInButton.setOnClickListener {
            hideKeyboardAndSubmit(it)
        }

        binding.forgotButton.setOnClickListener {
            navigateToForgotPassword()
        }

        binding.guestButton.setOnClickListener {
            navigateToRegistration()
        }
    }

    private fun launchGoogleSignIn() {
        // Runs in the view's lifecycle scope, so the sign-in is cancelled if the view is destroyed
        // before a result returns. Whatever kind of result comes back is passed to the view model,
        // which reports back through events.
        viewLifecycleOwner.lifecycleScope.launch {
            val taggedValue = googleCredentialManager.signIn(requireActivity())
            viewModel.onAuthResult(taggedValue)
        }
    }

    private fun navigateToForgotPassword() {
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentSecond())
    }

    private fun hideKeyboardAndSubmit(view: View) {
        val window = requireActivity().window
        window.hideSystemBarsIfVisible(view)
        viewModel.submitLogin()
    }

    private fun navigateToRegistration() {
        findNavController().navigate(R.id.registrationFragment)
    }

    /**
     * The event collector toggles all four buttons together. They are off while a request is
     * pending and back on when an error arrives, so the user cannot start a second request
     * meanwhile.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.forgotButton.isEnabled = enabled
        binding.signUpButton.isEnabled = enabled
        binding.guestButton.isEnabled = enabled
        binding.signInButton.isEnabled = enabled
    }

    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private fun addTextWatchers() {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit, deletions included, clears this field's error, so an old message does not
            // stay while the user corrects the input.
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearEmailError()
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearPasswordError()
            }
        })
    }

    private fun setupWindowInsets() {
        if (isAndroid11OrHigher()) {
            // Shift the form up while the keyboard would cover the password field
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    // Example: decor height 2400 and keyboard 900 give a visible height of 1500. A
                    // field whose top is at 1300 and whose height is 300 ends at 1600, so the form
                    // moves up 100 px plus the padding_32 dimension.
                    val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val visibleHeight = requireActivity().window.decorView.height - keyboardHeight
                    val fieldLocation = IntArray(2)
                    binding.passwordLayout.getLocationOnScreen(fieldLocation)
                    val fieldBottom = fieldLocation[1] + binding.passwordLayout.height
                    // If the field already ends above the keyboard, the current translation is
                    // left as it is.
                    if (fieldBottom > visibleHeight) {
                        val scrollBy = fieldBottom - visibleHeight + resources.getDimensionPixelSize(R.dimen.padding_32)
                        view.translationY = -scrollBy.toFloat()
                    }
                } else {
                    // Once the keyboard hides, the form returns to its resting place.
                    view.translationY = 0f
                }
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = AbstractAuthFormBinding.inflate(layoutInflater, container, false)
            .apply {
                // The binding observes the view's lifecycle, so its observers go with the view.
                lifecycleOwner = viewLifecycleOwner
                // Gives the layout's binding expressions access to the view model's state.
                viewModel = this@LoginFragment.viewModel
            }

        // These calls must come after _binding is assigned, because each one reads binding.
        setupWindowInsets()
        addTextWatchers()
        setClickListeners()

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from another screen counts as a new screen view.
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return, so no
            // UI is touched while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { taggedValue ->
                    when (taggedValue) {
                        is TaggedValue.DefaultTaggedValue -> {
                            binding.progressBar.visibility = View.VISIBLE
                            setButtonsEnabled(false)
                        }
                        is TaggedValue.IndexedTaggedValue -> {
                            // 0 and 1 map to fixed messages and 401 to "user not registered". Any
                            // other index is shown with its tag; for example, index 500 with tag
                            // "x" fills the template with "500, x".
                            val message = when (taggedValue.index) {
                                0 -> getString(R.string.no_records_user)
                                1 -> getString(R.string.retrieve_error_index)
                                HttpURLConnection.HTTP_UNAUTHORIZED -> getString(R.string.user_not_registered)
                                else -> getString(R.string.retrieve_error_tag, "${taggedValue.index}, ${taggedValue.tag}")
                            }
                            requireActivity().showSnackbarWithAction(message)
                            binding.progressBar.visibility = View.GONE
                            setButtonsEnabled(true)
                        }
                        is TaggedValue.ObjectTaggedValue -> {
                            // Throws ClassCastException if the value is not a User.
                            val user = taggedValue.value as User
                            // A user with both name and userName goes to the user screen, carrying
                            // the user; otherwise the other login action is taken.
                            if (user.name != null && user.userName != null) {
                                findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToUserFragment(user))
                            } else {
                                findNavController().navigate(LoginFragmentDirections.actionLoginFragmentFirst())
                            }
                        }
                    }
                }
            }
        }
    }
}
