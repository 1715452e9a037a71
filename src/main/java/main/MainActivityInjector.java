/*
 * Each static setter stores one dependency in a field of MainActivity, and those fields must be
 * public because the activity lives in another package. Field names don't follow the type names:
 * remoteConfigHelper takes a RemoteConfigManager, adMobHelper an AdManager and gdprHelper a
 * ConsentManager.
 */
package main;

import com.dormerio.teo.birthdayremember.ui.main.ui.MainActivity;

import app.ads2.AdManager;
import app.ads2.ConsentManager;
import app.ads2.RemoteConfigManager;
import app.ads2.ReviewRequester;
import app.notifications.scheduling.AlarmScheduler;
import notification.FcmMessenger;

/**
 * Injects MainActivity: the activity component implements injectMainActivity, and the static
 * setters write each injected field.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);

    /**
     * There is no null check: whatever is passed, null included, is stored, and a second call
     * replaces the earlier value.
     */
    static void injectRemoteConfigManager(MainActivity instance, RemoteConfigManager remoteConfigManager) {
        instance.remoteConfigHelper = remoteConfigManager;
    }

    static void injectReviewRequester(MainActivity instance, ReviewRequester reviewRequester) {
        instance.inAppReviewHelper = reviewRequester;
    }

    static void injectAdManager(MainActivity instance, AdManager adManager) {
        instance.adMobHelper = adManager;
    }

    static void injectAlarmScheduler(MainActivity instance, AlarmScheduler alarmScheduler) {
        instance.alarmsUtils = alarmScheduler;
    }

    /**
     * notificationsHelper holds the FcmMessenger that posts the app's notifications.
     */
    static void injectFcmMessenger(MainActivity instance, FcmMessenger fcmMessenger) {
        instance.notificationsHelper = fcmMessenger;
    }

    static void injectConsentManager(MainActivity instance, ConsentManager consentManager) {
        instance.gdprHelper = consentManager;
    }
}
