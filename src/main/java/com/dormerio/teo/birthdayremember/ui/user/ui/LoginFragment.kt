/*
 * Runs the login screen by binding a data-bound layout to LoginViewModel, wiring the buttons for
 * email/password login, Google sign-in, sign-up and password reset, and rendering the view model's
 * event flow. Edits to either input clear that field's error in the view model. Google sign-in
 * opens an activity, and a successful result is handed to the view model as a task. While the view
 * is at least STARTED, loading events disable the form, success navigates based on whether the
 * profile is complete, and errors show a toast and re-enable the form. When the keyboard shows,
 * the root view slides up so the login container stays above it.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.hilt.android.AndroidEntryPoint
import repository.UserResult
import kotlinx.coroutines.launch
import utils.hasInsetsApi
import utils.Analytics
import utils.hideKeyboard
import utils.showToast
import databinding.FragmentLoginBinding

@AndroidEntryPoint
class LoginFragment : Fragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if used outside
   * that window.
   */
  private var _binding: FragmentLoginBinding? = null

  private val binding get() = _binding!!
  private val viewModel: LoginViewModel by viewModels()

  private lateinit var googleSignInClient: GoogleSignInClient
  /**
   * Registered while the fragment is being constructed, because result launchers must be
   * registered before the fragment starts; every result is routed to onSignInResult.
   */
  private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    onSignInResult(it)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
    // Bound to the view's lifecycle, so data binding observers go with this view.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    // These three helpers read binding, so they must run after the assignment above.
    setupWindowInsets()
    bindTextWatchers()
    setupSignIn()

    return binding.root
  }

  private fun setupWindowInsets() {
    if (hasInsetsApi()) {
      ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
        applyInsets(view, insets)
      }
    }
  }

  private fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
      val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

      val screenHeight = requireActivity().window.decorView.height
      val visibleDisplayHeight = screenHeight - imeHeight

      val loginLocation = IntArray(2)
      binding.loginContainer.getLocationOnScreen(loginLocation)
      val loginContainerBottom = loginLocation[1] + binding.loginContainer.height

      // Example: with a decor view height of 2000 and a keyboard of 800, the visible height is
      // 1200. A container bottom at 1300 shifts the root up by 100 plus margin_double pixels. If
      // the container already fits, translationY is left as it was.
      if (loginContainerBottom > visibleDisplayHeight) {
        view.translationY = -((loginContainerBottom - visibleDisplayHeight + resources.getDimensionPixelSize(R.dimen.margin_double)).toFloat())
      }
    } else {
      // With the keyboard hidden, any earlier shift is undone.
      view.translationY = 0F
    }
    // The insets are returned as received, so child views still get them.
    return insets
  }

  private fun setupSignIn() {
    // Requesting an ID token for the server client id makes the returned account carry a token the
    // view model can pass on.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestIdToken(getString(R.string.server_client_id))
      .requestEmail()
      .build()

    googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

    binding.googleButton.setOnClickListener {
      onGoogleSignInClicked(it)
    }

    binding.forgotPasswordButton.setOnClickListener {
      navigateToForgotPassword(it)
    }

    binding.loginButton.setOnClickListener {
      onLoginClicked(it)
    }

    binding.signUpButton.setOnClickListener {
      navigateToSignUp(it)
    }
  }

  private fun onGoogleSignInClicked(view: View) {
    val signInIntent = googleSignInClient.signInIntent
    signInLauncher.launch(signInIntent)
  }

  private fun navigateToForgotPassword(view: View) {
    findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment())
  }

  private fun onLoginClicked(view: View) {
    hideKeyboard(requireActivity().window, view)
    viewModel.login()
  }

  private fun navigateToSignUp(view: View) {
    findNavController().navigate(R.id.action_loginFragment_to_signUpFragment)
  }

  /**
   * Only the four buttons are toggled, so the text inputs stay editable while a request runs.
   */
  private fun applyFormEnabled(enabled: Boolean) {
    binding.loginButton.isEnabled = enabled
    binding.googleButton.isEnabled = enabled
    binding.signUpButton.isEnabled = enabled
    binding.forgotPasswordButton.isEnabled = enabled
  }

  private fun onSignInResult(result: ActivityResult) {
    // Cancelled or failed sign-in results are dropped without feedback, and the form stays as it
    // was.
    if (result.resultCode == Activity.RESULT_OK) {
      val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
      viewModel.handleSignInResult(task)
    }
  }

  private fun bindTextWatchers() {
    binding.emailInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      // Clearing on each edit removes a validation error as soon as the user starts correcting the
      // field.
      override fun afterTextChanged(s: Editable?) {
        viewModel.clearEmailError()
      }
    })

    binding.passwordInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        viewModel.clearPasswordError()
      }
    })
  }

  override fun onResume() {
    super.onResume()
    Analytics.trackScreen(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view falls below STARTED and restarts from a new collect when it
      // returns.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.eventFlow.collect { event ->
          when (event) {
            is UserResult.LoadingResult -> {
              binding.progressBar.visibility = View.VISIBLE
              applyFormEnabled(false)
            }

            is UserResult.Success -> {
              val user = event.data!!

              // A user with both name and userName goes to the user screen carrying the user
              // object; otherwise the user goes to complete registration. The progress bar and
              // form are left as they are on this path.
              if (user.name != null && user.userName != null) {
                findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToUserFragment(user))
              } else {
                findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToCompleteRegistrationFragment())
              }
            }
            is UserResult.Error -> {
              // Code 0 maps to the no-connection text and 401 to invalid credentials. Any other
              // code, such as 500 with message "boom", is formatted as "500, boom" into the
              // generic error string.
              val text = when (event.code) {
                0 -> getString(R.string.no_connection)
                401 -> getString(R.string.invalid_credentials)
                else -> getString(R.string.error, "${event.code}, ${event.message}")
              }

              showToast(requireActivity(), text)

              binding.progressBar.visibility = View.GONE
              applyFormEnabled(true)
            }
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference keeps the destroyed view hierarchy from being held by the fragment.
    _binding = null
  }
}
