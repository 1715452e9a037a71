/*
 * Holds the fixed ARGB colours of the light and dark schemes as functions that build a new Color
 * value on each call.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The Compose theme's colours, light and dark. The three event colours (birthday, anniversary,
 * death) differ in hue so they tell the events apart in both schemes.
 */
object ColorPalette {
    fun lightPrimary() = Color(0xFFD81B60)
    fun lightBackground() = Color(0xFFFFFFFF)
    fun lightError() = Color(0xFFB00020)
    /**
     * Same value as lightPrimary, so in the light scheme birthdays share the primary colour.
     */
    fun lightBirthday() = Color(0xFFD81B60)
    fun lightAnniversary() = Color(0xFF1E88E5)
    fun lightDeath() = Color(0xFF546E7A)
    fun contentOnPrimary() = Color(0xFFFFFFFF)

    fun darkPrimary() = Color(0xFFF48FB1)
    fun darkBackground() = Color(0xFF121212)
    fun darkSurface() = Color(0xFF1E1E1E)
    fun darkError() = Color(0xFFCF6679)
    fun darkAnniversary() = Color(0xFF90CAF9)
    fun darkDeath() = Color(0xFFB0BEC5)
}
