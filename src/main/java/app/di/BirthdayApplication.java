package app.di;

import android.app.Application;

import com.dormerio.teo.birthdayremember.BirthdayReminder;

import da.d_2;

import da.f_2;

import ea.a_2;

import fa.b_2;

/**
 * Builds the application component lazily through the component manager and injects this instance
 * once.
 */
public abstract class BirthdayApplication extends Application implements b_2 {
    private final d_2 componentManager =
        new d_2(new f_2() {
          @Override
          public Object get() {
            return
                AppComponent2
                    .builder()
                    .applicationContextModule(new a_2(BirthdayApplication.this))
                    .build();
          }
        });

    private boolean injected = false;

    public final d_2 getComponentManager() {
        return componentManager;
    }

    protected void inject() {
        // Guards against injecting twice if onCreate or inject is called again.
        if (!injected) {
            injected = true;
            ((BirthdayReminderInjector) d()).injectReminder((BirthdayReminder) fa.d_2.a(this));
        }
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so fields are set before any startup work uses
        // them.
        inject();
        super.onCreate();
    }
}
