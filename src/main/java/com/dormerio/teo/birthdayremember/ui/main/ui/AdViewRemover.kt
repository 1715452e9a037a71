/*
 * Hides the ad through the view model, detaches the current tutorial overlay from the coordinator,
 * then clears the stored overlay.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

class AdViewRemover(
    private val activity: MainActivity,
) {
    suspend fun runSuspend() {
        activity.viewModelOf.setAdVisible(visible = false)
        activity.binding.coordinator.removeView(activity.tutorialOverlay)
        activity.storeTutorialOverlay(overlay = null)
    }
}
