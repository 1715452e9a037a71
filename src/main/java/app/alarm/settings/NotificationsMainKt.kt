/*
 * Builds the composable rows of a notification settings screen: battery optimization, notification
 * time, sounds, a notifications-problem notice and a clickable TaldeNex row. Each public function
 * hands its arguments unchanged to a private render function. That function folds changed and
 * defaultBits into per-parameter flag slots, then either takes the skip path through z or emits
 * its content, and finally gives w()?.a a lambda that re-enters through the matching recompose
 * function. Battery optimization, notification time and sounds all delegate to renderSettingsRow.
 * Notification time builds its subtitle by formatting a LocalTime.
 */
package app.alarm.settings

import B.J_2
import B.L_2
import B.N_2
import B.O_2
import B.k_2

import N.A_2
import N.b1_2
import N.h0_2
import N.n0_2
import N.z_2

import P.N1_2
import P.P0_2
import P.S0_2
import P.i_2
import P.l_2
import P.x_2

import android.content.Context

import androidx.compose.foundation.layout.j_2
import androidx.compose.ui.c_2
import androidx.compose.ui.d_2
import androidx.compose.ui.platform.P_2

import app.notifications.scheduling.getAppLocale
import app.ui.theme.getBirthdayReminderColors
import app.ui.theme.getDimension

import app.util.flow.e_2

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.format.FormatStyle

import java.util.Locale

/**
 * Shows a settings row whose title and subtitle are passed straight through to renderSettingsRow.
 * Bit 1 of defaultBits means the caller left out modifier, and the modifier d_2.a_5 is used
 * instead. Bits 2 and 4 only force the title and subtitle flag slots to their full value.
 */
private fun renderBatteryOptimization(
    modifier: d_2,
    title: String,
    subtitle: String,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    val modifier1 = modifier
    val title1 = title
    val subtitle1 = subtitle
    val composer1 = composer.p(1234008092)
    val rememberedModifier = defaultBits and 1
    // The modifier slot uses the bits 2 and 4 of the flags. A defaulted modifier sets both, giving
    // 6. If the caller left the slot at 0, S decides between 4 (true) and 2 (false). Otherwise the
    // caller's bits are kept as they are.
    val dirtyBits = if (rememberedModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer1.S(modifier1)) 4 else 2)
    } else {
        changed
    }
    // The title slot sits three bits higher, using the values 16, 32 and 48. The subtitle slot
    // below sits another three bits up, using 128, 256 and 384.
    val dirtyBits2 = if ((defaultBits and 2) != 0) {
        dirtyBits or 48
    } else if ((changed and 48) == 0) {
        dirtyBits or (if (composer1.S(title1)) 32 else 16)
    } else {
        dirtyBits
    }
    val dirtyBits3 = if ((defaultBits and 4) != 0) {
        dirtyBits2 or 384
    } else if ((changed and 384) == 0) {
        dirtyBits2 or (if (composer1.S(subtitle1)) 256 else 128)
    } else {
        dirtyBits2
    }
    val modifier2: d_2
    // 147 is 128+16+2+1, so the test needs bit 0 clear and the 2, 16 and 128 bits all set. For
    // example, with changed and defaultBits both 0 and every S call false, dirtyBits3 is 2|16|128
    // = 146 and the skip path is possible. If S(title) is true, the flags are 2|32|128 = 162, 162
    // and 147 is 130, and the body runs.
    if ((dirtyBits3 and 147) == 146 && composer1.t()) {
        composer1.z()
        modifier2 = modifier1
    } else {
        modifier2 = if (rememberedModifier != 0) d_2.a_5 else modifier1
        if (P.o_2.H()) {
            P.o_2.P(
                1234008092,
                dirtyBits3,
                -1,
                "com.example.birthdayremember.ui.preferences.presentation.notifications_main.BatteryOptimization (NotificationsFragment.kt:459)",
            )
        }
        // 1022 keeps bits 1 through 9, so the three slots reach renderSettingsRow in the same
        // order (modifier, title, subtitle) with bit 0 cleared.
        renderSettingsRow(modifier2, title1, subtitle1, composer1, dirtyBits3 and 1022, 0)
        if (P.o_2.H()) {
            P.o_2.O()
        }
    }
    // Restarts this function with the resolved arguments when its scope is recomposed.
    composer1.w()?.a { composer2: l_2, changed1: Int ->
        recomposeBatteryOptimization(modifier2, title1, subtitle1, changed, defaultBits, composer2, changed1)
    }
}

