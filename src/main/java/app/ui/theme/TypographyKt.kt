package app.ui.theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography

/** The Material type scale of BirthdayReminderTheme (the Material defaults). */
fun typography() = Typography()

/** The Material shapes of BirthdayReminderTheme (the Material defaults). */
fun shapes() = Shapes()
