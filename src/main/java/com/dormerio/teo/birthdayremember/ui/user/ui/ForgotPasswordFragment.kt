/*
 * Screen for requesting a password reset through ForgotPasswordViewModel. onCreateView inflates
 * the binding with the view model and the view's lifecycle owner, and onDestroyView clears it, so
 * `binding!!` holds only between those calls. While the view is at least STARTED, results from
 * `resultFlow` drive the UI. A loading result disables submit, an error shows a dialog and
 * re-enables submit, and success re-enables submit and navigates to the email-token screen.
 * Editing the email field clears the view model's email error, and with edge-to-edge enabled the
 * root's top padding follows the system bar inset.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import databinding.FragmentForgotPasswordBinding
import dagger.hilt.android.AndroidEntryPoint
import repository.UserResult
import kotlinx.coroutines.launch
import utils.AppUtils
import utils.Analytics
import utils.Dialogs
import transition.FadeTransition
import directions.ForgotPasswordFragmentDirections
import logging.ScreenEvent

@AndroidEntryPoint
class ForgotPasswordFragment : Fragment() {

    private val viewModel: ForgotPasswordViewModel by viewModels()
    private var binding: FragmentForgotPasswordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@ForgotPasswordFragment.viewModel
            // Uses the view's lifecycle rather than the fragment's, so bound LiveData stops
            // updating once the view is destroyed even though the fragment may live on.
            lifecycleOwner = viewLifecycleOwner
        }
        enterTransition = FadeTransition(1, true)
        exitTransition = FadeTransition(1, false)
        applyEdgeToEdgeInsets()
        addTextWatcher()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ScreenEvent.log("onDestroy: LifeCycle")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ScreenEvent.log("onDestroyView: LifeCycle")
        // The fragment can outlive its view, so the binding is released here. Any `binding!!`
        // after this point throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView(this)
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so the binding is still set here.
        if (binding!!.progress.o()) {
            binding!!.progress.h()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the fragment transitions animate the root as one unit instead of each child.
        ViewGroupCompat.setTransitionGroup(view as ViewGroup, true)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and begins again when the
            // view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.resultFlow.collect { result ->

                    when (result) {
                        is UserResult.LoadingResult -> {
                            binding!!.progress.visibility = View.VISIBLE
                            binding!!.progress.t()
                            binding!!.submitButton.isEnabled = false
                        }
                        is UserResult.Error -> {
                            // A code of 0 shows the no-connection text. Otherwise, for example,
                            // code 404 with message "Not Found" is formatted into the error string
                            // as "404, Not Found".
                            val errorMessage = if (result.code == 0) {
                                getString(R.string.no_connection)
                            } else {
                                getString(R.string.error, "${result.code}, ${result.message}")
                            }
                            Dialogs.show(requireActivity(), errorMessage)
                            binding!!.progress.visibility = View.INVISIBLE
                            binding!!.progress.s()
                            binding!!.submitButton.isEnabled = true
                        }
                        is UserResult.Success -> {
                            binding!!.progress.visibility = View.INVISIBLE
                            binding!!.progress.s()
                            binding!!.submitButton.isEnabled = true
                            findNavController().navigate(
                                ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToEmailTokenSendFragment()
                            )
                        }
                    }
                }

            }
        }
    }

    private fun addTextWatcher() {
        binding!!.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Runs after every change to the field's text, so any edit removes the shown
                // error.
                viewModel.clearEmailError()
            }

            override fun beforeTextChanged(
                sequence: CharSequence?, i: Int, i1: Int, i2: Int
            ) = Unit

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })
    }

    private fun applyEdgeToEdgeInsets() {
        if (AppUtils.isEdgeToEdgeEnabled()) {
            // The padding is computed from the inset plus `padding_double`, not added to the
            // current padding, so repeated inset dispatches do not stack. For example, a 63px bar
            // with 32px gives 95px. The insets are returned unconsumed so child views still
            // receive them.
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { v, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val defaultPadding = resources.getDimensionPixelSize(R.dimen.padding_double)
                v.updatePadding(top = top + defaultPadding)
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

}
