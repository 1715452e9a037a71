package app.preferences;

import Z9.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.a0_2;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.SettingsFragment;

import da.g_2;

import fa.b_2;
import fa.c_2;
import fa.d_2;

/**
 * Builds its component lazily and injects the SettingsFragment once, on the first attach callback.
 */
public abstract class SettingsFragmentBase extends androidx.preference.h_2 implements b_2 {

    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the lock lets
     * only one manager be created.
     */
    public final g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    private ContextWrapper contextWrapper;

    private boolean disableGetContext;

    @Override
    public void A0(Activity activity) {
        super.A0(activity);
        // A repeat attach whose activity differs from the existing wrapper's fails the check
        // below.
        ContextWrapper contextWrapper = this.contextWrapper;
        c_2.d(
                contextWrapper == null || g_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        // The wrapper is created before injection on both attach paths.
        initializeContextWrapper();
        injectFragment();
    }

    @Override
    public void B0(Context context) {
        super.B0(context);
        initializeContextWrapper();
        injectFragment();
    }

    @Override
    public Context C() {
        // Returns null while the base context is null unless disableGetContext is set; otherwise
        // the wrapper is built on demand.
        if (super.C() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.C(), this);
            // Computed once, together with the wrapper, from the context available at that moment.
            disableGetContext = a_2.a(super.C());
        }
    }

    protected void injectFragment() {
        // The flag keeps injection to a single run even though both attach callbacks call this
        // method.
        if (!injected) {
            injected = true;
            final SettingsFragmentInjector injector = (SettingsFragmentInjector) d();
            final SettingsFragment sf = (SettingsFragment) d_2.a(this);
            injector.injectSettingsFragment(sf);
        }
    }

    /**
     * Returns a cloned {@link LayoutInflater} whose context is the fragment's context wrapper.
     */
    @Override
    public LayoutInflater N0(Bundle savedInstanceState) {
        final LayoutInflater result = super.N0(savedInstanceState);
        return result.cloneInContext(g_2.c(result, this));
    }

    private boolean injected = false;

    @Override
    public a0_2.c_2 g() {
        return ca.a_2.b(this, super.g());
    }
}