/**
 * Re-enters renderBatteryOptimization with the arguments captured at the end of the last run. It
 * passes the original changed with bit 0 added, through S0_2.a. Every skip test in these render
 * functions requires bit 0 of the flags to be clear.
 */
private fun recomposeBatteryOptimization(
    modifier: d_2,
    title: String,
    subtitle: String,
    changed: Int,
    defaultBits: Int,
    composer: l_2,
    changed1: Int,
) {
    val modifier1 = modifier
    val title1 = title
    val subtitle1 = subtitle
    renderBatteryOptimization(modifier1, title1, subtitle1, composer, S0_2.a(changed or 1), defaultBits)
}

/**
 * Shows a settings row whose subtitle is the given time formatted for the app locale. The modifier
 * and title slots work as in renderBatteryOptimization. The time slot is filled from composer1.l
 * rather than S.
 */
private fun renderNotificationTime(
    modifier: d_2,
    title: String,
    time: LocalTime,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    val modifier1 = modifier
    val title1 = title
    val composer1 = composer.p(904636729)
    val rememberedModifier = defaultBits and 1
    val dirtyBits = if (rememberedModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer1.S(modifier1)) 4 else 2)
    } else {
        changed
    }
    val dirtyBits2 = if ((defaultBits and 2) != 0) {
        dirtyBits or 48
    } else if ((changed and 48) == 0) {
        dirtyBits or (if (composer1.S(title1)) 32 else 16)
    } else {
        dirtyBits
    }
    val dirtyBits3 = if ((defaultBits and 4) != 0) {
        dirtyBits2 or 384
    } else if ((changed and 384) == 0) {
        dirtyBits2 or (if (composer1.l(time)) 256 else 128)
    } else {
        dirtyBits2
    }
    val modifier2: d_2
    if ((dirtyBits3 and 147) == 146 && composer1.t()) {
        composer1.z()
        modifier2 = modifier1
    } else {
        modifier2 = if (rememberedModifier != 0) d_2.a_5 else modifier1
        if (P.o_2.H()) {
            P.o_2.P(
                904636729,
                dirtyBits3,
                -1,
                "com.example.birthdayremember.ui.preferences.presentation.notifications_main.NotificationTime (NotificationsFragment.kt:334)",
            )
        }
        val context = composer1.C(P_2.g()) as Context
        // The value from f is compared by identity with l_2.a.a(). Only on a match is the locale
        // read through getAppLocale and given to J, so later passes reuse the stored Locale.
        composer1.T(136413300)
        var rememberedValue = composer1.f()
        if (rememberedValue === l_2.a.a()) {
            rememberedValue = getAppLocale(context)
            composer1.J(rememberedValue)
        }
        val appLocale = rememberedValue as Locale
        composer1.I()
        composer1.T(136416003)
        // The formatted string is rebuilt when S(time) is true or when f returns l_2.a.a(). In
        // every other case the stored string is cast and reused.
        val changedInvalidate = composer1.S(time)
        val rememberedValue2 = composer1.f()
        val formattedValue = if (changedInvalidate || rememberedValue2 === l_2.a.a()) {
            // Uses the locale's short time pattern and its decimal style, so the digits follow the
            // locale as well. For example, the default 11:00 gives a 12-hour form with a
            // day-period marker under Locale.US, and "11:00" under Locale.GERMANY.
            val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                .withLocale(appLocale)
                .withDecimalStyle(DecimalStyle.of(appLocale))
            val formatted = time.format(formatter)
            composer1.J(formatted)
            formatted
        } else {
            rememberedValue2
        }
        val subtitle = formattedValue as String
        composer1.I()
        // 126 keeps only the modifier and title slots (2 through 64). The subtitle slot is
        // therefore 0, so renderSettingsRow tests the freshly formatted string with S itself.
        renderSettingsRow(modifier2, title1, subtitle, composer1, dirtyBits3 and 126, 0)
        if (P.o_2.H()) {
            P.o_2.O()
        }
    }
    // Captures the original changed and time rather than dirtyBits3 or the formatted text.
    composer1.w()?.a { composer2: l_2, changed1: Int ->
        recomposeNotificationTime(modifier2, title1, time, changed, defaultBits, composer2, changed1)
    }
}

