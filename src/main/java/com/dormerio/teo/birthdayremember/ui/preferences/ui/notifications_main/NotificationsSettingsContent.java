/*
 * Composable body that draws the settings list: a full-size box holding the header and a padded
 * column of items. The column holds the time item, which shows the current time text, then the
 * advance item. A sound item follows on API 26 and up, and a battery item on API 23 and up. Last
 * come the a0.n_2.a call and the preferences item. Each clickable item runs one of the fragment
 * action classes. After the column is closed, the fragment's time picker opens whenever the state
 * reports getShowTimePicker(). m0 unboxes its arguments and forwards them to renderContent.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import a0.x_2;

import android.os.Build;

import androidx.compose.foundation.layout.g_2;
import androidx.compose.foundation.r_2;
import androidx.compose.ui.d_2;

import c0.c3_2;
import c0.f_2;
import c0.h3_2;
import c0.i2_2;
import c0.j_2;
import c0.l_2;
import c0.n_2;
import c0.v_2;

import com.dormerio.teo.birthdayremember.R;

import e8.NotificationsComponentsKt;

import f1.o_2;
import f1.u_2;

import ii.p_2;

import ji.q_2;

import u.e_2;
import u.i_2;

import vh.Unit;

final class NotificationsSettingsContent extends q_2 implements p_2 {
         final NotificationsFragment fragment;
         /**
          * Read only through ScreenContent.stateOf, for both the time text and the picker flag.
          */
         final c3_2 uiState;

        NotificationsSettingsContent(final NotificationsFragment fragment, final c3_2 uiState) {
                super(2);
                this.fragment = fragment;
                this.uiState = uiState;
        }

        public final void renderContent(l_2 composer, int changed) {
                // Work is skipped only when changed masked with 11 equals 2 and composer.r() is
                // true. For example, changed 2 can skip, while 3 (3 & 11 = 3) or 0 always draws.
                if ((changed & 11) == 2 && composer.r()) {
                        composer.v();
                } else {
                        // This n_2.T call is paired with n_2.S at the end, and both sit under the
                        // same n_2.I() test.
                        if (n_2.I()) {
                                n_2.T(-850946969, changed, -1, "com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:107)");
                        }

                        // Box filling the whole screen
                        d_2.a_2 modifier = d_2.a_5;
                        d_2 boxModifier = g_2.d(modifier, 0.0f, 1, null);
                        // The closing calls at the end mirror the openings here and in the column,
                        // in reverse. The column closes with F, G, F, F, then the box closes with
                        // the same four. Keep them matched when adding or moving content.
                        composer.d(733328855);
                        n0.b_2.a_2 alignment = n0.b_2.a;
                        u_2 boxPolicy = e_2.h(alignment.g(), false, composer, 0);
                        composer.d(-1323940314);
                        int boxHash = j_2.a(composer, 0);
                        v_2 boxLocals = composer.z();
                        h1.g_2.a_2 node = h1.g_2.m;
                        ii.a_2 boxFactory = node.a();
                        ii.q_2 boxContent = o_2.a(boxModifier);
                        // j_2.b() runs whenever composer.s() is not an f_2. The column below
                        // repeats the same check.
                        if (!(composer.s() instanceof f_2)) {
                                j_2.b();
                        }
                        composer.q();
                        if (composer.l()) {
                                composer.p(boxFactory);
                        } else {
                                composer.B();
                        }
                        l_2 boxUpdater = h3_2.a(composer);
                        h3_2.b(boxUpdater, boxPolicy, node.c());
                        h3_2.b(boxUpdater, boxLocals, node.e());
                        p_2 boxSetHash = node.b();
                        // The hash is written through C and w when l() is true or the stored e()
                        // differs from boxHash. An unchanged hash is left alone.
                        if (boxUpdater.l() || !ji.p_2.a(boxUpdater.e(), boxHash)) {
                                boxUpdater.C(boxHash);
                                boxUpdater.w(boxHash, boxSetHash);
                        }
                        boxContent.D(i2_2.a(i2_2.b(composer)), composer, 0);
                        composer.d(2058660585);
                        u.f_2 boxScope = u.f_2.a;
                        // The header is a direct child of the box, drawn before and outside the
                        // column.
                        NotificationsComponentsKt.Header(g_2.f(modifier, 0.0f, 1, null), composer, 6, 0);

                        // Scrollable column holding the settings items
                        d_2 columnBase = g_2.d(modifier, 0.0f, 1, null);
                        x_2 theme = x_2.a;
                        int themeFlags = x_2.b;
                        // The column is wrapped first with the theme's screenPadding, then passed
                        // through r_2.d, then given contentPadding. Both values come from
                        // getDimens with the same theme and flags.
                        d_2 columnModifier = androidx.compose.foundation.layout.b_2.b(r_2.d(androidx.compose.foundation.layout.d_2.e(columnBase,
                                q6.DimensKt.getDimens(theme, composer, themeFlags).getScreenPadding()), r_2.a(0, composer, 0, 1), false, null, false, 14, null), 0.0f,
                                q6.DimensKt.getDimens(theme, composer, themeFlags).getContentPadding(), 1, null);
                        composer.d(-483455358);
                        u_2 columnPolicy = u.g_2.a(u.a_2.a.c(), alignment.e(), composer, 0);
                        composer.d(-1323940314);
                        int columnHash = j_2.a(composer, 0);
                        v_2 columnLocals = composer.z();
                        ii.a_2 columnFactory = node.a();
                        ii.q_2 columnContent = o_2.a(columnModifier);
                        if (!(composer.s() instanceof f_2)) {
                                j_2.b();
                        }
                        composer.q();
                        if (composer.l()) {
                                composer.p(columnFactory);
                        } else {
                                composer.B();
                        }
                        l_2 columnUpdater = h3_2.a(composer);
                        h3_2.b(columnUpdater, columnPolicy, node.c());
                        h3_2.b(columnUpdater, columnLocals, node.e());
                        p_2 columnSetHash = node.b();
                        if (columnUpdater.l() || !ji.p_2.a(columnUpdater.e(), columnHash)) {
                                columnUpdater.C(columnHash);
                                columnUpdater.w(columnHash, columnSetHash);
                        }
                        columnContent.D(i2_2.a(i2_2.b(composer)), composer, 0);
                        composer.d(2058660585);
                        i_2 columnScope = i_2.a;
                        // The click runs OpenTimePickerAction, which only calls setEnabled(true).
                        // The dialog opens further down, and only when the state's
                        // getShowTimePicker() is true.
                        NotificationsComponentsKt.TimeItem(androidx.compose.foundation.e_2.e(g_2.f(modifier, 0.0f, 1, null), false, null, null,
                                new OpenTimePickerAction(fragment), 7, null), k1.e_2.b(R.string.notification_time, composer, 6),
                                ScreenContent.stateOf(uiState).getTimeText(), composer, 512, 0);
                        NotificationsComponentsKt.AdvanceItem(new NavigateToAdvanceAction(fragment), null, composer, 0, 2);
                        composer.d(1901963992);
                        // SDK_INT is read once and used for both version gates.
                        int sdk = Build.VERSION.SDK_INT;
                        // The sound item appears only on API 26 and up. Its d/F pair runs on every
                        // version, so the number of groups stays the same.
                        if (sdk >= 26) {
                                NotificationsComponentsKt.SoundItem(androidx.compose.foundation.e_2.e(g_2.f(modifier, 0.0f, 1, null), false, null, null,
                                        new OpenChannelSettingsAction(fragment), 7, null),
                                        k1.e_2.b(R.string.notification_pref_sound, composer, 6), composer, 0, 0);
                        }
                        composer.F();
                        composer.d(1901965307);
                        // On versions below API 23, only the surrounding d/F pair runs for the
                        // battery item.
                        if (sdk >= 23) {
                                NotificationsComponentsKt.BatteryItem(androidx.compose.foundation.e_2.e(g_2.f(modifier, 0.0f, 1, null), false, null, null,
                                        new OpenBatterySettingsAction(fragment), 7, null),
                                        k1.e_2.b(R.string.battery_optimization_preference, composer, 6),
                                        k1.e_2.b(R.string.optimization_battery_message, composer, 6), composer, 0, 0);
                        }
                        composer.F();
                        // Placed between the battery item and the preferences item, padded by the
                        // theme's dividerPadding.
                        a0.n_2.a(androidx.compose.foundation.layout.d_2.g(modifier, 0.0f, q6.DimensKt.getDimens(theme, composer, themeFlags).getDividerPadding(), 1, null), 0L, 0.0F,
                                0.0F, composer, 0, 14);
                        NotificationsComponentsKt.PreferencesItem(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.e_2.e(g_2.f(modifier, 0.0f, 1,
                                null), false, null, null, new NavigateToPreferencesAction(fragment), 7, null), 0.0f,
                                q6.DimensKt.getDimens(theme, composer, themeFlags).getItemPadding(), 1, null), composer, 0, 0);
                        composer.F();
                        composer.G();
                        composer.F();
                        composer.F();
                        // Runs each time this body is drawn while getShowTimePicker() is true. The
                        // fragment's picker callbacks call setEnabled(false) afterwards.
                        if (ScreenContent.stateOf(uiState).getShowTimePicker()) {
                                NotificationsFragment.openTimePicker(fragment);
                        }
                        composer.F();
                        composer.G();
                        composer.F();
                        composer.F();
                        if (n_2.I()) {
                                n_2.S();
                        }
                }
        }

        @Override // ii.p_2
        public Object m0(Object p1, Object p2) {
                // The second argument arrives boxed, so it is unboxed through Number before
                // rendering.
                renderContent((l_2) p1, ((Number) p2).intValue());
                return Unit.a;
        }
}
