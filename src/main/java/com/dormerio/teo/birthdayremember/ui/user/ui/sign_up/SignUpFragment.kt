/*
 * Runs the sign-up screen: it inflates a data-bound form tied to SignUpViewModel, turns edits and
 * button taps into view-model calls, and reacts to what the view model sends back. Text watchers
 * clear the matching error flags as the user types. A coroutine collects the view model's event
 * flow and maps each TaggedValue to a busy spinner, a snackbar message or a navigation step. The
 * binding exists only between onCreateView and onDestroyView, so every view-touching helper must
 * run inside that window.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.sign_up

import adapters.CredentialSignIn
import android.content.Intent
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
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.hideSystemBarsIfVisible
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarWithAction
import app.ui.binding.SignUpFormBinding
import app.user.repository.TaggedValue
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.api.responses.User
import com.dormerio.teo.birthdayremember.ui.user.link_tutorial.LinkTutorialActivity
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {

    /**
     * Set to null in onDestroyView so the fragment does not keep the old view tree alive; the
     * getter below throws if it is read while this is null.
     */
    private var _binding: SignUpFormBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so validation flags and event state outlive configuration changes
     * that rebuild the view.
     */
    private val viewModel: SignUpViewModel by viewModels()

    /**
     * Hilt fills this in by field injection when the fragment attaches, so it must not be read
     * before then.
     */
    @Inject
    lateinit var googleCredentialManager: CredentialSignIn

    /**
     * Each watcher clears the view model's error flag for its own field on every edit, so a stale
     * message disappears as soon as the user changes the text.
     */
    private fun addTextWatchers() {
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.clearInvalidEmail()
            }
        })

        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.clearInvalidPassword()
                viewModel.clearWhiteSpaceNotAllowed()
                // Typing "ab c" gives "abc". setText calls this watcher again at once; that nested
                // pass finds nothing to strip but clears the whitespace flag. So
                // addWhiteSpaceNotAllowed must run after setText, or the flag would end up
                // cleared.
                val newText = s.toString().replace(" ", "")
                if (s.toString() != newText) {
                    binding.passwordInput.setText(newText)
                    // setText moves the cursor to the start, so it is put back at the end.
                    binding.passwordInput.setSelection(newText.length)
                    viewModel.addWhiteSpaceNotAllowed()
                }
            }
        })

        binding.confirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.clearPasswordsNotMatching()
            }
        })
    }

    /**
     * The keyboard-avoiding shift is installed only on Android 11 or higher; older versions get no
     * translation.
     */
    private fun applyWindowInsets() {
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root
            ) { view, insets ->
                adjustForKeyboardInsets(
                    view,
                    insets
                )
            }
        }
    }

    private fun adjustForKeyboardInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Example: decor height 2000 and keyboard 800 leave 1200 visible. If the email field's top
        // is at 1100 and it is 150 tall, its bottom is 1250, so the root moves up by 50 plus the
        // margin. If the field already fits, translationY is left unchanged.
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val screenHeight = requireActivity().window.decorView.height

            // Calculate the visible screen height after the keyboard appears
            val visibleScreenHeight = screenHeight - keyboardHeight

            val location = IntArray(2)
            binding.emailLayout.getLocationOnScreen(location)

            val bottomEditTextY = location[1] + binding.emailLayout.height
            if (bottomEditTextY > visibleScreenHeight) {
                // Shift the view up so the field stays above the keyboard, plus a margin
                val offset = bottomEditTextY - visibleScreenHeight + resources.getDimensionPixelSize(R.dimen.keyboard_field_margin)
                view.translationY = -offset.toFloat()
            }
        } else {
            view.translationY = 0f
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * A whitespace error takes priority over INVALID_PASSWORD. If neither is in the set, the error
     * text is blanked. A null set leaves the layout untouched.
     */
    private fun showPasswordErrors(errors: Set<SignUpViewModel.SignUpError>?) {
        if (errors != null) {
            with(binding.passwordLayout) {
                when {
                    errors.contains(SignUpViewModel.SignUpError.WHITE_SPACE_NOT_ALLOWED) -> {
                        error = getString(R.string.whitespaces_not_allowed)
                    }

                    errors.contains(SignUpViewModel.SignUpError.INVALID_PASSWORD) -> {
                        error = getString(R.string.invalid_password)
                    }

                    else -> {
                        error = ""
                    }
                }
            }
        }
    }

    /**
     * Called with false while a request is in flight, so no second sign-up, Google sign-in or
     * navigation can start until a result arrives.
     */
    private fun setButtonsEnabled(isEnabled: Boolean) {
        binding.tertiaryButton.isEnabled = isEnabled
        binding.secondaryButton.isEnabled = isEnabled
        binding.primaryButton.isEnabled = isEnabled
    }

    /**
     * secondaryButton starts Google sign-in, tertiaryButton submits the form, and primaryButton
     * goes to the sign-in screen.
     */
    private fun setClickListeners() {
        binding.secondaryButton.setOnClickListener {
            onGoogleSignInClick(it)
        }
        binding.tertiaryButton.setOnClickListener {
            onSubmitClick(it)
        }
        binding.primaryButton.setOnClickListener {
            onNavigateClick(it)
        }
    }

    private fun onGoogleSignInClick(view: View) {
        // Tied to the view's lifecycle, so the sign-in coroutine is cancelled if the view is
        // destroyed first. Whatever result comes back is passed to the view model.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = googleCredentialManager.signIn(requireActivity())
            viewModel.onSignUpResult(result)
        }
    }

    private fun onSubmitClick(view: View) {
        val window = requireActivity().window
        window.hideSystemBarsIfVisible(view)

        // The outcome comes back through errors and eventFlow, not as a return value.
        viewModel.validateInput()
    }

    private fun onNavigateClick(view: View) {
        findNavController().navigate(R.id.signInFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignUpFormBinding.inflate(layoutInflater, container, false)
        // The layout's bindings need a lifecycle owner to observe the view model's LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // These helpers read binding, so they must run after _binding is assigned.
        applyWindowInsets()
        addTextWatchers()
        setClickListeners()

        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            showPasswordErrors(errors)
        }

        // This runs each time the view is created. When loadUserData reports a logged-in user, it
        // sets consent to false and opens LinkTutorialActivity on top of this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            val userLogged = viewModel.loadUserData()
            if (userLogged) {
                val intent = Intent(requireActivity(), LinkTutorialActivity::class.java)
                viewModel.updateConsent(false)
                startActivity(intent)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, including returns from other screens.
        AnalyticsEvents.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // starts again on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.eventFlow.collect { result ->
                    val text = when (result) {
                        is TaggedValue.DefaultTaggedValue -> {
                            // A DefaultTaggedValue marks work in progress: it shows the spinner,
                            // locks the buttons and skips the snackbar.
                            binding.progressBar.visibility = View.VISIBLE
                            setButtonsEnabled(false)
                            return@collect
                        }

                        is TaggedValue.IndexedTaggedValue -> {
                            // 0 means success, 1 a bad request, and 409 a conflict. Any other code
                            // falls through to the generic text; for example, index 500 with tag
                            // "x" fills sign_up_failed with "500, x".
                            when (result.index) {
                                0 -> getString(R.string.sign_up_successful)
                                1 -> getString(R.string.bad_request_sign_up)
                                HttpURLConnection.HTTP_CONFLICT -> getString(R.string.resource_already_present)
                                else -> getString(
                                    R.string.sign_up_failed,
                                    "${result.index}, ${result.tag}"
                                )
                            }
                        }

                        is TaggedValue.ObjectTaggedValue -> {
                            // The value is cast directly, so a non-User value throws. A user
                            // without a name or a userName goes to the first action; otherwise the
                            // user is passed to the user screen. Neither path shows a snackbar.
                            val user = result.value as User
                            if (user.name == null || user.userName == null) {
                                findNavController().navigate(
                                    SignUpFragmentDirections.actionSignUpFragmentFirst()
                                )
                            } else {
                                findNavController().navigate(
                                    SignUpFragmentDirections.actionSignUpFragmentToUserFragment(
                                        user
                                    )
                                )
                            }
                            binding.progressBar.visibility = View.GONE
                            setButtonsEnabled(true)
                            return@collect
                        }
                    }

                    // This tail runs only for indexed results: it shows the message, hides the
                    // spinner and unlocks the buttons.
                    requireActivity().showSnackbarWithAction(text)
                    binding.progressBar.visibility = View.GONE
                    setButtonsEnabled(true)
                }
            }
        }
    }
}
