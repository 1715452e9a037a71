/*
 * Shows the screen that confirms a password-reset email has been sent, and sends the user back to
 * login. The on-screen button and the system Back press both go to the same login action. While
 * this view is alive, Back never returns to the previous form. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.forgot_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import databinding.EmailTokenSendBinding
import forgotpassword.EmailTokenSendFragmentDirections
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher

class EmailTokenSendFragment : Fragment() {
    private var _binding: EmailTokenSendBinding? = null
    /**
     * Throws if read outside onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    private fun setupWindowInsets() {
        // Insets are handled only on Android 11 or higher. Older versions keep the padding from
        // the layout.
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root,
                { view, insets ->
                    // Apply the insets
                    view.setPadding(
                        view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom +
                            resources!!.getDimensionPixelSize(
                                R.dimen.default_margin,
                            ),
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
        _binding = EmailTokenSendBinding.inflate(inflater, container, false)
        setupWindowInsets()

        binding.backToLoginButton.setOnClickListener {
            findNavController().navigate(
                EmailTokenSendFragmentDirections
                    .actionEmailTokenSendFragmentToLoginFragment(),
            )
        }

        // Handle Back button press
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
            ) {
                // The callback is registered with viewLifecycleOwner, so it is removed when this
                // view is destroyed and does not outlive the binding.
                findNavController().navigate(
                    EmailTokenSendFragmentDirections
                        .actionEmailTokenSendFragmentToLoginFragment(),
                )
            }.isEnabled = true

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold a destroyed view hierarchy while it waits on the
        // back stack.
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
}
