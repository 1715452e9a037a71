/*
 * The composable MaterialTheme.dimensions getter returns one ElbeNiaDimensions built once with the
 * defaults and shared by every caller; it extends the Material MaterialTheme, not the Material 3
 * one.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing of the wish texts screen.
 */
data class ElbeNiaDimensions(
    val titleSpacing: Dp = 8.dp,
    val screenPadding: Dp = 16.dp,
    val bottomPadding: Dp = 80.dp,
    val itemSpacing: Dp = 4.dp
)

private val elbeNiaDimensions = ElbeNiaDimensions()

val MaterialTheme.dimensions: ElbeNiaDimensions
    @Composable get() = elbeNiaDimensions
