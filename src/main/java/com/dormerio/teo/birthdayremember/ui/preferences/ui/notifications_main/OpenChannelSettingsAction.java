/*
 * Click action for the sound item. It opens the system notification settings for this app's
 * birthday_channel channel, and s() returns Unit.a. NotificationsSettingsContent shows this item
 * only on API 26 and up.
 */
package com.dormerio.teo.birthdayremember.ui.preferences.ui.notifications_main;

import android.content.Intent;

import ji.q_2;

import vh.Unit;

final class OpenChannelSettingsAction extends q_2 implements ii.a_2 {
         final NotificationsFragment fragment;

        public final void openChannelSettings() {
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                // Both extras are needed: the package names the app, and the channel id selects
                // the channel. That id must match the id the channel was registered under.
                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.K1().getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", "birthday_channel");
                fragment.e2(intent);
        }

        @Override // ii.a_2
        public Object s() {
                openChannelSettings();
                return Unit.a;
        }

        OpenChannelSettingsAction(NotificationsFragment notificationsFragment) {
                super(0);
                fragment = notificationsFragment;
        }
}
