/*
 * Click action for the advance item drawn in NotificationsSettingsContent. s() runs the navigation
 * and returns Unit.a. The navigation uses the NotificationsFragmentDirections.toTaldeNexFragment
 * action and starts from this screen only.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import com.dormerio.teo.birthdayremember.R;

import ji.p_2;
import ji.q_2;

import q3.NavDirections;

import vh.Unit;

final class NavigateToAdvanceAction extends q_2 implements ii.a_2 {
         final NotificationsFragment fragment;

        public final void navigateToAdvance() {
                var controller = androidx.navigation.fragment.a_2.a(fragment);
                var currentDestination = controller.D();

                // Navigates only while the current destination is R.id.notificationFragment. When
                // another destination is current, or there is none, the call does nothing and the
                // action is not issued from the wrong place.
                if (currentDestination != null && currentDestination.s() == R.id.notificationFragment) {
                        NavDirections action = NotificationsFragmentDirections.toTaldeNexFragment();
                        p_2.e(action, "actionNotificationFragme…otifyAdvanceFragment(...)");
                        androidx.navigation.fragment.a_2.a(fragment).Y(action);
                }
        }

        @Override // ii.a_2
        public Object s() {
                navigateToAdvance();
                return Unit.a;
        }

        NavigateToAdvanceAction(NotificationsFragment notificationsFragment) {
                super(0);
                fragment = notificationsFragment;
        }
}
