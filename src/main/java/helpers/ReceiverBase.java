/*
 * Injects the receiver only once, on its first onReceive. A subclass that overrides onReceive must
 * call super before it reads any injected field.
 */
package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.dormerio.teo.birthdayremember.receiver.RebootReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RebootReceiver: the first onReceive injects its fields from the application component.
 */
public abstract class ReceiverBase extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    // The volatile read skips the lock once injection is done. The second check inside the lock
    // stops two threads from injecting twice, and the flag is set only after injection succeeds.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((notifications.BootReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectRebootReceiver(
              UnsafeCasts.<RebootReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
