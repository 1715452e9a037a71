/*
 * Logs which component the user picked from a share chooser, read from the received intent's
 * EXTRA_CHOSEN_COMPONENT.
 */
package com.dormerio.teo.birthdayremember.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.notifications.scheduling.AnalyticsEvents;
import app.notifications.scheduling.AppUtilsKt;

/**
 * Receives the component the user picked in the share chooser and logs it.
 */
public final class ShareBirthdayLinkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(@NotNull Context context, @Nullable Intent intent) {
        // The class-typed getParcelableExtra overload exists only from Android 13, so older
        // versions use the untyped one; a null intent yields a null component, which is still
        // logged.
        final ComponentName chosenComp = AppUtilsKt.isAndroid13OrHigher() ?
                intent == null ?
                        null
                        : intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.class)
                :
                intent == null
                        ? null
                        : intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);

        AnalyticsEvents.INSTANCE.logSharedBirthdayLink(chosenComp);
    }
}
