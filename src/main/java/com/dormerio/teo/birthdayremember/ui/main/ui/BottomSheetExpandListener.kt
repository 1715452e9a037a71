/*
 * Bottom sheet callback that passes each slide offset to the activity and turns on the back-press
 * callback only while the sheet is fully expanded.
 */
package com.dormerio.teo.birthdayremember.ui.main.ui

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandListener(
    private val callback: OnBackPressedCallback,
    private val activity: MainActivity,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(
        bottomSheet: View,
        slideOffset: Float,
    ) = activity.onBottomSheetSlide(slideOffset)

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int,
    ) {
        // Any other state disables the callback.
        callback.isEnabled = (newState == BottomSheetBehavior.STATE_EXPANDED)
    }
}
