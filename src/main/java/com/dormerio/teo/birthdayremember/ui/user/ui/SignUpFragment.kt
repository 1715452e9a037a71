/*
 * Runs the sign-up screen, bound to SignUpViewModel, which holds the form state and does the
 * validation and account requests. Text watchers clear the view model's validation errors as the
 * user types and remove spaces from the password. Error LiveData feeds the password field's error
 * text, and a UI event flow drives the progress bar, toasts and navigation. Google sign-in starts
 * through an activity-result launcher, and its result goes back to the view model. When the view
 * is created, the tutorial activity is opened if the view model's stored value is true, and an
 * insets listener lifts the layout above the keyboard.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.ui.user.link_tutorial.LinkTutorialActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSignUpBinding
import kotlinx.coroutines.launch
import repository.UserResult
import utils.Analytics
import utils.AppUtils
import utils.KeyboardUtils
import utils.ToastUtils

@AndroidEntryPoint
class SignUpFragment : Fragment() {

    private val viewModel: SignUpViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so viewBinding throws if it is used
     * outside that window.
     */
    private var binding: FragmentSignUpBinding? = null
    private val viewBinding get() = binding!!

    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpBinding.inflate(layoutInflater, container, false)
        // Lets data-binding expressions that observe viewModel follow the view's lifecycle rather
        // than the fragment's.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        viewBinding.viewModel = viewModel

        setupInsets()
        addTextWatchers()
        setupGoogleSignIn()

        // The whitespace error takes precedence over the invalid-password error, and any other
        // list clears the text to "". A null list leaves the current error as it is.
        viewModel.getErrors().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.contains(SignUpViewModel.SignUpError.WHITE_SPACE_NOT_ALLOWED))
                    viewBinding.passwordLayout.error = getString(R.string.no_white_space)
                else if (it.contains(SignUpViewModel.SignUpError.INVALID_PASSWORD))
                    viewBinding.passwordLayout.error = getString(R.string.invalid_password)
                else
                    viewBinding.passwordLayout.error = ""
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val firstAccess = viewModel.getFirstStoredValue()
            if (firstAccess) {
                val intent = Intent(requireActivity(), LinkTutorialActivity::class.java)
                // The flag is stored as false before the tutorial starts, so it is written even if
                // the activity launch is interrupted.
                viewModel.storeFlag(false)
                startActivity(intent)
            }
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.onFragmentResumed(this)
    }

    private fun addTextWatchers() {
        viewBinding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.clearInvalidEmailError()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.clearInvalidPasswordError()
                viewModel.clearWhiteSpaceError()
                // Example: the user types "ab c", so editTxtStr is "abc". setText fires this
                // watcher again, and that inner pass finds no spaces, so it does not loop. The
                // outer pass then adds the whitespace error after the inner pass has cleared it,
                // so the error stays.
                val editTxtStr = editable.toString().replace(" ", "")
                if (editable.toString() != editTxtStr) {
                    viewBinding.passwordEditText.setText(editTxtStr)
                    // setText moves the cursor to the start, so it is put back at the end.
                    viewBinding.passwordEditText.setSelection(editTxtStr.length)
                    viewModel.addWhiteSpaceError()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        viewBinding.confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.clearPasswordsMismatchError()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. Collection is cancelled on stop
            // and begins again on start, so events are not handled while the screen is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiEventFlow().collect { event ->
                    when (event) {
                        is UserResult.LoadingResult -> {
                            viewBinding.progressBar.visibility = View.VISIBLE
                            setButtonsEnabled(false)
                        }
                        is UserResult.Error -> {
                            // Code 0 shows the no-connection text, and 409 means the email is
                            // already registered. Any other code, such as 500 with message "x", is
                            // shown as "500, x" inside R.string.error.
                            val message = when (event.code) {
                                0   -> getString(R.string.no_connection)
                                409 -> getString(R.string.error_email_exists)
                                else -> getString(R.string.error, "${event.code}, ${event.message}")
                            }
                            ToastUtils.show(requireActivity(), message)
                            viewBinding.progressBar.visibility = View.GONE
                            setButtonsEnabled(true)
                        }
                        is UserResult.Success -> {
                            // A Success event must carry data, or this throws.
                            val user = event.data!!
                            // A user with both name and userName goes to the user screen with that
                            // user. If either is missing, the user is sent to complete
                            // registration.
                            if (user.name != null && user.userName != null) {
                                val action = SignUpFragmentDirections
                                    .actionSignUpFragmentToUserFragment(user)
                                findNavController().navigate(action)
                            } else {
                                val action = SignUpFragmentDirections
                                    .actionSignUpFragmentToCompleteRegistrationFragment()
                                findNavController().navigate(action)
                            }
                            // The progress bar is reset after navigation, so it is not left
                            // showing if the user returns here.
                            viewBinding.progressBar.visibility = View.GONE
                            setButtonsEnabled(true)
                        }
                    }
                }
            }
        }
    }

    private fun setupInsets() {
        // The listener is installed only when AppUtils reports inset support. Otherwise the layout
        // never moves.
        if (AppUtils.isInsetsSupported()) {
            ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
                applyInsets(view, insets)
            }
        }
    }

    private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Example: decorView height 2000 and keyboard bottom inset 800 give margin 1200. If the
        // buttons end at 1300, diff is 100, and the root is shifted up by 100 plus margin_double
        // pixels. If the buttons already end above 1200, the translation is left as it is.
        if (insets.isVisible(Type.ime())) {
            val imeHeight = insets.getInsets(Type.ime()).bottom
            val screenHeight = requireActivity().window.decorView.height
            val margin = (screenHeight - imeHeight)
            val location = IntArray(2)
            viewBinding.buttonsContainer.getLocationOnScreen(location)
            val bottomView = location[1] + viewBinding.buttonsContainer.height
            if (bottomView > margin) {
                val diff = bottomView - margin
                view.translationY = - (diff + resources.getDimensionPixelSize(R.dimen.margin_double)).toFloat()
            }
        } else {
            view.translationY = 0f
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        // All three buttons are toggled together, so no button can start a new request while one
        // is loading.
        viewBinding.signUpButton.isEnabled = enabled
        viewBinding.googleButton.isEnabled = enabled
        viewBinding.loginButton.isEnabled  = enabled
    }

    // ── Google Sign-In ────────────────────────────────────────────────────────

    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled. A cancelled or failed picker leaves the screen unchanged,
            // and the task, including its failure cases, goes to the view model.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            viewModel.onGoogleSignInResult(task)
        }
    }

    private fun setupGoogleSignIn() {
        // requestIdToken makes the returned account carry an ID token issued for the
        // server_client_id string, along with the email address.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(requireContext().getString(R.string.server_client_id))
            .requestEmail()
            .build()
        // launchGoogleSignIn relies on this lateinit being set here, during onCreateView.
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Besides Google sign-in, this method also wires the sign-up and login buttons.
        viewBinding.googleButton.setOnClickListener { launchGoogleSignIn() }

        viewBinding.signUpButton.setOnClickListener {
            // The keyboard is hidden before validation, which lets the insets listener, when
            // installed, reset the translation.
            KeyboardUtils.hideKeyboard(requireActivity().window, it)
            viewModel.validate()
        }

        viewBinding.loginButton.setOnClickListener {
            findNavController().navigate(R.id.action_signUpFragment_to_loginFragment)
        }
    }

    private fun launchGoogleSignIn() {
        // signInLauncher is registered as a property initializer, as registerForActivityResult
        // requires before the fragment is created. This call only starts the sign-in intent.
        signInLauncher.launch(googleSignInClient.getSignInIntent())
    }
}