/**
 * Re-enters renderNotificationTime with bit 0 added to the original changed, as the other
 * recompose functions do.
 */
private fun recomposeNotificationTime(
    modifier: d_2,
    title: String,
    time: LocalTime,
    changed: Int,
    defaultBits: Int,
    composer: l_2,
    changed1: Int,
) {
    val modifier1 = modifier
    val title1 = title
    val time1 = time
    renderNotificationTime(modifier1, title1, time1, composer, S0_2.a(changed or 1), defaultBits)
}

/**
 * Shows a column of two texts with spacing taken from getDimension, the second drawn in
 * actionColor. There is only a modifier slot, and bit 1 of defaultBits replaces the modifier with
 * d_2.a_5.
 */
private fun renderNotificationsProblem(
    modifier: d_2,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    val composer1 = composer.p(-1899194429)
    val rememberedModifier = defaultBits and 1
    val dirtyBits = if (rememberedModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer1.S(modifier)) 4 else 2)
    } else {
        changed
    }
    val modifier2: d_2
    // With a single slot, the skip test is bit 0 clear and bit 2 set. For example, a defaulted
    // modifier gives 6, and 6 and 3 is 2.
    if ((dirtyBits and 3) == 2 && composer1.t()) {
        composer1.z()
        modifier2 = modifier
    } else {
        modifier2 = if (rememberedModifier != 0) d_2.a_5 else modifier
        if (P.o_2.H()) {
            P.o_2.P(
                -1899194429,
                dirtyBits,
                -1,
                "com.example.birthdayremember.ui.preferences.presentation.notifications_main.NotificationsProblem (NotificationsFragment.kt:470)",
            )
        }
        val columnAlignment = e_2.a.g()
        val columnArrangement = B.a_2.a
        val paddingSize = n0_2.a
        val paddingIndex = n0_2.b
        val columnSpacing = getDimension(paddingSize, composer1, paddingIndex).g()
        // The column spacing comes from getDimension and is applied through l on B.a_2.a. The
        // measure policy is then built from that arrangement and e_2.a.g().
        val columnArrangement2 = columnArrangement.l(columnSpacing)
        val columnMeasurePolicy = k_2.a(columnArrangement2, columnAlignment, composer1, 48)
        val layoutCurrentCompositeKeyHash = i_2.a(composer1, 0)
        val layoutLocalMap = composer1.E()
        val columnModifier = c_2.e(composer1, modifier2)
        val layoutNodeConstructor = B0.g_2.a_5
        val layoutEmitNode = layoutNodeConstructor.a()
        // Node emission follows a fixed order. First u is checked and s is called. Then r is
        // called with the node from a() when m() is true, otherwise G is called. Then the measure
        // policy, the local map and the modifier are each set through N1_2.b. The Q call at the
        // end of the content balances this s.
        if (composer1.u() == null) {
            i_2.c()
        }
        composer1.s()
        if (composer1.m()) {
            composer1.r(layoutEmitNode)
        } else {
            composer1.G()
        }
        val layoutTree = N1_2.a(composer1)
        N1_2.b(layoutTree, columnMeasurePolicy, layoutNodeConstructor.c())
        N1_2.b(layoutTree, layoutLocalMap, layoutNodeConstructor.e())
        val updateLayoutNode = layoutNodeConstructor.b()
        // J and k are called with the composite key hash only when layoutTree.m() is true or the
        // stored hash f() differs from it.
        if (layoutTree.m() || layoutTree.f() != layoutCurrentCompositeKeyHash) {
            layoutTree.J(layoutCurrentCompositeKeyHash)
            layoutTree.k(layoutCurrentCompositeKeyHash, updateLayoutNode)
        }
        N1_2.b(layoutTree, columnModifier, layoutNodeConstructor.d())
        val columnScope = B.o_2.a
        val bodyStyle = paddingSize.c(composer1, paddingIndex).a()
        // The body text comes from paddingSize.c(...).a(). The action text below uses .b()
        // together with actionColor.
        b1_2.b(G0.f_2.b(2132017652, composer1, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer1, 0, 0, 65534)
        val actionText = G0.f_2.b(2132017653, composer1, 6)
        val actionStyle = paddingSize.c(composer1, paddingIndex).b()
        val actionColor = getBirthdayReminderColors(paddingSize, composer1, paddingIndex).a()
        b1_2.b(actionText, null, actionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, actionStyle, composer1, 0, 0, 65530)
        composer1.Q()
        if (P.o_2.H()) {
            P.o_2.O()
        }
    }
    composer1.w()?.a { composer2: l_2, changed1: Int ->
        recomposeNotificationsProblem(modifier2, changed, defaultBits, composer2, changed1)
    }
}

