/*
 * Hilt base for a preference fragment that lazily builds a FragmentComponentManager, wraps the
 * fragment's context, and injects the fragment as a DangerAreaFragment. Each onAttach overload
 * first ensures the context wrapper exists and then injects, and the injected flag limits
 * injection to once per instance. getContext and onGetLayoutInflater hand out the wrapped context
 * instead of the plain one, and the view-model factory is routed through Hilt's default fragment
 * factories.
 */
package app.preferences;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.dormerio.teo.birthdayremember.ui.preferences.presentation.DangerAreaFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked once without the lock and again inside it, so concurrent callers create only one
        // manager.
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
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private ContextWrapper contextWrapper;

    private boolean disableGetContext;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity: a non-null wrapper must resolve to the
        // same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Null is returned only when the fragment has no context and the flag read in
        // initializeContextWrapper is false; otherwise the wrapper is built if needed and
        // returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    private void initializeContextWrapper() {
        // The wrapper and the flag are computed together once; later calls keep the first context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            // The generated component must implement DangerAreaFragmentInjector and this object
            // must be a DangerAreaFragment, or these casts throw.
            final DangerAreaFragmentInjector injector = (DangerAreaFragmentInjector) generatedComponent();
            final DangerAreaFragment daf = (DangerAreaFragment) UnsafeCasts.unsafeCast(this);
            injector.injectDangerAreaFragment(daf);
        }
    }

    /**
     * Returns a cloned {@link LayoutInflater} whose context is the fragment's context wrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
