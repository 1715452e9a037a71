/*
 * Collects the remaining registration details (name, username and an about-you text), shows
 * username validation errors and submits the form through CompleteRegistrationViewModel.
 * onCreateView inflates the binding, hands the view model to data binding, installs the text and
 * focus listeners and observes the errors LiveData. onViewCreated collects the view model's events
 * while the view is STARTED, and handleState turns each result into progress, navigation or an
 * error dialog. The binding exists only from onCreateView until onDestroyView, and every listener
 * here dereferences it. On tablets an insets listener lifts the whole layout so the about-you
 * field is not hidden by the keyboard.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.dormerio.teo.birthdayremember.databinding.FragmentCompleteRegistrationBinding
import com.dormerio.teo.birthdayremember.ui.user.api.UserResult
import com.dormerio.teo.birthdayremember.utils.AppUtils
import com.dormerio.teo.birthdayremember.utils.Analytics
import com.dormerio.teo.birthdayremember.utils.DateUtils
import com.dormerio.teo.birthdayremember.utils.DialogUtils
import com.dormerio.teo.birthdayremember.utils.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CompleteRegistrationFragment : Fragment() {
    private val viewModel: CompleteRegistrationViewModel by viewModels()
    private var binding: FragmentCompleteRegistrationBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so it must
     * only run while the view exists.
     */
    private val requireBinding get() = binding!!

    @Inject
    lateinit var dateUtils: DateUtils

    /**
     * The keyboard is hidden first; the outcome of the submission arrives later as an event
     * handled by handleState, not as a return value.
     */
    private fun onSubmitClicked(view: View) {
        val window = requireActivity().window
        KeyboardUtils.hideKeyboard(window, view)
        viewModel.submitRegistration()
    }

    private fun setupListeners() {
        // Character counter for the "about you" text, limited to 160 characters
        val initText = "${dateUtils.formatter.format(0L)}/${dateUtils.formatter.format(160L)}"
        binding!!.aboutYouCounter.text = initText
        binding!!.aboutYouEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Rebuilt after every edit from the current length, e.g. 42 typed characters give
                // "42/160" as rendered by dateUtils.formatter; the edit text itself is not trimmed
                // here.
                val title = "${dateUtils.formatter.format(s.length)}/${dateUtils.formatter.format(160L)}"
                binding!!.aboutYouCounter.text = title
            }
        })
        binding!!.aboutYouEditText.hint = getString(R.string.link_about_you_explain)
        binding!!.userNameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the username clears both username errors, so the errors observer
                // falls through to its else branch and the stale message disappears.
                viewModel.clearEmptyUserNameError()
                viewModel.clearUserNameExistsError()
            }
        })
        binding!!.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.clearEmptyNameError()
            }
        })
    }

    private fun setupFocusListeners() {
        // On other devices neither listener is installed, so the layout is never translated.
        if (AppUtils.isTablet()) {
            requireBinding.aboutYouEditText.setOnFocusChangeListener { v, hasFocus ->
                onFocusChanged(v, hasFocus)
            }
            ViewCompat.setOnApplyWindowInsetsListener(requireBinding.root) { v, insets ->
                onApplyInsets(v, insets)
            }
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus){
            // If the keyboard is already open when the field gains focus, no new insets arrive by
            // themselves; requesting them makes onApplyInsets run again for the newly focused
            // field.
            if (KeyboardUtils.isKeyboardVisible(requireBinding.root)) {
                requireBinding.root.requestApplyInsets()
            }
        }
    }

    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Shifting only happens while the about-you field has focus, and a hidden keyboard always
        // resets the translation. If another field is focused while the keyboard is shown,
        // whatever translation is already set stays as it is.
        if (!insets.isVisible(WindowInsetsCompat.Type.ime()) || requireBinding.aboutYouLayout.hasFocus()) {
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                // Example: decor view 2000 px tall and keyboard 800 px give 1200 visible px; a
                // field starting at 1100 and 200 px tall ends at 1300, 100 px too low, so with 32
                // px of spacing the root moves to -132.
                val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val screenHeight = requireActivity().window.decorView.height
                val visibleHeight = screenHeight - keyboardHeight

                // Get the location of the edit text field
                val location = IntArray(2)
                requireBinding.aboutYouLayout.getLocationOnScreen(location)
                val fieldBottom = location[1] + requireBinding.aboutYouLayout.height

                // Check if the field is hidden
                if (fieldBottom > visibleHeight) {
                    // Shift the content higher by the amount of overlap plus some extra spacing
                    val extraSpacing = resources.getDimensionPixelSize(R.dimen.margin_double)
                    val translationY = -(fieldBottom - visibleHeight + extraSpacing)
                    // Only set when the field overlaps; when it already fits, the existing
                    // translation is left as it was.
                    v.translationY = translationY.toFloat()
                }
            } else {
                // Reset translation when the keyboard is hidden
                v.translationY = 0f
            }
        }
        // The insets are returned unconsumed so child views still receive them.
        return insets
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompleteRegistrationBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel
        setupFocusListeners()
        setupListeners()
        viewModel.errors.observe(viewLifecycleOwner) { errors ->
            errors?.let {
                // The checks run in order, so when both username errors are present the
                // empty-username message wins; a null list leaves the current message untouched.
                when {
                    it.contains(CompleteRegistrationViewModel.ValidationError.EMPTY_USER_NAME) -> {
                        binding!!.userNameLayout.error = getString(R.string.your_username)
                    }
                    it.contains(CompleteRegistrationViewModel.ValidationError.USER_NAME_EXISTS) -> {
                        binding!!.userNameLayout.error = getString(R.string.error_user_exists)
                    }
                    else -> {
                        // Any other error set, including an empty one, replaces the message with
                        // an empty string.
                        binding!!.userNameLayout.error = ""
                    }
                }
            }
        }
        binding!!.submitButton.setOnClickListener { v -> onSubmitClicked(v) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the destroyed view hierarchy; a listener that
        // fires after this would throw at binding!!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen is tracked again.
        Analytics.trackScreen(this)
    }

    private fun handleState(resultList: UserResult?) {
        when (resultList) {
            is UserResult.LoadingResult -> {
                // Disabling submit while loading prevents a second request until an error
                // re-enables it.
                requireBinding.progressBar.visibility = View.VISIBLE
                requireBinding.submitButton.isEnabled = false
            }
            is UserResult.SuccessResult -> {
                // Progress is not reset here because the fragment navigates away with the returned
                // data.
                val direction = CompleteRegistrationFragmentDirections.actionCompleteRegistrationFragmentToUserFragment(resultList.data)
                findNavController().navigate(direction)
            }
            is UserResult.ErrorResult -> {
                val message: String = when (resultList.code()) {
                    HttpURLConnection.HTTP_CONFLICT -> {
                        // A 409 response also records the username-exists error in the view model,
                        // so the field shows it besides the dialog.
                        viewModel.addUserNameExistsError()
                        getString(R.string.error_user_exists)
                    }
                    // A code of 0 is treated as a missing connection rather than a server reply.
                    0 -> {
                        getString(R.string.no_connection)
                    }
                    else -> {
                        getString(R.string.error, "${resultList.code()}, ${resultList.message()}")
                    }
                }
                DialogUtils.show(requireActivity(), message)
                requireBinding.progressBar.visibility = View.GONE
                // Only the error path restores the button; null or any other result leaves the UI
                // unchanged.
                requireBinding.submitButton.isEnabled = true
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is suspended when the view drops below STARTED and restarted when it
            // returns, so handleState never touches the UI while the view is stopped or destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    handleState(event)
                }
            }
        }
    }
}
