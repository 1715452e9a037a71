/*
 * Shows an about screen with links to outside social pages, a mail shortcut, the open source
 * license list, the privacy policy in the app's WebView and an attribution screen. onCreateView
 * wires every listener once. Buttons that reach outside apps fire ACTION_VIEW or ACTION_SENDTO
 * intents. The privacy and attribution entries instead navigate inside the app, after
 * setupTransitions sets the exit and reenter animations. Each social tap is also logged with the
 * network's name.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.presentation

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dormerio.teo.birthdayremember.R
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.binding.ToolbarPanelBinding
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid13OrHigher
import app.notifications.scheduling.isAndroid11OrHigher

class InfoFragment : Fragment() {

    private var _binding: ToolbarPanelBinding? = null
    private val binding get() = _binding!!

    private fun setupTransitions() {
        // Set just before each in-app navigation, so this fragment slides out along Y over 600 ms
        // and slides back in the reverse direction when the user returns.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
            duration = 600
        }
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
    }

    /**
     * Probes for the network's app by its package id. If the app is installed, this returns a deep
     * link that the app opens itself; if the lookup throws NameNotFoundException, it returns a web
     * URL. The Android 13 branch uses the PackageInfoFlags overload added in that release, because
     * the int flags overload is deprecated there.
     */
    private fun getFacebookUrl(): String? {
        return try {
            if (isAndroid13OrHigher()) {
                requireContext().packageManager.getPackageInfo("com.facebook.katana", PackageManager.PackageInfoFlags.of(0))
            } else {
                requireContext().packageManager.getPackageInfo("com.facebook.katana", 0)
            }
            "fb://facewebmodal/f?href=https://www.facebook.com/PAGE_ID/"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "https://www.facebook.com/exampleaccount/"
        }
    }

    private fun setupSocialLinks() {
        binding.backButton.setOnClickListener {
            val uri = getFacebookUrl()
            // uri?.toUri() copes with the nullable return type, but getFacebookUrl returns a
            // string on both of its paths.
            val intent = Intent(Intent.ACTION_VIEW, uri?.toUri())
            startActivity(intent)
            AnalyticsEvents.logClickOnSocial("facebook")
        }
        binding.forwardButton.setOnClickListener {
            val uri = "https://www.instagram.com/exampleaccount/"
            val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
            startActivity(intent)
            AnalyticsEvents.logClickOnSocial("instagram")
        }
        binding.saveButton.setOnClickListener {
            val uri = "https://twitter.com/exampleaccount"
            val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
            startActivity(intent)
            AnalyticsEvents.logClickOnSocial("twitter")
        }
        binding.shareButton.setOnClickListener {
            val uri = "https://www.pinterest.com/exampleaccount"
            val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
            startActivity(intent)
            AnalyticsEvents.logClickOnSocial("pinterest")
        }
        binding.favoriteButton.setOnClickListener {
            val uri = "https://www.youtube.com/@exampleaccount"
            val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
            startActivity(intent)
            AnalyticsEvents.logClickOnSocial("youtube")
        }
        binding.deleteButton.setOnClickListener {
            setupTransitions()
            // Action 4 makes WebViewFragment load the privacy policy URL; countView below opens
            // the same page.
            val action = ActionInfoFragmentDirections.actionToWebViewWithUrlAction(4)
            findNavController().navigate(action)
        }
        binding.reloadButton.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI offers only email apps. Just the recipient is
            // filled in, with no subject or body, and the chooser title comes from resources.
            val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = "mailto:".toUri()
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            }
            startActivity(Intent.createChooser(mailIntent, resources.getString(R.string.contact_us_title)))
        }
    }

    private fun setupInsetsListener() {
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val statusBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val displaceMargin =
                    resources.getDimensionPixelSize(R.dimen.preference_fragment_displace_margin)
                val v1 = statusBarHeight + displaceMargin
                v.setPadding(v.paddingLeft, v1, v.paddingRight, v.paddingBottom)
                insets
            }
        }
    }

    private fun setupClickListeners() {
        binding.countView.setOnClickListener {
            setupTransitions()
            val action = ActionInfoFragmentDirections.actionToWebViewWithUrlAction(4)
            findNavController().navigate(action)
        }
        binding.statusView.setOnClickListener {
            // Opens the license list activity supplied by the OSS licenses library, which shows
            // the licenses of the app's dependencies.
            val intent = Intent(requireContext(), OssLicensesMenuActivity::class.java)
            startActivity(intent)
        }
        binding.dateView.setOnClickListener {
            setupTransitions()
            val action = ActionInfoFragmentDirections.actionInfoFragmentToAttributionFragment()
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarPanelBinding.inflate(inflater, container, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        setupInsetsListener()
        // Fills the footer format string with a version text written here in the code, not one
        // read from the installed package.
        binding.footerView.text = getString(R.string.grid_header_01, "4.7.2")
        // Listeners are attached after inflation, because they reach the views through the
        // binding.
        setupClickListeners()
        setupSocialLinks()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that no listener or later call can use views from the destroyed hierarchy;
        // reading binding afterwards throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }
}
