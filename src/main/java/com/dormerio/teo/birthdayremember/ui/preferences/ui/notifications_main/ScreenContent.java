/*
 * Root of the compose tree set on the fragment's ComposeView. It turns the view model's
 * getUiState() into a c3_2 through l3.a_2.b and wraps everything in AppTheme(false, ...). The
 * state is then handed to ScaffoldContent. stateOf is the shared read path the inner classes use
 * to get the current NotificationsState.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import c0.c3_2;
import c0.l_2;
import c0.n_2;

import e8.NotificationsState;

import ii.p_2;

import j0.c_2;

import ji.q_2;

import vh.Unit;

final class ScreenContent extends q_2 implements p_2 {
        final NotificationsFragment fragment;

        ScreenContent(final NotificationsFragment fragment) {
                super(2);
                this.fragment = fragment;
        }

        public static final NotificationsState stateOf(c3_2 uiState) {
                return readState(uiState);
        }

        private static final NotificationsState readState(c3_2 uiState) {
                // The cast requires the held value to be a NotificationsState; any other type
                // throws ClassCastException.
                return (NotificationsState) uiState.getValue_2();
        }

        public final void renderContent(l_2 composer, int changed) {
                if ((changed & 11) == 2 && composer.r()) {
                        composer.v();
                } else {
                        if (n_2.I()) {
                                n_2.T(1601652725, changed, -1, "com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main.NotificationsFragment.onCreateView.<anonymous>.<anonymous> (NotificationsFragment.kt:99)");
                        }

                        // The state object is obtained here and passed down through
                        // ScaffoldContent. Inner classes read state only through it, not from the
                        // view model.
                        c3_2 uiState = l3.a_2.b(NotificationsFragment.viewModelFor(fragment).getUiState(), null, null, null, composer, 8, 7);
                        // The key -442443485 matches ScaffoldContent's n_2.T key.
                        q6.ThemeKt.AppTheme(false, c_2.b(composer, -442443485, true, new ScaffoldContent(fragment, uiState)), composer, 48, 1);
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
