/*
 * Application base that gets its dependency graph from Hilt's ApplicationComponentManager. In
 * onCreate it injects the application itself once, through BirthdayReminderInjector, before the
 * superclass runs.
 */
package app.di;

import android.app.Application;

import com.dormerio.teo.birthdayremember.BirthdayReminder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BirthdayApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds AppComponent2 with an ApplicationContextModule wrapping this
     * application; the manager calls it when generatedComponent() needs the component.
     */
    private final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(new ComponentSupplier() {
          @Override
          public Object get() {
            return
                AppComponent2
                    .builder()
                    .applicationContextModule(new ApplicationContextModule(BirthdayApplication.this))
                    .build();
          }
        });

    private boolean injected = false;

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void inject() {
        // The flag makes inject run only once even if called again. The cast assumes this instance
        // is a BirthdayReminder.
        if (!injected) {
            injected = true;
            ((BirthdayReminderInjector) generatedComponent()).injectBirthdayReminder(UnsafeCasts.<BirthdayReminder>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate(), so the fields are already set when the platform
        // callback runs.
        inject();
        super.onCreate();
    }
}
