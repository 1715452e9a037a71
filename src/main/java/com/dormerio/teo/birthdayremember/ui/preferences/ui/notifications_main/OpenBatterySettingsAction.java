/*
 * Click action for the battery item. It opens the system's battery optimization settings screen,
 * and if no activity handles that intent it opens the general settings screen instead. s() runs
 * this and returns Unit.a.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import ji.q_2;

import vh.Unit;

final class OpenBatterySettingsAction extends q_2 implements ii.a_2 {
         final NotificationsFragment fragment;

        public final void openBatterySettings() {
                try {
                        Intent batteryIntent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        fragment.e2(batteryIntent);
                } catch (ActivityNotFoundException e) {
                        Intent fallbackIntent = new Intent("android.settings.SETTINGS");
                        fragment.e2(fallbackIntent);
                }
        }

        @Override // ii.a_2
        public Object s() {
                openBatterySettings();
                return Unit.a;
        }

        OpenBatterySettingsAction(NotificationsFragment notificationsFragment) {
                super(0);
                fragment = notificationsFragment;
        }
}
