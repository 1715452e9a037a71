/*
 * Middle layer of the compose tree, placed inside ScreenContent's AppTheme call. It reads a colour
 * from x_2.a and passes it to d0_2.a, together with a full-size modifier. It also passes
 * NotificationsSettingsContent as the body under key -850946969. The fragment and the observed
 * uiState are carried down unchanged.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import a0.d0_2;
import a0.x_2;

import androidx.compose.foundation.layout.g_2;
import androidx.compose.ui.d_2;

import c0.c3_2;
import c0.l_2;
import c0.n_2;

import ii.p_2;

import j0.c_2;

import ji.q_2;

import vh.Unit;

final class ScaffoldContent extends q_2 implements p_2 {
        final NotificationsFragment fragment;
        final c3_2 uiState;

        ScaffoldContent(final NotificationsFragment fragment, final c3_2 uiState) {
                super(2);
                this.fragment = fragment;
                this.uiState = uiState;
        }

        public final void renderContent(l_2 composer, int changed) {
                // Same skip test as the other content classes: changed masked with 11 equals 2,
                // and composer.r() is true.
                if ((changed & 11) == 2 && composer.r()) {
                        composer.v();
                } else {
                        if (n_2.I()) {
                                n_2.T(-442443485, changed, -1, "com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:102)");
                        }

                        // Read on each run of this body from x_2.a with x_2.b.
                        long bgColor = x_2.a.a(composer, x_2.b).c();

                        // The key -850946969 matches the n_2.T key inside
                        // NotificationsSettingsContent.
                        d0_2.a(g_2.d(d_2.a_5, 0.0f, 1, null), null, bgColor, 0L, null, 0.0f, c_2.b(composer, -850946969, true, new NotificationsSettingsContent(fragment, uiState)), composer, 1572870, 58);
                        if (n_2.I()) {
                                n_2.S();
                        }

                }
        }

        @Override // ii.p_2
        public Object m0(Object p1, Object p2) {
                renderContent((l_2) p1, ((Number) p2).intValue());
                return Unit.a;
        }
}
