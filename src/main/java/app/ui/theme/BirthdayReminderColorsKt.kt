/*
 * Holds a light and a dark instance of the app's own palette and exposes the active one through a
 * static composition local, which is read via an extension property on MaterialTheme. Outside any
 * provider, reads fall back to a palette whose colors are all Color.Unspecified.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val lightBirthdayReminderColors = BirthdayReminderColors(
    colorBirthday = ColorPalette.lightBirthday(),
    colorAnniversary = ColorPalette.lightAnniversary(),
    colorDeath = ColorPalette.lightDeath(),
    colorTitle = ColorPalette.lightBirthday(),
    colorIcon = ColorPalette.lightDeath()
)

val darkBirthdayReminderColors = BirthdayReminderColors(
    colorBirthday = ColorPalette.darkPrimary(),
    colorAnniversary = ColorPalette.darkAnniversary(),
    colorDeath = ColorPalette.darkDeath(),
    colorTitle = ColorPalette.darkPrimary(),
    colorIcon = ColorPalette.contentOnPrimary()
)

/**
 * Being static, a new provided value recomposes the whole provided subtree rather than only the
 * places that read it.
 */
internal val LocalBirthdayReminderColors = staticCompositionLocalOf { defaultBirthdayReminderColors() }

private fun defaultBirthdayReminderColors() = BirthdayReminderColors()

val MaterialTheme.birthdayReminderColors: BirthdayReminderColors
    @Composable get() = LocalBirthdayReminderColors.current
