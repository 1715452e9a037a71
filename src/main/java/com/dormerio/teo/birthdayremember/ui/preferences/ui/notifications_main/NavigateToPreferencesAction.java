/*
 * Click action for the preferences item. It installs two MaterialSharedAxis transitions on the
 * fragment, then navigates with NotificationsFragmentDirections.toFragmentPreferences(1). s() runs
 * this and returns Unit.a.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import i4.Transition;

import id.MaterialSharedAxis;

import ji.p_2;
import ji.q_2;

import vh.Unit;

final class NavigateToPreferencesAction extends q_2 implements ii.a_2 {
         final NotificationsFragment fragment;

        public final void navigateToPreferences() {
                // The transitions are set before Y(action) so they are already on the fragment
                // when navigation starts. Both use axis argument 1 and differ only in the boolean,
                // and only this first one gets Z(600L).
                Transition enterTransition = new MaterialSharedAxis(1, true);
                enterTransition.Z(600L);
                fragment.S1(enterTransition);
                fragment.Z1(new MaterialSharedAxis(1, false));

                NotificationsFragmentDirections.PreferencesDirection action = NotificationsFragmentDirections.toFragmentPreferences(1);
                p_2.e(action, "actionNotificationFragme…wFragmentPreferences(...)");
                androidx.navigation.fragment.a_2.a(fragment).Y(action);
        }

        @Override // ii.a_2
        public Object s() {
                navigateToPreferences();
                return Unit.a;
        }

        NavigateToPreferencesAction(NotificationsFragment notificationsFragment) {
                super(0);
                fragment = notificationsFragment;
        }
}
