/*
 * Shows a static attribution screen of text views, three of which hold tappable links.
 * onCreateView inflates the layout, sets the shared-axis transitions, pads the top for the status
 * bar on Android 11 and later, and turns on link handling. onResume logs the screen view.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.binding.FiveTextsBinding
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher

class AttributionFragment : Fragment() {

    private var _binding: FiveTextsBinding? = null
    private val binding get() = _binding!!

    private fun setupLinkMovement() {
        // LinkMovementMethod makes URL spans in these texts respond to taps; without it the links
        // render but do nothing. Only the third, fourth and fifth texts get it.
        binding.fifthText.movementMethod = LinkMovementMethod.getInstance()
        binding.fourthText.movementMethod = LinkMovementMethod.getInstance()
        binding.thirdText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupInsetsListener() {
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val statusBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val displaceMargin =
                    resources.getDimensionPixelSize(R.dimen.preference_fragment_displace_margin)
                // Top padding is the status bar height plus a dimension, for example 24 px + 16 px
                // = 40 px. Left, right and bottom padding stay as they were.
                val v1 = statusBarHeight + displaceMargin
                v.setPadding(v.paddingLeft, v1, v.paddingRight, v.paddingBottom)
                insets
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FiveTextsBinding.inflate(inflater, container, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        setupInsetsListener()
        setupLinkMovement()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding getter cannot hand out views from a destroyed hierarchy; any
        // later access throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }
}
