/*
 * Collects the view model's birthdayVersion flow and reconfigures the main screen for each
 * versionCode. Codes -1 and 0 share a branch; code 1 hides the banner; code 2 hides it and
 * rebuilds both drawer headers; code -3 also sets the group count.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import androidx.lifecycle.lifecycleScope
import android.widget.LinearLayout
import com.dormerio.teo.birthdayremember.R
import kotlinx.coroutines.launch

class BirthdayVersionObserver(
    private val activity: MainActivity,
) {
    suspend fun runSuspend() {
        // collect keeps suspending while the flow emits, so runSuspend returns only when the flow
        // completes or the caller is cancelled.
        activity.viewModelOf.birthdayVersion.collect { birthdayVersion ->
            val versionCode = birthdayVersion.versionCode
            // Every code except 2 initializes mobile ads, on each emission, before any branch
            // runs.
            if (versionCode != 2) {
                activity.adMobHelper
                    .initializeMobileAds()
            }
            if (versionCode == -1 ||
                versionCode == 0
            ) {
                activity.onNavigationItemChanged(versionCode = versionCode)
                // The ad height is read in a separate lifecycleScope coroutine, so the collector
                // does not wait for it; a height of 0 leaves the layout params unchanged.
                activity.lifecycleScope.launch {
                    val adHeight = activity.viewModelOf.getAdHeight()
                    if (adHeight != 0) {
                        activity.binding.adContainerMain.apply {
                            val params = layoutParams as LinearLayout.LayoutParams
                            params.height = adHeight
                            layoutParams = params
                        }
                    }
                }
                activity.onGroupsTitleReset()
            } else if (versionCode == 1) {
                activity.onNavigationItemChanged(versionCode = versionCode)
                activity.hideAdBanner()
                activity.onGroupsTitleReset()
            } else if (versionCode == 2) {
                activity.hideAdBanner()
                activity.resetMenuTitle()
                activity.binding.navViewSecondary.apply {
                    // Header 0 is replaced with a fresh drawer_menu_view, here and in navView
                    // below.
                    removeHeaderView(getHeaderView(0))
                    inflateHeaderView(R.layout.drawer_menu_view)
                }
                activity.binding.navView.apply {
                    removeHeaderView(getHeaderView(0))
                    inflateHeaderView(R.layout.drawer_menu_view)
                }
                activity.storeTutorialState(null)
            } else if (versionCode == -3) {
                activity.onNavigationItemChanged(versionCode = versionCode)
                activity.lifecycleScope.launch {
                    val adHeight = activity.viewModelOf.getAdHeight()
                    if (adHeight != 0) {
                        activity.binding.adContainerMain.apply {
                            val params = layoutParams as LinearLayout.LayoutParams
                            params.height = adHeight
                            layoutParams = params
                        }
                    }
                }
                // A null id falls back to a group count of 5.
                activity.setGroupsCount(birthdayVersion.id?.toInt() ?: 5)
            }
        }
    }
}
