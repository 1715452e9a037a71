package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours, light and dark. Text on the primary colour is white in both.
 */
object ColorPalette {
    fun lightPrimary() = Color(0xFF6A1B9A)
    fun lightBackground() = Color(0xFFFAFAFA)
    fun lightError() = Color(0xFFB00020)
    fun lightBirthday() = Color(0xFF6A1B9A)
    fun lightAnniversary() = Color(0xFFC2185B)
    fun lightDeath() = Color(0xFF455A64)
    fun darkPrimary() = Color(0xFFCE93D8)
    fun darkBackground() = Color(0xFF121212)
    fun darkSurface() = Color(0xFF1E1E1E)
    fun darkError() = Color(0xFFCF6679)
    fun darkAnniversary() = Color(0xFFF48FB1)
    fun darkDeath() = Color(0xFFB0BEC5)
    fun contentOnPrimary() = Color(0xFFFFFFFF)
}
