/*
 * Ties this fragment to Hilt dependency injection. On attach, a ContextWrapper bound to the
 * fragment is built once, and the NewBirthdaysFragment subclass is injected once through the
 * component held by a FragmentComponentManager created lazily under a lock. getContext returns the
 * wrapper, the layout inflater is cloned onto one, and the default view model factory is wrapped,
 * so lookups, views and view models all use the same component. The constructor is
 * package-private.
 */
package com.dormerio.teo.birthdayremember.ui.user.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.user.viewmodel.NewBirthdaysFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewBirthdaysFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile pairs with the lock in componentManager() so the lazily created manager is
     * published fully to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures injectNewBirthdaysFragment runs at most once per fragment instance.
     */
    private boolean injected_ = false;

    Hilt_NewBirthdaysFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On a re-attach the existing wrapper's activity must be the one now passed; a first
        // attach always passes since the wrapper is null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // androidx's onAttach(Context) also invokes the Activity overload, so this code can run
        // twice in one attach; the null check and injected_ flag make the repeat a no-op.
        initializeComponentContext();
        injectIfNeeded();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls this method and
            // would recurse until componentContext is set.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null once detached, unless the fix is disabled, in which case the cached wrapper
        // is still handed out.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater itself before cloning so inflated views resolve this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework factory is passed along, so DefaultViewModelFactories can wrap it for view
        // models built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Created lazily, checked again under the lock
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        if (this.injected_) {
            return;
        }
        // The flag is set before the injector call, so a repeat attach never injects twice; the
        // component is cast to this screen's injector type.
        this.injected_ = true;
        ((NewBirthdaysFragmentInjector) generatedComponent()).injectNewBirthdaysFragment((NewBirthdaysFragment) UnsafeCasts.unsafeCast(this));
    }
}
