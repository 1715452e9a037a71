/*
 * Renders a screen title as a Row whose modifier is built from the caller's modifier and the
 * theme's titleSize and titleSpacing dimensions. The title slot is drawn under composition locals
 * that supply the theme's title color.
 */
package app.birthday.compose

import N.B_2
import N.b1_2
import N.n0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.theme.getBirthdayReminderColors
import app.ui.theme.getDimension
import app.util.flow.e_2

@Composable
fun ScreenTitle(title: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = j_2.i(
            m_2.i(modifier, getDimension(n0_2).titleSize),
            getDimension(n0_2).titleSpacing,
        ),
        verticalAlignment = e_2.a.i(),
    ) {
        // Only the title slot sees these provided values; the Row itself is composed outside them.
        CompositionLocalProvider(
            b1_2.d() provides n0_2.c().f(),
            B_2.a() provides getBirthdayReminderColors(n0_2).titleColor,
        ) {
            title()
        }
    }
}
