/*
 * Click action for the time item. It does not open a dialog itself; it sets the view model's
 * enabled flag to true, and NotificationsSettingsContent opens the picker when the state reports
 * getShowTimePicker().
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import ji.q_2;

import vh.Unit;

final class OpenTimePickerAction extends q_2 implements ii.a_2 {
         final NotificationsFragment fragment;

        public final void enableTimePicker() {
                NotificationsFragment.viewModelFor(fragment).setEnabled(true);
        }

        @Override // ii.a_2
        public Object s() {
                enableTimePicker();
                return Unit.a;
        }

        OpenTimePickerAction(NotificationsFragment notificationsFragment) {
                super(0);
                fragment = notificationsFragment;
        }
}
