/*
 * Gives Dimension's spacing values role names. Every property except dividerIndent reuses a theme
 * value, so theme changes carry through to them.
 */
package elbenia

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimension

// Spacing of the wish text dialogs and rows, on top of the theme's Dimension.
val Dimension.contentPadding: Dp get() = paddingDouble
val Dimension.smallSpacing: Dp get() = paddingStandard
val Dimension.fieldSpacing: Dp get() = paddingDouble
val Dimension.dividerPadding: Dp get() = paddingHalf
val Dimension.dividerIndent: Dp get() = 40.dp
