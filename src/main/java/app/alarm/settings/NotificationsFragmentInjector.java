/*
 * The component implements injectNotificationsFragment to fill the screen's injected members
 * before it uses them.
 */
package app.alarm.settings;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.notifications_main.NotificationsFragment;

/**
 * Injects the notification settings screen. The fragment component implements it.
 */
public interface NotificationsFragmentInjector {
    void injectNotificationsFragment(NotificationsFragment fragment);
}