private fun recomposeNotificationsProblem(
    modifier: d_2,
    changed: Int,
    defaultBits: Int,
    composer: l_2,
    changed1: Int,
) {
    renderNotificationsProblem(modifier, composer, S0_2.a(changed or 1), defaultBits)
}

/**
 * Shows a clickable, full-width row with a spacer, a label weighted to take the free width, a
 * second spacer and an icon. onClick runs when the row is clicked.
 */
private fun renderTaldeNex(
    onClick: () -> Unit,
    modifier: d_2,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    val onClick1 = onClick
    val composer1 = composer.p(-2012618767)
    // Here onClick takes the low slot (2, 4 or 6) and modifier the next one (16, 32 or 48). Bit 2
    // of defaultBits is the one that defaults modifier to d_2.a_5.
    val dirtyBits = if ((defaultBits and 1) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer1.l(onClick1)) 4 else 2)
    } else {
        changed
    }
    val dirtyBits2 = if ((defaultBits and 2) != 0) {
        dirtyBits or 48
    } else if ((changed and 48) == 0) {
        dirtyBits or (if (composer1.S(modifier)) 32 else 16)
    } else {
        dirtyBits
    }
    val modifier2: d_2
    // 19 is 16+2+1 and 18 is 16+2, so both slots need their lower bit set and bit 0 clear. For
    // example, flags of 2|16 = 18 can skip, while onClick flagged as 4 gives 20, which fails the
    // test.
    if ((dirtyBits2 and 19) == 18 && composer1.t()) {
        composer1.z()
        modifier2 = modifier
    } else {
        modifier2 = if ((defaultBits and 2) != 0) d_2.a_5 else modifier
        if (P.o_2.H()) {
            P.o_2.P(
                -2012618767,
                dirtyBits2,
                -1,
                "com.example.birthdayremember.ui.preferences.presentation.notifications_main.TaldeNex (NotificationsFragment.kt:408)",
            )
        }
        val rowModifier = androidx.compose.foundation.layout.m_2.h(modifier2, 0f, 1, null)
        val paddingSize = n0_2.a
        val paddingIndex = n0_2.b
        val spacing = getDimension(paddingSize, composer1, paddingIndex).j()
        // Vertical padding from getDimension(...).j() is applied before e_2.f attaches onClick.
        // The clickable area therefore includes that padding.
        val clickableModifier = androidx.compose.foundation.e_2.f(androidx.compose.foundation.layout.m_2.b(rowModifier, 0f, spacing, 1, null), false, null, null, onClick1, 7, null)
        val rowAlignment = e_2.a
        val verticalAlignment = rowAlignment.i()
        val rowArrangement = B.a_2.a
        val rowMeasurePolicy = J_2.b(rowArrangement.d(), verticalAlignment, composer1, 48)
        val layoutCurrentCompositeKeyHash = i_2.a(composer1, 0)
        val layoutLocalMap = composer1.E()
        val rowModifier2 = c_2.e(composer1, clickableModifier)
        val layoutNodeConstructor = B0.g_2.a_5
        val layoutEmitNode = layoutNodeConstructor.a()
        if (composer1.u() == null) {
            i_2.c()
        }
        composer1.s()
        if (composer1.m()) {
            composer1.r(layoutEmitNode)
        } else {
            composer1.G()
        }
        val layoutTree = N1_2.a(composer1)
        N1_2.b(layoutTree, rowMeasurePolicy, layoutNodeConstructor.c())
        N1_2.b(layoutTree, layoutLocalMap, layoutNodeConstructor.e())
        val updateLayoutNode = layoutNodeConstructor.b()
        if (layoutTree.m() || layoutTree.f() != layoutCurrentCompositeKeyHash) {
            layoutTree.J(layoutCurrentCompositeKeyHash)
            layoutTree.k(layoutCurrentCompositeKeyHash, updateLayoutNode)
        }
        N1_2.b(layoutTree, rowModifier2, layoutNodeConstructor.d())
        val rowScope = N_2.a
        val terminalModifier = d_2.a_5
        val width = getDimension(paddingSize, composer1, paddingIndex).a()
        val widthSpacer = androidx.compose.foundation.layout.m_2.s(terminalModifier, width)
        O_2.a(widthSpacer, composer1, 0)
        val label = G0.f_2.b(2132017654, composer1, 6)
        val labelStyle = paddingSize.c(composer1, paddingIndex).g()
        // The weight of 1f given through L_2.a lets the label take the width left over between the
        // leading spacer and the icon.
        val rowWeight = L_2.a(rowScope, terminalModifier, 1f, false, 2, null)
        b1_2.b(label, rowWeight, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer1, 0, 0, 65532)
        val iconSpacerModifier = androidx.compose.foundation.layout.m_2.s(terminalModifier, getDimension(paddingSize, composer1, paddingIndex).i())
        O_2.a(iconSpacerModifier, composer1, 0)
        val iconContent = G0.c_2.c(2131231130, composer1, 6)
        h0_2.a(iconContent, null, null, 0L, composer1, 48, 12)
        composer1.Q()
        if (P.o_2.H()) {
            P.o_2.O()
        }
    }
    // Captures onClick and the resolved modifier2 for the restart.
    composer1.w()?.a { composer2: l_2, changed1: Int ->
        recomposeTaldeNex(onClick, modifier2, changed, defaultBits, composer2, changed1)
    }
}

