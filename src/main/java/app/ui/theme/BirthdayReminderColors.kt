package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color palette specific to birthday-reminder app
 */
public data class BirthdayReminderColors(
    val colorBirthday: Color = Color.Unspecified,
    val colorAnniversary: Color = Color.Unspecified,
    val colorDeath: Color = Color.Unspecified,
    val colorTitle: Color = Color.Unspecified,
    val colorIcon: Color = Color.Unspecified
)
