/*
 * Holds the fixed spacing and size values the UI uses, in density-independent pixels, each
 * overridable through its constructor default. Several values repeat. The padding, margin and
 * space groups share 4, 8 and 16 dp, and minMarginClickable and minTouchableArea are both 48 dp.
 * Changing one of these values does not change its twin.
 */
package app.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Dimension(
    val paddingHalf: Dp = 4.dp,
    val paddingStandard: Dp = 8.dp,
    val paddingDouble: Dp = 16.dp,
    val marginHalf: Dp = 4.dp,
    val marginStandard: Dp = 8.dp,
    val marginDouble: Dp = 16.dp,
    val dim24dp: Dp = 24.dp,
    val marginClickable: Dp = 24.dp,
    val minMarginClickable: Dp = 48.dp,
    val actionBarReference: Dp = 56.dp,
    val actionBarReferenceDouble: Dp = 112.dp,
    val widgetMargin: Dp = 0.dp,
    val minTouchableArea: Dp = 48.dp,
    val cardBigCornerRadius: Dp = 16.dp,
    val eventViewHolderHeight: Dp = 72.dp,
    val eventImageViewHeight: Dp = 56.dp,
    val cardElevation: Dp = 2.dp,
    val avatarSelectedStrokeWidth: Dp = 2.dp,
    val tutorialTriangleHypotenuse: Dp = 16.dp,
    // Spacing, corners and image size of the export selector's list
    val spaceExtraSmall: Dp = 4.dp,
    val spaceSmall: Dp = 8.dp,
    val spaceMedium: Dp = 16.dp,
    val spaceLarge: Dp = 24.dp,
    val cornerRadius: Dp = 16.dp,
    val imageSize: Dp = 56.dp
)
