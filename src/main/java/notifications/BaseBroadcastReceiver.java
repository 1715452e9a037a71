/*
 * Uses the same once-only injection as AsyncBroadcastReceiver, aimed at
 * NotificationInAdvanceBroadcast through NotificationActionReceiverInjector. The subclass must run
 * super.onReceive first, or its fields are still unset.
 */
package notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.dormerio.teo.birthdayremember.receiver.NotificationInAdvanceBroadcast;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of NotificationInAdvanceBroadcast: the first onReceive injects its fields from the application component.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
  /**
   * volatile, so threads that never enter the lock still see a set flag.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // This is the second check, under the lock: a thread that waited here finds the work
        // already done and skips it.
        if (!injected) {
          ((NotificationActionReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectNotificationInAdvanceBroadcast(
              UnsafeCasts.<NotificationInAdvanceBroadcast>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
