/*
 * Creates its component manager lazily, exposes the manager's generated component and injects the
 * service from it once. onCreate injects before super.onCreate, so the fields are set before the
 * messaging service starts its own work.
 */
package notifications;

import androidx.annotation.CallSuper;

import com.dormerio.teo.birthdayremember.receiver.FbNotificationService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FbNotificationService: onCreate injects its fields from a service component.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements
    GeneratedComponentManager<Object> {
  /**
   * volatile plus the locked second check give a single manager even when threads race.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so that a subclass can supply a different manager; componentManager calls it at most
   * once.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a repeated inject does nothing.
      injected = true;
      ((NotificationServiceInjector) this.generatedComponent()).injectFbNotificationService(
          UnsafeCasts.<FbNotificationService>unsafeCast(this));
    }
  }
}
