/*
 * Wraps content in a Material theme whose colors follow a dark flag, which defaults to the system
 * setting. The same flag picks one of two fixed Material color sets and the matching app palette.
 * Both composition locals are provided around MaterialTheme, so anything inside the content can
 * read Material colors, the app palette and dimensions.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

private val darkMaterialColors =
    darkColors(
        primary = ColorPalette.darkPrimary(),
        secondary = ColorPalette.darkPrimary(),
        background = ColorPalette.darkBackground(),
        surface = ColorPalette.darkSurface(),
        error = ColorPalette.darkError(),
    )

/**
 * Unlike the dark set, the light surface reuses the background color, and onPrimary and
 * onSecondary are set here rather than left at their defaults.
 */
private val lightMaterialColors =
    lightColors(
        primary = ColorPalette.lightPrimary(),
        secondary = ColorPalette.lightPrimary(),
        background = ColorPalette.lightBackground(),
        surface = ColorPalette.lightBackground(),
        error = ColorPalette.lightError(),
        onPrimary = ColorPalette.contentOnPrimary(),
        onSecondary = ColorPalette.contentOnPrimary(),
    )

@Composable
fun BirthdayReminderTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colorScheme = if (darkTheme) darkMaterialColors else lightMaterialColors
    val birthdayReminderColors = if (darkTheme) darkBirthdayReminderColors else lightBirthdayReminderColors
    // Dimension() is constructed again on each recomposition, with default values only.
    CompositionLocalProvider(LocalDimension provides Dimension(), LocalBirthdayReminderColors provides birthdayReminderColors) {
        MaterialTheme(
            colors = colorScheme,
            typography = typography(),
            shapes = shapes(),
            content = content
        )
    }
}
