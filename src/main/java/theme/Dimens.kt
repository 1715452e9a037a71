/*
 * MaterialTheme.dimens returns one Dimens built once with the default values, so every caller gets
 * the same instance; a screen needing other spacing has to use copy() or its own Dimens.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing of the Material 3 screens: the screen's padding, the toolbar's height and the gaps
 * between items and sections.
 */
data class Dimens(
    val screenPadding: Dp = 16.dp,
    val barHeight: Dp = 56.dp,
    val itemSpacing: Dp = 8.dp,
    val sectionSpacing: Dp = 24.dp,
)

private val defaultDimens = Dimens()

val MaterialTheme.dimens: Dimens
    get() = defaultDimens
