/*
 * Exposes the Dimension set through a composition local read by MaterialTheme.dimension; without a
 * provider, reads get a default Dimension.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal val LocalDimension = compositionLocalOf { defaultDimension() }

private fun defaultDimension() = Dimension()

val MaterialTheme.dimension: Dimension
    @Composable get() = LocalDimension.current