private fun recomposeTaldeNex(
    onClick: () -> Unit,
    modifier: d_2,
    changed: Int,
    defaultBits: Int,
    composer: l_2,
    changed1: Int,
) {
    renderTaldeNex(onClick, modifier, composer, S0_2.a(changed or 1), defaultBits)
}

/**
 * Shows a row with a leading spacer and a column holding the title and an optional subtitle. The
 * subtitle slot works like the title slot. A null subtitle is passed through S when the caller
 * leaves that slot at 0, while renderSounds presets the slot to 384 so that S is not called.
 */
private fun renderSettingsRow(
    modifier: d_2,
    title: String,
    subtitle: String?,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    val composer1 = composer.p(-1183630049)
    val rememberedModifier = defaultBits and 1
    val dirtyBits = if (rememberedModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer1.S(modifier)) 4 else 2)
    } else {
        changed
    }
    val dirtyBits2 = if ((defaultBits and 2) != 0) {
        dirtyBits or 48
    } else if ((changed and 48) == 0) {
        dirtyBits or (if (composer1.S(title)) 32 else 16)
    } else {
        dirtyBits
    }
    val dirtyBits3 = if ((defaultBits and 4) != 0) {
        dirtyBits2 or 384
    } else if ((changed and 384) == 0) {
        dirtyBits2 or (if (composer1.S(subtitle)) 256 else 128)
    } else {
        dirtyBits2
    }
    val modifier1: d_2
    if ((dirtyBits3 and 147) == 146 && composer1.t()) {
        composer1.z()
        modifier1 = modifier
    } else {
        modifier1 = if (rememberedModifier != 0) d_2.a_5 else modifier
        if (P.o_2.H()) {
            P.o_2.P(
                -1183630049,
                dirtyBits3,
                -1,
                "com.example.birthdayremember.ui.preferences.presentation.notifications_main.SettingsRow (NotificationsFragment.kt:367)",
            )
        }
        val paddingSize = n0_2.a
        val paddingIndex = n0_2.b
        val verticalSpacing = getDimension(paddingSize, composer1, paddingIndex).j()
        // Vertical padding from j() and horizontal padding from k() are both applied before the
        // modifier reaches the row node.
        val rowModifier = androidx.compose.foundation.layout.m_2.b(modifier1, 0f, verticalSpacing, 1, null)
        val horizontalPadding = getDimension(paddingSize, composer1, paddingIndex).k()
        val rowModifier2 = j_2.k(rowModifier, 0f, horizontalPadding, 1, null)
        val alignment = e_2.a
        val rowAlignment = alignment.i()
        val rowArrangement = B.a_2.a
        val rowMeasurePolicy = J_2.b(rowArrangement.d(), rowAlignment, composer1, 48)
        val layoutCurrentCompositeKeyHash = i_2.a(composer1, 0)
        val layoutLocalMap = composer1.E()
        val rowContentModifier = c_2.e(composer1, rowModifier2)
        val layoutNodeConstructor = B0.g_2.a_5
        val layoutEmitNode = layoutNodeConstructor.a()
        if (composer1.u() == null) {
            i_2.c()
        }
        composer1.s()
        if (composer1.m()) {
            composer1.r(layoutEmitNode)
        } else {
            composer1.G()
        }
        val layoutTree = N1_2.a(composer1)
        N1_2.b(layoutTree, rowMeasurePolicy, layoutNodeConstructor.c())
        N1_2.b(layoutTree, layoutLocalMap, layoutNodeConstructor.e())
        val updateLayoutNode = layoutNodeConstructor.b()
        if (layoutTree.m() || layoutTree.f() != layoutCurrentCompositeKeyHash) {
            layoutTree.J(layoutCurrentCompositeKeyHash)
            layoutTree.k(layoutCurrentCompositeKeyHash, updateLayoutNode)
        }
        N1_2.b(layoutTree, rowContentModifier, layoutNodeConstructor.d())
        val rowScope = N_2.a
        val terminalModifier = d_2.a_5
        val width = getDimension(paddingSize, composer1, paddingIndex).a()
        val widthSpacer = androidx.compose.foundation.layout.m_2.s(terminalModifier, width)
        O_2.a(widthSpacer, composer1, 0)
        // The inner column fills the width through m_2.f and goes through the same emission order
        // as the outer row. This gives two s calls that are balanced by the two Q calls at the
        // end.
        val columnFillModifier = androidx.compose.foundation.layout.m_2.f(terminalModifier, 0f, 1, null)
        val columnArrangement2 = rowArrangement.e()
        val columnMeasurePolicy = k_2.a(columnArrangement2, alignment.k(), composer1, 0)
        val layoutCurrentCompositeKeyHash2 = i_2.a(composer1, 0)
        val layoutLocalMap2 = composer1.E()
        val columnModifier = c_2.e(composer1, columnFillModifier)
        val layoutNodeConstructor2 = B0.g_2.a_5
        val layoutEmitNode2 = layoutNodeConstructor2.a()
        if (composer1.u() == null) {
            i_2.c()
        }
        composer1.s()
        if (composer1.m()) {
            composer1.r(layoutEmitNode2)
        } else {
            composer1.G()
        }
        val layoutTree2 = N1_2.a(composer1)
        N1_2.b(layoutTree2, columnMeasurePolicy, layoutNodeConstructor2.c())
        N1_2.b(layoutTree2, layoutLocalMap2, layoutNodeConstructor2.e())
        val updateLayoutNode2 = layoutNodeConstructor2.b()
        if (layoutTree2.m() || layoutTree2.f() != layoutCurrentCompositeKeyHash2) {
            layoutTree2.J(layoutCurrentCompositeKeyHash2)
            layoutTree2.k(layoutCurrentCompositeKeyHash2, updateLayoutNode2)
        }
        N1_2.b(layoutTree2, columnModifier, layoutNodeConstructor2.d())
        val columnScope = B.o_2.a
        val titleStyle = paddingSize.c(composer1, paddingIndex).g()
        // Shifting right by 3 and masking with 14 moves the title slot (16, 32, 64) into the first
        // slot of the text call. For example, dirtyBits3 = 162 shifts to 20, and 20 and 14 gives
        // 4.
        b1_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer1, dirtyBits3 shr 3 and 14, 0, 65534)
        composer1.T(-540443008)
        // The subtitle is optional and drawn with a provided content color.
        if (subtitle != null) {
            val textColor = z_2.a.d(composer1, z_2.b)
            val subtitleProvider = A_2.a().d(textColor)
            // The subtitle lambda has its own skip test: it draws unless the low two bits of
            // changed1 are exactly 2 and t() is true.
            val subtitleContent = X.d_2.d(1035661443, true, { composer2: l_2, changed1: Int ->
                if ((changed1 and 3) != 2 || !composer2.t()) {
                    if (P.o_2.H()) {
                        P.o_2.P(
                            1035661443,
                            changed1,
                            -1,
                            "com.example.birthdayremember.ui.preferences.presentation.notifications_main.SettingsRow.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:393)",
                        )
                    }
                    val bodyStyle = n0_2.a.c(composer2, n0_2.b).b()
                    b1_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer2, 0, 0, 65534)
                    if (P.o_2.H()) {
                        P.o_2.O()
                    }
                } else {
                    composer2.z()
                }
            }, composer1, 54)
            // The lambda is run through x_2.a with subtitleProvider, which is built from the color
            // that z_2.a.d returns.
            x_2.a(subtitleProvider, subtitleContent, composer1, P0_2.i or 48)
        }
        composer1.I()
        composer1.Q()
        composer1.Q()
        if (P.o_2.H()) {
            P.o_2.O()
        }
    }
    composer1.w()?.a { composer2: l_2, changed1: Int ->
        recomposeSettingsRow(modifier1, title, subtitle, changed, defaultBits, composer2, changed1)
    }
}

