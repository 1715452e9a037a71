/*
 * Shows the premium screen as its own activity. It inflates a fragment host layout and, when the
 * Android 11 check passes, draws edge to edge with bottom padding for the navigation bar. On first
 * creation it adds PremiumFragment, tagged as opened from "gdpr_consent".
 */
package com.dormerio.teo.birthdayremember.ui.premium

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.dormerio.teo.birthdayremember.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentHostBinding
import app.notifications.scheduling.isAndroid11OrHigher

@AndroidEntryPoint
class PremiumActivity : HiltPremiumActivity() {
    private lateinit var binding: FragmentHostBinding

    private fun setupEdgeToEdge() {
        if (isAndroid11OrHigher()) {
            // With decor fitting turned off, content draws under the system bars, so the listener
            // below must add the navigation bar height itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
                insets
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdge()

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<PremiumFragment>(
                    R.id.fragment_host,
                    args = bundleOf("premium_open_from" to "gdpr_consent")
                )
            }
        }
    }
}
