/*
 * Shows a web page inside a WebView and picks its address from a navigation argument. onCreateView
 * resolves a locale and builds a URL from args.action and that locale. It then enables JavaScript
 * and wide viewports and installs a client that keeps the app's own site in the WebView and sends
 * other links to an outside app. Only then does it load the URL. Insets, transitions, binding
 * lifetime and screen logging follow the same pattern as the other fragments in this package.
 */
package com.dormerio.teo.birthdayremember.ui.others

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.core.os.ConfigurationCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.navArgs
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.binding.WebViewBinding
import app.notifications.scheduling.AnalyticsEvents
import app.notifications.scheduling.isAndroid11OrHigher
import app.notifications.scheduling.showSnackbarWithAction
import webview.COUNTRY_USA
import webview.LANGUAGE_ENGLISH
import webview.WebViewFragmentArgs

class WebViewFragment : HiltOthersFragment() {

    private var _binding: WebViewBinding? = null
    private val binding get() = _binding!!

    /**
     * Arguments come from the navigation graph. action selects the page, and url is read only when
     * action is 3.
     */
    private val args by navArgs<WebViewFragmentArgs>()

    private fun setupInsetsListener() {
        if (isAndroid11OrHigher()) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val statusBarHeight =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // Top padding is only the status bar height here, with no extra margin, so the
                // page starts right under the bar.
                v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, v.paddingBottom)
                insets
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebViewBinding.inflate(inflater, container, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)

        setupInsetsListener()

        // The app's own locale first, then the one of the system
        val locale = AppCompatDelegate.getApplicationLocales().get(0)
            ?: ConfigurationCompat.getLocales(requireContext().resources.configuration).get(0)
        // country comes from isO3Country, the three-letter country code, so any constant it is
        // compared with must use that form.
        val language: String
        val country: String
        if (locale != null) {
            language = locale.language
            country = locale.isO3Country
        } else {
            // Reached only when both lookups above gave null. Missing values fall back to
            // LANGUAGE_ENGLISH and COUNTRY_USA.
            val locales = ConfigurationCompat.getLocales(resources.configuration)
            language = locales.get(0)?.language ?: LANGUAGE_ENGLISH
            country = locales.get(0)?.isO3Country ?: COUNTRY_USA
        }
        val privacyUrl =  "https://www.iubenda.com/privacy-policy/POLICY_ID"
        // 1: notifications page, 2: gift ideas, 3: URL passed in the arguments, 4: privacy policy
        val url = when (args.action) {
            // US English gets its own path. Any other locale uses the bare language, so a French
            // locale in Canada and one in France both open the fr page.
            1 -> {
                if (language == LANGUAGE_ENGLISH && country == COUNTRY_USA) {
                    "https://site.example/en-us/notifications"
                } else {
                    "https://site.example/$language/notifications"
                }
            }
            2 -> {
                if (language == LANGUAGE_ENGLISH && country == COUNTRY_USA) {
                    "https://site.example/en-us/gift-ideas"
                } else {
                    "https://site.example/$language/gift-ideas"
                }
            }
            // The argument URL is passed through unchanged. Any action outside 1 to 4 falls
            // through to the site root.
            3 -> args.url
            4 -> privacyUrl
            else -> "https://site.example"
        }



        val webSettings = binding.webView.settings
        // JavaScript is on for every page loaded here, including the argument URL; the matching
        // lint warning is suppressed on onCreateView. useWideViewPort lets pages size themselves
        // by their viewport meta tag.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load the link itself, while returning true reports
            // that the click was handled here. The test looks for the site name anywhere in the
            // full URL string.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {

                // Pages of the app's own site stay inside the WebView
                if (request.url.toString().contains("site.example")) return false

                // Otherwise, open with external browser
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    request.url.toString().toUri()
                )
                // resolveActivity returns null when no installed app can view the URI. In that
                // case a snackbar is shown instead of starting an activity that would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent)
                } else {
                    requireActivity().showSnackbarWithAction(
                        getString(R.string.browser_not_found_message)
                    )
                }
                return true
            }
        }
        // The load starts after the client is set, so redirects and link clicks from the first
        // page already pass through the override above.
        binding.webView.loadUrl(url!!)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsEvents.logScreenView(this)
    }
}