/**
 * Re-enters renderSettingsRow with the same subtitle, null included, and bit 0 added to changed.
 */
private fun recomposeSettingsRow(
    modifier: d_2,
    title: String,
    subtitle: String?,
    changed: Int,
    defaultBits: Int,
    composer: l_2,
    changed1: Int,
) {
    renderSettingsRow(modifier, title, subtitle, composer, S0_2.a(changed or 1), defaultBits)
}

/**
 * Shows a settings row with only a title, always passing null as the subtitle. Here dirtyBits is a
 * var because the title slot is added to it in place rather than through a second value.
 */
private fun renderSounds(
    modifier: d_2,
    title: String,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    val modifier1 = modifier
    val title1 = title
    val composer1 = composer.p(-1844685671)
    val rememberedModifier = defaultBits and 1
    var dirtyBits = if (rememberedModifier != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        changed or (if (composer1.S(modifier1)) 4 else 2)
    } else {
        changed
    }
    if ((defaultBits and 2) != 0) {
        dirtyBits = dirtyBits or 48
    } else if ((changed and 48) == 0) {
        dirtyBits = dirtyBits or (if (composer1.S(title1)) 32 else 16)
    }
    val modifier2: d_2
    if ((dirtyBits and 19) == 18 && composer1.t()) {
        composer1.z()
        modifier2 = modifier1
    } else {
        modifier2 = if (rememberedModifier != 0) d_2.a_5 else modifier1
        if (P.o_2.H()) {
            P.o_2.P(
                -1844685671,
                dirtyBits,
                -1,
                "com.example.birthdayremember.ui.preferences.presentation.notifications_main.Sounds (NotificationsFragment.kt:446)",
            )
        }
        // 14 keeps the modifier slot without bit 0, 112 keeps the title slot, and 384 marks the
        // null subtitle. For example, flags of 2|16 = 18 become 2|384|16 = 402. In
        // renderSettingsRow, 402 and 147 equals 146, so the row can still take the skip path.
        renderSettingsRow(modifier2, title1, null, composer1, dirtyBits and 14 or 384 or (dirtyBits and 112), 0)
        if (P.o_2.H()) {
            P.o_2.O()
        }
    }
    composer1.w()?.a { composer2: l_2, changed1: Int ->
        recomposeSounds(modifier2, title1, changed, defaultBits, composer2, changed1)
    }
}

private fun recomposeSounds(
    modifier: d_2,
    title: String,
    changed: Int,
    defaultBits: Int,
    composer: l_2,
    changed1: Int,
) {
    renderSounds(modifier, title, composer, S0_2.a(changed or 1), defaultBits)
}

/**
 * The five public functions below pass every argument through unchanged, changed and defaultBits
 * included.
 */
fun batteryOptimization(
    modifier: d_2,
    title: String,
    subtitle: String,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    renderBatteryOptimization(modifier, title, subtitle, composer, changed, defaultBits)
}

fun notificationTime(
    modifier: d_2,
    title: String,
    time: LocalTime,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    renderNotificationTime(modifier, title, time, composer, changed, defaultBits)
}

fun notificationsProblem(
    modifier: d_2,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    renderNotificationsProblem(modifier, composer, changed, defaultBits)
}

fun taldeNex(
    onClick: () -> Unit,
    modifier: d_2,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    renderTaldeNex(onClick, modifier, composer, changed, defaultBits)
}

fun sounds(
    modifier: d_2,
    title: String,
    composer: l_2,
    changed: Int,
    defaultBits: Int,
) {
    renderSounds(modifier, title, composer, changed, defaultBits)
}
