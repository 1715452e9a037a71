/*
 * Wires this fragment into Hilt dependency injection. onAttach creates a component-aware
 * ContextWrapper once, then injects the UserFragment subclass through the component of a
 * FragmentComponentManager built lazily behind a lock. The same wrapper backs getContext and
 * layout inflation, so views and lookups share one component, and the default view model factory
 * is wrapped to match. Subclasses must sit in this package because the constructor is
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

import app.user.viewmodel.UserFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile so the unlocked null check in componentManager() never observes a half-built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured alongside componentContext and read only by getContext.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected_ = false;

    Hilt_UserFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A first attach passes because no wrapper exists yet; attaching again to a different
        // activity fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // androidx's onAttach(Context) also calls the Activity overload, so both steps may run
        // twice per attach and return early on the repeat.
        initializeComponentContext();
        injectIfNeeded();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() avoids the overridden getContext, which calls this method and
            // would loop while componentContext is null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Detached fragments get null; if the fix is disabled, the wrapper from an earlier attach
        // is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see a context wrapping this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Called once, from inside componentManager()'s locked section.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        // The flag is set before the injector call, so later calls return early; the component is
        // cast to this screen's injector, which injects the subclass instance.
        this.injected_ = true;
        ((UserFragmentInjector) generatedComponent()).injectUserFragment((UserFragment) UnsafeCasts.unsafeCast(this));
    }
}
